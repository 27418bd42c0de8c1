package app.gallery;

import android.view.View;

import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusListImagesActivity;

/**
 * Buttons of the status image pager (below Android 11): type 0 shares the image shown through
 * the system chooser, 1 goes back, any other type closes the swipe hint for good.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final StatusListImagesActivity activity;
    public final int type;

    public ViewClickListener(StatusListImagesActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The share dialog's chooser action; an index past the end of the list is ignored.
                try {
                    StatusListImagesActivity.copy(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                activity.onBackPressed();
                return;
            default:
                // The hint's skip button does what its close button (DialogClickListener) does.
                new DialogClickListener(activity, type).onClick(view);
        }
    }
}
