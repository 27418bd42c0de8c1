/*
 * Finds regular WhatsApp videos through the media store and hands the cursor to
 * ManagerVideosLoadCoroutine on the main thread. GalleryActivity registers this instance under id
 * 0 when gallery_accounts is 0. onCreateLoader picks the first existing of two folder locations
 * and queries video rows under it with their modification date and duration, newest first.
 * onLoadFinished looks up both the _data and duration column indexes and passes them to the
 * coroutine with three holders and the activity's exception handler. The items list is cleared
 * when a query starts and posted unchanged when no folder exists.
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



import app.ads2.VideoFileDetail;

import kotlinx.coroutines.CoroutineExceptionHandler;

import androidx.loader.app.LoaderManager;

import app.logging.Analytics;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;

public final class WhatsAppVideosLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final GalleryActivity galleryActivity;
    /**
     * The coroutine receives this instance with this list. It is cleared only when a folder is
     * found, and this same object is posted as the videos list otherwise.
     */
    public final ArrayList<VideoFileDetail> items;

    public WhatsAppVideosLoaderCallbacks(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
        this.items = new ArrayList<VideoFileDetail>();
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        Cursor cursor = (Cursor) object;
        Analytics.tree.log("checkLoaded-onLoadFinished", new Object[0]);
        // Three holders go to the coroutine. The third starts as the string "0" and the other two
        // start with a null element.
        Ref.ObjectRef<String> objectRef = new Ref.ObjectRef<>();
        Ref.ObjectRef<String> objectRef2 = new Ref.ObjectRef<>();
        Ref.ObjectRef objectRef3 = new Ref.ObjectRef<>();
        objectRef3.element = "0";

        // Only id 0 with a non-null cursor launches the coroutine; otherwise nothing is posted.
        if (loader.getId() == 0 && cursor != null) {
            int index = cursor.getColumnIndexOrThrow("_data");
            // Both lookups throw IllegalArgumentException if their column is missing; duration is
            // in the projection built by onCreateLoader.
            int durationIndex = cursor.getColumnIndexOrThrow("duration");
            CoroutineExceptionHandler handler = galleryActivity.exceptionHandler;
            // Runs on the main thread with the activity's handler, so uncaught failures inside
            // are logged by CoroutineErrorLogger.
            new ManagerVideosLoadCoroutine(galleryActivity, this, cursor, objectRef, index, objectRef3, durationIndex, objectRef2).launch(Dispatchers.getMain().plus(handler));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The top-level layout is checked first, then the Android/media location.
        File file = new File(StoragePathUtils.resolveExternalPath(("/WhatsApp/Media/WhatsApp Video/")));
        if (!file.exists()) {
            file = new File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/"));
        }
        if (file.exists()) {
            this.items.clear();
            Analytics.tree.log("checkLoaded-onCreateLoader " + id, new Object[0]);
            if (id == 0) {
                String absolutePath = file.getAbsolutePath();
                String[] projection = {"_data", "date_modified", "duration"};
                // For a folder resolving to /s/WhatsApp Video, the pattern %/s/WhatsApp Video%
                // matches every video path containing that text, subfolders included.
                String selectionArg = "%" + absolutePath + "%";
                return new CursorLoader(this.galleryActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ? ", new String[]{selectionArg}, "date_modified DESC");
            }
        } else {
            // Only the videos list is posted here; the images list is left as it is.
            galleryActivity.getViewModel().getWhatsAppVideosList().postValue(this.items);
        }
        // Other loader ids and a missing folder get no loader
        Intrinsics.checkNotNull(null);
        throw new KotlinNothingValueException();
    }

    /**
     * Does nothing on reset; items and the view model keep their last values.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }
}
