/*
 * Observes a list of documents and puts each published list into a status-image fragment's
 * document adapter, then refreshes the fragment. The kind chosen at construction selects one of
 * two branches. Both branches assign the list to the adapter's items field and then call
 * refreshViews.
 */
package app.statussave;

import androidx.lifecycle.Observer;

import app.privilin.ImageSelectionAdapter;

import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment;

public final class StatusObserver implements Observer {
    /**
     * Zero selects the first branch, and every other value selects the default branch.
     */
    public final int kind;
    public final StatusImageFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                StatusImageFragment fragment = this.fragment;
                // This cast is unchecked, so a value that is not an ArrayList throws
                // ClassCastException.
                ArrayList<DocumentFile> arrayList = (ArrayList<DocumentFile>) value;
                int i = StatusImageFragment.initialIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ImageSelectionAdapter adapter = fragment.documentAdapter;
                // A null list throws here, before the adapter's items change.
                Intrinsics.checkNotNullExpressionValue(arrayList, "arrayList");
                // The field is assigned directly rather than through updateItems, and any view
                // update is left to refreshViews below.
                adapter.items = arrayList;
                fragment.documentAdapter.items = arrayList;
                fragment.refreshViews();
                break;
            default:
                // The steps match case 0, except the list is assigned only once.
                StatusImageFragment fragment2 = this.fragment;
                ArrayList<DocumentFile> arrayList2 = (ArrayList<DocumentFile>) value;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ImageSelectionAdapter adapter2 = fragment2.documentAdapter;
                Intrinsics.checkNotNullExpressionValue(arrayList2, "arrayList");
                adapter2.items = arrayList2;
                fragment2.refreshViews();
                break;
        }
    }

    public StatusObserver(StatusImageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
