/*
 * A Kotlin no-argument lambda that passes the image currently shown in the viewer's pager to the
 * activity's static handleImageAction with action code 2. The pager index selects the file from
 * the activity's imageFiles list, and the lambda returns Unit.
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

public final class ImageDeleteCallback extends Lambda implements Function0 {
    public final GalleryListImagesActivity activity;

    public ImageDeleteCallback(GalleryListImagesActivity galleryListImagesActivity) {
        super(0);
        this.activity = galleryListImagesActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ArrayList<File> arrayList = this.activity.imageFiles;
        Intrinsics.checkNotNull(arrayList);
        // An empty list does nothing, while a null list or an out-of-range pager index throws to
        // the caller. The file is skipped when its absolute path is empty.
        if (arrayList.size() > 0) {
            ArrayList<File> arrayList2 = this.activity.imageFiles;
            Intrinsics.checkNotNull(arrayList2);
            if (!Intrinsics.areEqual(arrayList2.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images)).getCurrentItem()).getAbsolutePath(), "")) {
                GalleryListImagesActivity galleryListImagesActivity = this.activity;
                ArrayList<File> arrayList3 = galleryListImagesActivity.imageFiles;
                Intrinsics.checkNotNull(arrayList3);
                File file = arrayList3.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images)).getCurrentItem());
                // The activity is passed explicitly because handleImageAction is static, and the
                // file is rebuilt from its absolute path.
                GalleryListImagesActivity.handleImageAction(galleryListImagesActivity, 2, new File(file.getAbsolutePath()));
            }
        }
        return Unit.INSTANCE;
    }
}
