/*
 * Copies every search-text change on the main stickers screen into the main view model's
 * searchQuery LiveData for observers to filter on. Submitting adds nothing.
 */
package app.stickers;

import androidx.appcompat.widget.SearchView;

import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;

public final class StickersSearchListener implements SearchView.OnQueryTextListener {
    public   final StickersMainActivity activity;

    @Override
    public   boolean onQueryTextSubmit(String query) {
        return false;
    }

    public StickersSearchListener(StickersMainActivity stickersMainActivity) {

        super();
        this.activity = stickersMainActivity;
    }

    @Override
    public   boolean onQueryTextChange(String newText) {
        this.activity.getMainViewModel().searchQuery.setValue(newText);
        // Returning false keeps the SearchView's default handling.
        return false;
    }
}
