/*
 * Click handler for GalleryListImagesActivity whose action is fixed by the id given at
 * construction. Id 0 shares the image on the current pager page together with text, and id 1 goes
 * back. Any other id records that the hint was dismissed and then closes the hint dialog. Each
 * branch returns right after its action.
 */
package gallery;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListImagesActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * actionId selects the branch in onClick, and every value other than 0 and 1 falls to the hint
 * branch.
 */
public final class GalleryListClickListener implements View.OnClickListener {
    public final int actionId;
    public final GalleryListImagesActivity activity;

    @Override
    public final void onClick(View v) {
        GalleryListImagesActivity galleryListImagesActivity;
        switch (actionId) {
            case 0:
                // Share the image currently shown in the pager
                galleryListImagesActivity = this.activity;
                int i = GalleryListImagesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(galleryListImagesActivity, "this$0");
                // Any exception, such as a null list or a page index past its end, ends the click
                // without sharing and shows a short message.
                try {
                    ArrayList<File> arrayList = galleryListImagesActivity.imageFiles;
                    Intrinsics.checkNotNull(arrayList);
                    // The current page index selects the file, so on page 3 imageFiles.get(3) is
                    // shared. A file whose absolute path is empty is skipped without the toast.
                    if (!Intrinsics.areEqual(arrayList.get(((StatusImageViewPager) galleryListImagesActivity.findViewById(R.id.viewpager_images))
                                    .getCurrentItem()).getAbsolutePath(), "")) {
                        ArrayList<File> arrayList2 = galleryListImagesActivity.imageFiles;
                        Intrinsics.checkNotNull(arrayList2);
                        String absolutePath = arrayList2.get(((StatusImageViewPager) galleryListImagesActivity
                                        .findViewById(R.id.viewpager_images)).getCurrentItem()).getAbsolutePath();

                        galleryListImagesActivity.shareImageWithText(new File(absolutePath));
                        return;
                    }
                    return;
                } catch (Exception unused) {
                    Toast.makeText(galleryListImagesActivity, "Unable to share this image", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                galleryListImagesActivity = this.activity;
                int i2 = GalleryListImagesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(galleryListImagesActivity, "this$0");
                // Delegates to the activity's back handling, the same action as id 0 in
                // GalleryActivityClickListener.
                galleryListImagesActivity.onBackPressed();
                return;
            default:
                galleryListImagesActivity = this.activity;
                int i3 = GalleryListImagesActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(galleryListImagesActivity, "this$0");
                // The dismissal is recorded on the premium state before the dialog closes, so a
                // null hintDialog throws after that record is already made.
                galleryListImagesActivity.getPremiumState().onHintDismissed();
                Dialog dialog = galleryListImagesActivity.hintDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
        }
    }

    public GalleryListClickListener(GalleryListImagesActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }
}
