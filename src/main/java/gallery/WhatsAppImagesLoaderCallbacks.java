/*
 * Queries MediaStore for images whose path contains the regular images folder, sorted by
 * modification time with the newest first, and passes the cursor to a coroutine on the main
 * dispatcher that carries the fragment's exception handler. The folder is tried at the storage
 * root first and then under Android/media. If neither exists, no query is made, and the current
 * images list plus an empty video list go to the view model instead. The images list lives as long
 * as this object and is cleared each time a query is built.
 */
package gallery;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.ads.StoragePathUtils;
import kotlin.KotlinNothingValueException;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class WhatsAppImagesLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public final WhatsAppImagesFragment fragment;
    /**
     * Reached by the coroutine through this object, since this is passed along with the cursor.
     */
    public final ArrayList<File> images = new ArrayList<>();

    public WhatsAppImagesLoaderCallbacks(WhatsAppImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        File file = new File(StoragePathUtils.resolveExternalPath("/WhatsApp/Media/WhatsApp Images/"));
        if (!file.exists()) {
            file = new File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/"));
        }
        if (file.exists()) {
            // Cleared before the query, so items from an earlier load are dropped before new ones
            // arrive.
            images.clear();
            Timber.d(Intrinsics.stringPlus("checkLoaded-onCreateLoader ", Integer.valueOf(id)), new Object[0]);
            if (id == 0) {
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                // The folder path is bound as a selection argument rather than spliced into the
                // SQL, so the spaces in the folder name need no escaping.
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_modified"}, "_data like ? ", new String[]{Intrinsics.stringPlus("%", file.getAbsolutePath() + '%')}, "date_modified DESC");
            }
        } else {
            // postValue delivers the update on the main thread, whichever thread calls this.
            this.fragment.getGalleryViewModel().getWhatsAppImagesList().postValue(images);
            this.fragment.getGalleryViewModel().getWhatsAppVideosList().postValue(new ArrayList<>());
        }
        // No loader is created here: the null assertion always throws
        Intrinsics.checkNotNull(null);
        throw new KotlinNothingValueException();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Intrinsics.checkNotNullParameter(loader, "loader");
        Timber.d("checkLoaded-onLoadFinished", new Object[0]);
        Ref.ObjectRef<String> pathRef = new Ref.ObjectRef<>();
        if (loader.getId() == 0 && data != null) {
            // The column index is fetched before the launch, so a cursor without _data throws here
            // rather than inside the coroutine.
            ImagesLoadedContinuationKt.launchImagesLoaded(Dispatchers.getMain().plus(this.fragment.exceptionHandler), this.fragment, this, data, pathRef, data.getColumnIndexOrThrow("_data"));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
    }
}
