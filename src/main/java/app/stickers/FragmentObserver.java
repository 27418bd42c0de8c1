/*
 * LiveData observer for a StickersPacksFragment whose behavior is chosen by kind. Kind 0 receives
 * a search string: an empty string restores the full list through showPacks, and a non-empty one
 * calls filterPacks only while the catalog view model's isLoading value is true. Any other kind
 * receives a Boolean and, when it is true, refreshes the fragment's packs adapter with
 * notifyDataSetChanged.
 */
package app.stickers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentObserver implements Observer {

    public final int kind;
    public final StickersPacksFragment fragment;

    public FragmentObserver(StickersPacksFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch ( kind ) {
            case 0: {
                StickersPacksFragment forceEnable = fragment;
                String it = ( String ) value;
                int DEFAULT_PAGE = StickersPacksFragment.DEFAULT_PAGE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter( forceEnable, "this$0" );
                try {
                    Object enabled = forceEnable.getCatalogViewModel().isLoading.getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull( enabled );
                    // Example: with isLoading false, "cat" does nothing while "" still calls
                    // showPacks. With isLoading true, "cat" calls filterPacks("cat").
                    if ( ( Boolean ) enabled || it.equals( "" ) ) {
                        if ( it.equals( "" ) ) {
                            forceEnable.showPacks();
                            break;
                        }
                        forceEnable.filterPacks( it );
                        break;
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                    break;
                }
                break;
            }
            default: {
                StickersPacksFragment forceEnable = fragment;
                Boolean it = ( Boolean ) value;
                int DEFAULT_PAGE = StickersPacksFragment.DEFAULT_PAGE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter( forceEnable, "this$0" );
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue( it, "it" );
                // False does nothing, and a fragment without an adapter yet is skipped.
                if ( it ) {
                    RecyclerView.Adapter<?> packsAdapter = forceEnable.getPacksAdapter();
                    if ( packsAdapter != null ) {
                        packsAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            }

        }
    }

}
