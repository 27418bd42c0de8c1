/*
 * Loader callbacks for the business video folder. onCreateLoader queries MediaStore for videos
 * whose path lies under that folder, and onLoadFinished hands the cursor to a coroutine on the
 * main dispatcher. When the folder is absent, this object's list is posted to the view model's
 * business list instead. VideoListCallbacks.onRefresh restarts it when gallery_accounts is 1.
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

public final class WhatsAppBusinessVideosLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final WhatsAppVideosFragment fragment;
    /**
     * Kept across loads and cleared only when onCreateLoader finds the folder. This callbacks
     * object, including the list, is handed to the load coroutine.
     */
    public final ArrayList<VideoFileDetail> videoList = new ArrayList<>();

    public WhatsAppBusinessVideosLoaderCallbacks(WhatsAppVideosFragment whatsAppVideosFragment) {
        this.fragment = whatsAppVideosFragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // The first existing folder wins: the path under the storage root is tried first, then the
        // one under Android/media.
        File file = new File(StoragePathUtils
                .resolveExternalPath("/WhatsApp Business/Media/WhatsApp Business Video/"));
        // Fall back to the WhatsApp Business folder under Android/media
        if (!file.exists()) {
            file = new File(StoragePathUtils
                    .resolveExternalPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/"));
        }
        if (file.exists()) {
            videoList.clear();
            Timber.d(Intrinsics.stringPlus("checkLoaded-onCreateLoader ", i), new Object[0]);
            if (i == 0) {
                String absolutePath = file.getAbsolutePath();
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                // The LIKE argument wraps the folder path in %, so a row matches when its _data
                // contains the path anywhere. Results come newest first by date_modified.
                return new CursorLoader(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"_data", "date_modified", "duration"},
                        "_data like ? ", new String[]{"%" + absolutePath + "%"}, "date_modified DESC");
            }
        } else {
            WhatsAppVideosFragment whatsAppVideosFragment = fragment;
            int i2 = WhatsAppVideosFragment.loaderId;
            whatsAppVideosFragment
                    .getGalleryViewModel().getWhatsAppBusinessVideosList()
                    .postValue(videoList);
        }
        // Every path that returns no loader, either a missing folder or an id other than 0, ends
        // here, where checkNotNull(null) throws a NullPointerException.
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
            // getColumnIndexOrThrow throws IllegalArgumentException if _data is missing from the
            // cursor. Only this index is passed on, while the standard loader also passes the
            // duration index.
            int dataIndex = cursor
                    .getColumnIndexOrThrow("_data");
            // Reads the cursor rows in a coroutine
            BusinessVideosLoadCoroutineKt.launchBusinessVideosLoadCoroutine(Dispatchers.getMain().plus(whatsAppVideosFragment.exceptionHandler),
                    whatsAppVideosFragment, this, cursor, dataIndex);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
        Intrinsics.checkNotNullParameter(loader, "loader");
    }
}
