/*
 * Click handler for GalleryActivity whose action is fixed by the id given at construction. Id 0
 * goes back, and any other id resets the gallery_accounts preference to 0, closes the popup and
 * reloads the images.
 */
package gallery;

import android.view.View;
import android.widget.PopupWindow;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryActivityClickListener implements View.OnClickListener {
    public final int actionId;
    public final GalleryActivity activity;

    @Override
    public final void onClick(View view) {
        GalleryActivity galleryActivity;
        switch (this.actionId) {
            case 0:
                galleryActivity = this.activity;
                int i = GalleryActivity.LOADER_ID;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                galleryActivity.onBackPressed();
                return;
            default:
                galleryActivity = this.activity;
                int i2 = GalleryActivity.LOADER_ID;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                // VideoListCallbacks.onRefresh maps the value 0 to the standard video loader; the
                // value is stored before loadImages is called.
                galleryActivity.getPreferences().saveInt("gallery_accounts", 0);
                PopupWindow popupWindow = galleryActivity.popupWindow;
                // popupWindow must already exist, because a null window throws here before
                // loadImages is reached.
                Intrinsics.checkNotNull(popupWindow);
                popupWindow.dismiss();
                galleryActivity.loadImages();
                return;
        }
    }

    public GalleryActivityClickListener(GalleryActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }
}
