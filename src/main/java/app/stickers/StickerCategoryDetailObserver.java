/*
 * Observes detail-screen LiveData in one of two modes, chosen by the type passed to the
 * constructor. Mode 0 takes search query strings and either restores the category's packs or
 * searches them. Any other type takes a Boolean and refreshes the activity's adapter when it is
 * true.
 */
package app.stickers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import statussaver.deleted.messages.savevidieos.ui.stickers.StickerCategoryDetailActivity;

public final class StickerCategoryDetailObserver implements Observer {
    public   final StickerCategoryDetailActivity activity;

    @Override
    public   void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                String query = (String) value;
                try {
                    Object loaded = this.activity.getViewModel2().isLoading.getValue();
                    // A null isLoading throws here and lands in the catch, so that query change
                    // updates nothing.
                    Objects.requireNonNull(loaded);
                    // With query "" the packs are restored whatever isLoading holds. With "cat"
                    // the search runs only when isLoading is true; otherwise the change is
                    // ignored.
                    if ((Boolean) loaded || query.equals("")) {
                        if (query.equals("")) {
                            this.activity.showCategoryPacks();
                        } else {
                            this.activity.searchPacks(query);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                Boolean loaded = (Boolean) value;
                if (loaded) {
                    RecyclerView.Adapter adapter = this.activity.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }

    public   final   int type;

    public StickerCategoryDetailObserver(StickerCategoryDetailActivity stickerCategoryDetailActivity, int type) {
        this.type = type;
        this.activity = stickerCategoryDetailActivity;
    }
}
