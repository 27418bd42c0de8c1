/*
 * A shared click listener with no state: onClick reads a static constant and leaves the view and
 * activity unchanged. INSTANCE lets every caller reuse one object.
 */
package app.showimage.callbacks;

import android.view.View;

import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageFromSavedNoOpClickListener implements View.OnClickListener {
    public static final ShowImageFromSavedNoOpClickListener INSTANCE = new ShowImageFromSavedNoOpClickListener();

    @Override
    public final void onClick(View view) {
        int i = ShowImageActivityFromSaved.REQUEST_CODE;
    }
}
