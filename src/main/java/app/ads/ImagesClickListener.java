package app.ads;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListImagesActivitySDK30;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;

/**
 * One click handler for the image viewer's buttons. The action given at construction picks the
 * behaviour: 0 shares the current image, 1 goes back, and any other value closes the swipe hint.
 */
public final class ImagesClickListener implements View.OnClickListener {
    public final int action;
    public final StatusListImagesActivitySDK30 activity;

    public ImagesClickListener(StatusListImagesActivitySDK30 activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                StatusListImagesActivitySDK30 activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any failure is printed and the click is ignored. This includes a pager index
                // past the end of statusImages.
                try {
                    Uri uri = activity.statusImages.get(((StatusImageViewPager) activity.findViewById(R.id.viewpager_images))
                            .getCurrentItem()).getUri();
                    Intrinsics.checkNotNullExpressionValue(uri, "listOfImages[viewpager_images.currentItem].uri");
                    activity.shareImage(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                StatusListImagesActivitySDK30 activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                StatusListImagesActivitySDK30 activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The hint counts as seen before the dialog is dismissed (the pager's skip button;
                // the pager has no premium dialog).
                activity.getViewModel().onSwipeHintDismissed();
                Dialog dialog = activity.swipeHintDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            }
        }
    }
}
