/*
 * Finds WhatsApp Business videos through the media store, following the same flow as the images
 * callbacks, with duration added to the query. GalleryActivity registers this instance with
 * LoaderManager under id 0. onCreateLoader chooses the first existing folder and returns a
 * CursorLoader over video rows under it, newest first. onLoadFinished passes the cursor, the _data
 * column index and three mutable holders to BusinessVideosLoadCoroutine on the main thread. The
 * items list is owned here: it is cleared when a query starts and posted as the result when no
 * folder exists.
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

public final class BusinessVideosLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final GalleryActivity galleryActivity;
    /**
     * The coroutine receives this instance with this list. The list is cleared only when a folder
     * is found, and this same list object is posted as the videos result when none exists.
     */
    public final ArrayList<VideoFileDetail> items;

    public BusinessVideosLoaderCallbacks(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
        this.items = new ArrayList<VideoFileDetail>();
    }

    @Override
    public void onLoadFinished(Loader loader, Object object) {
        Cursor cursor = (Cursor) object;
        Analytics.tree.log("checkLoaded-onLoadFinished", new Object[0]);
        // Three holders are passed to the coroutine. The first two start with a null element and
        // the third starts as the string "0".
        Ref.ObjectRef<String> objectRef = new Ref.ObjectRef<>();
        Ref.ObjectRef<String> objectRef2 = new Ref.ObjectRef<>();
        Ref.ObjectRef objectRef3 = new Ref.ObjectRef<>();
        objectRef3.element = "0";

        // Only loader id 0 is handled, and a null cursor launches nothing, so nothing is posted in
        // that case.
        if (loader.getId() == 0 && cursor != null) {
            // Throws IllegalArgumentException if _data is missing from the cursor. Only this index
            // is passed on.
            int index = cursor.getColumnIndexOrThrow("_data");
            CoroutineExceptionHandler handler = galleryActivity.exceptionHandler;
            // Runs on the main thread with the activity's handler, so uncaught failures inside
            // are logged by CoroutineErrorLogger.
            new BusinessVideosLoadCoroutine(galleryActivity, this, cursor, objectRef, index, objectRef3, objectRef2).launch(Dispatchers.getMain().plus(handler));
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The top-level layout is checked first, with the Android/media location as the fallback.
        File file = new File(StoragePathUtils.resolveExternalPath("/WhatsApp Business/Media/WhatsApp Business Video/"));
        if (!file.exists()) {
            file = new File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/"));
        }
        if (file.exists()) {
            this.items.clear();
            Analytics.tree.log("checkLoaded-onCreateLoader " + id, new Object[0]);
            if (id == 0) {
                String absolutePath = file.getAbsolutePath();
                String[] projection = {"_data", "date_modified", "duration"};
                // For a folder resolving to /s/WhatsApp Business Video, File.getAbsolutePath has
                // no trailing slash, so the pattern %/s/WhatsApp Business Video% also matches
                // files in subfolders.
                String selectionArg = "%" + absolutePath + "%";
                return new CursorLoader(this.galleryActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ? ", new String[]{selectionArg}, "date_modified DESC");
            }
        } else {
            // Unlike the images callbacks, only the videos list is posted here; the images list is
            // left untouched.
            galleryActivity.getViewModel().getWhatsAppBusinessVideosList().postValue(this.items);
        }
        // Other loader ids and a missing folder get no loader
        Intrinsics.checkNotNull(null);
        throw new KotlinNothingValueException();
    }

    /**
     * Does nothing on reset; items and the view model are left as they are.
     */
    @Override
    public void onLoaderReset(Loader loader) {
    }
}
