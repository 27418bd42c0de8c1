package gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import app.ads.StoragePathUtils;

/**
 * Same flow as the other image callbacks, but for the business image folders. Results go to the
 * business list.
 */
public final class BusinessImagesLoaderCallbacks implements a1.a_2.a_3<Cursor> {
    public final WhatsAppImagesFragment fragment;
    public final ArrayList<File> images = new ArrayList<>();

    public BusinessImagesLoaderCallbacks(WhatsAppImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public b1.c_2<Cursor> b(int id, Bundle args) {
        // The top-level folder is tried first and the one under Android/media second.
        File file = new File(StoragePathUtils.resolveExternalPath("/WhatsApp Business/Media/WhatsApp Business Images/"));
        if (!file.exists()) {
            file = new File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/"));
        }
        if (file.exists()) {
            images.clear();
            ie.a_2.c.b(m8.a_2.l("checkLoaded-onCreateLoader ", Integer.valueOf(id)), new Object[0]);
            if (id == 0) {
                Context context = fragment.q();
                m8.a_2.d(context);
                // For a folder path P the selection argument is "%P%", matching any _data that
                // contains P, subfolders included.
                return new b1.b_2(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_modified"}, "_data like ? ", new String[]{m8.a_2.l("%", file.getAbsolutePath() + '%')}, "date_modified DESC");
            }
        } else {
            // Two values are published to the business list in turn: first the current images,
            // then a new empty list.
            this.fragment.getGalleryViewModel().getWhatsAppBusinessImagesList().i(images);
            this.fragment.getGalleryViewModel().getWhatsAppBusinessImagesList().i(new ArrayList<>());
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
        // Only loader 0 with a non-null cursor is processed. The work runs under the fragment's
        // handler, so errors are only logged.
        if (loader.a == 0 && data != null) {
            d.k_2.c(kb.x0_2.o, mb.l_2.a.plus(this.fragment.exceptionHandler), 0, new BusinessImagesLoadedContinuation(this.fragment, this, data, pathRef, data.getColumnIndexOrThrow("_data"), null), 2, null);
        }
    }

    @Override
    public void c(b1.c_2<Cursor> loader) {
        m8.a_2.g(loader, "loader");
    }
}
