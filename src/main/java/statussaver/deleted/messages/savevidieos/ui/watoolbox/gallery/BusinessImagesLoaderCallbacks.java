/*
 * Finds WhatsApp Business images through the media store and hands the query result to a coroutine
 * on the main thread. GalleryActivity passes this instance to LoaderManager.initLoader with id 0,
 * which calls onCreateLoader. That method picks the first of two folder locations that exists and
 * builds a CursorLoader limited to paths under it, newest first. When the cursor arrives,
 * onLoadFinished launches BusinessImagesLoadCoroutine with this instance, the cursor and the
 * activity's exception handler. The files list belongs to this instance: it is emptied when a
 * query starts and posted to the view model when neither folder exists.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.ads.StoragePathUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import kotlin.KotlinNothingValueException;



import kotlinx.coroutines.CoroutineExceptionHandler;

import androidx.loader.app.LoaderManager;

import app.logging.Analytics;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;

public final class BusinessImagesLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final GalleryActivity galleryActivity;
    /**
     * The coroutine receives this instance along with this list. The list is cleared only when a
     * folder is found, and this same list object is what gets posted as the images result when no
     * folder exists.
     */
    public final ArrayList<File> files;

    public BusinessImagesLoaderCallbacks(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
        this.files = new ArrayList<File>();
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        Cursor cursor = (Cursor) object;
        Analytics.tree.log("checkLoaded-onLoadFinished", new Object[0]);
        // Mutable holder passed to the coroutine; its element starts as null.
        Ref.ObjectRef<String> objectRef = new Ref.ObjectRef<>();

        // Only loader id 0, the id GalleryActivity uses, is handled. A null cursor launches
        // nothing, so no list is posted in that case.
        if (loader.getId() == 0 && cursor != null) {
            // Throws IllegalArgumentException if _data is not in the cursor's columns. The index
            // is looked up once here and handed to the coroutine.
            int index = cursor.getColumnIndexOrThrow("_data");
            CoroutineExceptionHandler handler = galleryActivity.exceptionHandler;
            // Runs on the main thread with the activity's handler, so uncaught failures inside
            // are logged by CoroutineErrorLogger.
            new BusinessImagesLoadCoroutine(galleryActivity, this, cursor, objectRef, index).launch(Dispatchers.getMain().plus(handler));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The older top-level layout is tried first and the Android/media location is the
        // fallback. The second folder's existence alone then decides which branch runs.
        File file = new File(StoragePathUtils.resolveExternalPath("/WhatsApp Business/Media/WhatsApp Business Images/"));
        if (!file.exists()) {
            file = new File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/"));
        }
        if (file.exists()) {
            this.files.clear();
            Analytics.tree.log("checkLoaded-onCreateLoader " + id, new Object[0]);
            if (id == 0) {
                String absolutePath = file.getAbsolutePath();
                String[] projection = {"_data", "date_modified"};
                // File drops a trailing slash, so a folder resolving to /s/WhatsApp Business
                // Images gives the pattern %/s/WhatsApp Business Images%. LIKE then also matches
                // files in any subfolder of it.
                String selectionArg = "%" + absolutePath + "%";
                return new CursorLoader(this.galleryActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "_data like ? ", new String[]{selectionArg}, "date_modified DESC");
            }
        } else {
            // With neither folder present, the images list and an empty videos list are both
            // posted; postValue delivers them on the main thread.
            galleryActivity.getViewModel().getWhatsAppBusinessImagesList().postValue(this.files);
            galleryActivity.getViewModel().getWhatsAppBusinessVideosList().postValue(new ArrayList<>());
        }
        // Other loader ids and a missing folder get no loader
        Intrinsics.checkNotNull(null);
        throw new KotlinNothingValueException();
    }

    /**
     * Does nothing on reset: files is not cleared and the view model is not notified.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }
}
