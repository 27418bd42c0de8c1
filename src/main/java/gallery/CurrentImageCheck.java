/*
 * Zero-argument function that shares the image on the current page of GalleryListImagesActivity's
 * pager. It calls the activity's shareToWhatsApp with the value 1, and only when the activity's
 * image list is non-empty and the current file's absolute path is not empty. It returns Unit.
 */
package gallery;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListImagesActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentImageCheck extends Lambda implements Function0 {
    public final GalleryListImagesActivity activity;

    @Override
    public Object invoke() {
        ArrayList<File> arrayList = this.activity.imageFiles;
        Intrinsics.checkNotNull(arrayList);
        // An empty list ends the call without sharing, and a null list makes checkNotNull throw
        // before this test is reached.
        if (arrayList.size() > 0) {
            ArrayList<File> arrayList1 = this.activity.imageFiles;
            Intrinsics.checkNotNull(arrayList1);
            // The pager's current item is the index into imageFiles, so on page 2
            // imageFiles.get(2) is shared; the index is read from the pager again below.
            if (!Intrinsics.areEqual(arrayList1.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images))
                    .getCurrentItem()).getAbsolutePath(), "")) {
                GalleryListImagesActivity galleryListImagesActivity = this.activity;
                ArrayList<File> arrayList2 = this.activity.imageFiles;
                Intrinsics.checkNotNull(arrayList2);
                String absolutePath = arrayList2.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images))
                        .getCurrentItem()).getAbsolutePath();
                GalleryListImagesActivity.shareToWhatsApp(galleryListImagesActivity, 1, new File(absolutePath));
            }
        }
        return Unit.INSTANCE;
    }

    public CurrentImageCheck(GalleryListImagesActivity galleryListImagesActivity) {
        super(0);
        this.activity = galleryListImagesActivity;
    }
}
