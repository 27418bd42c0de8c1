/*
 * Loader callbacks for the standard video folder, used by VideoListCallbacks.onRefresh when
 * gallery_accounts is 0. onCreateLoader builds a MediaStore cursor of the videos under that
 * folder, newest first. onLoadFinished passes the cursor, with its path and duration column
 * indexes, to a coroutine on the main dispatcher. A missing folder instead posts this object's
 * list to the view model's standard list.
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

import app.ads2.VideoFileDetail;
import kotlin.KotlinNothingValueException;
import kotlinx.coroutines.Dispatchers;
import app.ads.StoragePathUtils;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class WhatsAppVideosLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final WhatsAppVideosFragment fragment;
    /**
     * Cleared when a loader is created for an existing folder; a missing folder posts it without
     * clearing.
     */
    public final ArrayList<VideoFileDetail> videoList = new ArrayList<>();

    public WhatsAppVideosLoaderCallbacks(WhatsAppVideosFragment whatsAppVideosFragment) {
        this.fragment = whatsAppVideosFragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The storage-root path is tried first, and the Android/media path only if the first does
        // not exist. If neither exists, the second path is the one tested below.
        File file = new File(StoragePathUtils
                .resolveExternalPath("/WhatsApp/Media/WhatsApp Video/"));
        // Fall back to the WhatsApp folder under Android/media
        if (!file.exists()) {
            file = new File(StoragePathUtils
                    .resolveExternalPath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/"));
        }
        if (file.exists()) {
            videoList.clear();
            Timber.d(Intrinsics.stringPlus("checkLoaded-onCreateLoader ", i), new Object[0]);
            if (i == 0) {
                String absolutePath = file.getAbsolutePath();
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                // With folder path P, the selection argument is %P%, so any video whose _data
                // contains P matches, including files in subfolders of P.
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_data", "date_modified", "duration"}, "_data like ? ", new String[]{"%" + absolutePath + "%"}, "date_modified DESC");
            }
        } else {
            WhatsAppVideosFragment whatsAppVideosFragment = fragment;
            int i2 = WhatsAppVideosFragment.loaderId;
            whatsAppVideosFragment.getGalleryViewModel().getWhatsAppVideosList().postValue(videoList);
        }
        // Falling through to here without a loader makes checkNotNull(null) throw a
        // NullPointerException.
        Intrinsics.checkNotNull(null);
        throw new KotlinNothingValueException();
    }

    @Override
    public void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(loader, "loader");
        Timber.d("checkLoaded-onLoadFinished", new Object[0]);
        if (loader.getId() == 0 && cursor != null) {
            WhatsAppVideosFragment whatsAppVideosFragment = fragment;
            int dataIndex = cursor.getColumnIndexOrThrow("_data");
            // Unlike the business callbacks, this also reads the duration column index and passes
            // it on. Either lookup throws IllegalArgumentException if its column is missing.
            int durationIndex = cursor.getColumnIndexOrThrow("duration");
            // Reads the cursor rows in a coroutine
            VideosLoadCoroutineKt.launchVideosLoadCoroutine(Dispatchers.getMain().plus(whatsAppVideosFragment.exceptionHandler),
                    whatsAppVideosFragment, this, cursor, dataIndex,
                            durationIndex);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
    }

}
