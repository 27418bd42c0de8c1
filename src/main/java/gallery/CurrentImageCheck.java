package gallery;

import java.io.File;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListImagesActivity;

/**
 * Sends the image on the pager's current page to WhatsApp. An empty list sends nothing.
 */
public final class CurrentImageCheck extends db.f_2 implements cb.a_2 {
    public final GalleryListImagesActivity activity;

    @Override
    public Object a() {
        ArrayList<File> arrayList = this.activity.imageFiles;
        m8.a_2.d(arrayList);
        // The size check covers only an empty list. The current page index is still assumed to lie
        // within the list.
        if (arrayList.size() > 0) {
            ArrayList<File> arrayList1 = this.activity.imageFiles;
            m8.a_2.d(arrayList1);
            // The same index is read twice, so the pager must not move between this check and the
            // share.
            if (!m8.a_2.a(arrayList1.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images))
                    .getCurrentItem()).getAbsolutePath(), "")) {
                GalleryListImagesActivity galleryListImagesActivity = this.activity;
                ArrayList<File> arrayList2 = this.activity.imageFiles;
                m8.a_2.d(arrayList2);
                String absolutePath = arrayList2.get(((StatusImageViewPager) this.activity.findViewById(R.id.viewpager_images))
                        .getCurrentItem()).getAbsolutePath();
                GalleryListImagesActivity.shareToWhatsApp(galleryListImagesActivity, 1, new File(absolutePath));
            }
        }
        return ta.n_2.a;
    }

    public CurrentImageCheck(GalleryListImagesActivity galleryListImagesActivity) {
        super(0);
        this.activity = galleryListImagesActivity;
    }
}
