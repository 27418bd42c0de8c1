/*
 * Builds a CursorLoader that asks MediaStore for images whose file path contains the business
 * images folder, newest first, and hands the finished cursor to a coroutine on the main
 * dispatcher. The owning fragment supplies the context, the view model that receives results and
 * the exception handler for that coroutine. When neither candidate folder exists, no query is made
 * and the current list plus an empty video list are posted instead. The images list is cleared
 * each time a query is built, and this object, which holds that list, is passed to the coroutine.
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

public final class BusinessImagesLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    public final WhatsAppImagesFragment fragment;
    /**
     * Reached by the coroutine through this object; it is posted unchanged when no folder is
     * found, so it can still hold items from an earlier load.
     */
    public final ArrayList<File> images = new ArrayList<>();

    public BusinessImagesLoaderCallbacks(WhatsAppImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The folder is looked for under the storage root first; if it is missing, the alternate
        // location under Android/media is tried.
        File file = new File(StoragePathUtils.resolveExternalPath("/WhatsApp Business/Media/WhatsApp Business Images/"));
        if (!file.exists()) {
            file = new File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/"));
        }
        if (file.exists()) {
            images.clear();
            Timber.d(Intrinsics.stringPlus("checkLoaded-onCreateLoader ", Integer.valueOf(id)), new Object[0]);
            // Only id 0 gets a loader; any other id falls through to the throwing assertion below,
            // as a missing folder does.
            if (id == 0) {
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                // The projection is the path and modification time. File drops the trailing slash,
                // so for a folder /sdcard/X/ the argument is %/sdcard/X%, and any path containing
                // it matches, including files in subfolders.
                return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "date_modified"}, "_data like ? ", new String[]{Intrinsics.stringPlus("%", file.getAbsolutePath() + '%')}, "date_modified DESC");
            }
        } else {
            // The current images go to the business images list and an empty list to the business
            // videos list.
            this.fragment.getGalleryViewModel().getWhatsAppBusinessImagesList().postValue(images);
            this.fragment.getGalleryViewModel().getWhatsAppBusinessVideosList().postValue(new ArrayList<>());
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
        // The _data column index is read before the launch, so a cursor without that column throws
        // here rather than inside the coroutine; pathRef is a fresh holder on each call.
        if (loader.getId() == 0 && data != null) {
            BusinessImagesLoadedContinuationKt.launchBusinessImagesLoaded(Dispatchers.getMain().plus(this.fragment.exceptionHandler), this.fragment, this, data, pathRef, data.getColumnIndexOrThrow("_data"));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This object keeps no reference to the cursor, so a reset has nothing to clear.
        Intrinsics.checkNotNullParameter(loader, "loader");
    }
}
