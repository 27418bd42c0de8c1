package gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import app.ads.StoragePathUtils;

/**
 * Queries the media store for image rows under the image folder, newest first, and hands the
 * cursor to a coroutine.
 */
public final class WhatsAppImagesLoaderCallbacks implements a1.a_2.a_3<Cursor> {
    public final WhatsAppImagesFragment fragment;
    public final ArrayList<File> images = new ArrayList<>();

    public WhatsAppImagesLoaderCallbacks(WhatsAppImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public b1.c_2<Cursor> b(int id, Bundle args) {
        // The top-level folder is tried first and the one under Android/media second. If neither
        // exists, empty lists are published instead.
        File file = new File(StoragePathUtils.resolveExternalPath("/WhatsApp/Media/WhatsApp Images/"));
        if (!file.exists()) {
            file = new File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/"));
        }
        if (file.exists()) {
            images.clear();
            ie.a_2.c.b(m8.a_2.l("checkLoaded-onCreateLoader ", Integer.valueOf(id)), new Object[0]);
            if (id == 0) {
                Context context = fragment.q();
                m8.a_2.d(context);
                // For a folder path P the argument is "%P%", so any _data containing P matches,
                // including files in subfolders.
                return new b1.b_2(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_modified"}, "_data like ? ", new String[]{m8.a_2.l("%", file.getAbsolutePath() + '%')}, "date_modified DESC");
            }
        } else {
            // The images list is cleared only in the branch above, so the value published here is
            // whatever the list holds. The videos list also gets an empty list.
            this.fragment.getGalleryViewModel().getWhatsAppImagesList().i(images);
            this.fragment.getGalleryViewModel().getWhatsAppVideosList().i(new ArrayList<>());
        }
        // No loader is created here: the null assertion always throws
        m8.a_2.d(null);
        throw new ta.a_2();
    }

    @Override
    public void a(b1.c_2<Cursor> loader, Cursor data) {
        m8.a_2.g(loader, "loader");
        ie.a_2.c.b("checkLoaded-onLoadFinished", new Object[0]);
        db.i_2<String> pathRef = new db.i_2<>();
        // Only loader 0 with a non-null cursor is handled. A missing _data column throws here,
        // before the coroutine starts.
        if (loader.a == 0 && data != null) {
            d.k_2.c(kb.x0_2.o, mb.l_2.a.plus(this.fragment.exceptionHandler), 0, new ImagesLoadedContinuation(this.fragment, this, data, pathRef, data.getColumnIndexOrThrow("_data"), null), 2, null);
        }
    }

    @Override
    public void c(b1.c_2<Cursor> loader) {
        m8.a_2.g(loader, "loader");
    }
}
