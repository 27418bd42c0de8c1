package app.gallery;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import statussaver.deleted.messages.savevidieos.R;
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
                // An index past the end of the list is ignored, as the share dialog's actions do.
                try {
                    ViewPager viewPager = (ViewPager) activity.findViewById(R.id.viewpager_images);
                    File file = activity.imageFiles.get(viewPager.getCurrentItem());
                    activity.shareImage(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                activity.onBackPressed();
                return;
            default:
                activity.getViewModel().onSwipeHintDismissed();
                Dialog dialog = activity.swipeHintDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
        }
    }
}
