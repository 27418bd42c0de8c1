/*
 * A Kotlin no-argument lambda that shares the image currently shown in the viewer's pager,
 * together with text, through the activity's shareImageWithText. The pager's current index selects
 * the file from the activity's imageFiles list.
 */
package gallery;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListImagesActivity;

public final class ImageDeleteAction extends Lambda implements Function0 {
    public final GalleryListImagesActivity activity;

    public ImageDeleteAction(GalleryListImagesActivity galleryListImagesActivity) {
        super(0);
        this.activity = galleryListImagesActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ArrayList<File> arrayList = this.activity.imageFiles;
        Intrinsics.checkNotNull(arrayList);
        // An empty list does nothing. A null list throws from checkNotNull, and a pager index
        // beyond the list throws IndexOutOfBoundsException; neither is caught here. The file is
        // skipped when its absolute path is empty.
        if (arrayList.size() > 0) {
            ArrayList<File> arrayList2 = this.activity.imageFiles;
            Intrinsics.checkNotNull(arrayList2);
            if (!Intrinsics.areEqual(arrayList2.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images)).getCurrentItem()).getAbsolutePath(), "")) {
                GalleryListImagesActivity galleryListImagesActivity = this.activity;
                ArrayList<File> arrayList3 = galleryListImagesActivity.imageFiles;
                Intrinsics.checkNotNull(arrayList3);
                File file = arrayList3.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images)).getCurrentItem());
                // A new File is built from the absolute path, so the activity receives an absolute
                // file even if the list held a relative one.
                galleryListImagesActivity.shareImageWithText(new File(file.getAbsolutePath()));
            }
        }
        return Unit.INSTANCE;
    }
}
