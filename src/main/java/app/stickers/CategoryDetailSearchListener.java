/*
 * Forwards each change of the detail screen's search text into its view model's searchQuery
 * LiveData, so that observers of that value do the filtering. Submitting the query does nothing
 * extra.
 */
package app.stickers;

import androidx.appcompat.widget.SearchView;

import statussaver.deleted.messages.savevidieos.ui.stickers.StickerCategoryDetailActivity;

public final class CategoryDetailSearchListener implements SearchView.OnQueryTextListener {

    public final StickerCategoryDetailActivity activity;

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.getViewModel2().searchQuery.setValue(newText);
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    public CategoryDetailSearchListener(StickerCategoryDetailActivity stickerCategoryDetailActivity) {
        this.activity = stickerCategoryDetailActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
