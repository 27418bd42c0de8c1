package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.ads.StoragePathUtils;

import checks.NullChecks;

import content.CursorDataLoader;
import content.DataLoader;

import core.UnreachableException;

import coroutines.DispatcherHolder;
import coroutines.GlobalTaskScope;
import coroutines.TaskDispatcher;

import extensions.ExtensionsKt;

import app.ads2.VideoFileDetail;

import kotlinx.coroutines.CoroutineExceptionHandler;

import loader.ProgressHelper;

import logging.Analytics;

import app.threadcontext.IoDispatcher;

import util.ValueHolder;

import java.io.File;
import java.util.ArrayList;

/**
 * Loader callbacks for account 0's videos. These read the path and duration columns and hand the
 * cursor to a background coroutine.
 */
public final class WhatsAppVideosLoaderCallbacks implements ProgressHelper.Callbacks {
    public final GalleryActivity galleryActivity;
    public final ArrayList<VideoFileDetail> items;

    public WhatsAppVideosLoaderCallbacks(GalleryActivity galleryActivity) {
        this.galleryActivity = galleryActivity;
        this.items = new ArrayList<VideoFileDetail>();
    }

    @Override
    public void onLoadFinished(DataLoader loader, Object object) {
        Cursor cursor = (Cursor) object;
        Analytics.tree.log("checkLoaded-onLoadFinished", new Object[0]);
        ValueHolder<String> objectRef = new ValueHolder<>();
        ValueHolder<String> objectRef2 = new ValueHolder<>();
        ValueHolder objectRef3 = new ValueHolder<>();
        // The third holder starts as "0" rather than null before the coroutine receives it.
        objectRef3.value = "0";

        // Only loader id 0 with a non-null cursor is processed. getColumnIndexOrThrow throws if a
        // column is absent, and the projection below supplies both.
        if (loader.id == 0 && cursor != null) {
            int index = cursor.getColumnIndexOrThrow("_data");
            int durationIndex = cursor.getColumnIndexOrThrow("duration");
            TaskDispatcher dispatcher = DispatcherHolder.defaultDispatcher;
            CoroutineExceptionHandler handler = galleryActivity.exceptionHandler;
            // Runs on the IO dispatcher with the activity's handler, so uncaught failures inside
            // are logged by CoroutineErrorLogger.
            ExtensionsKt.launch(GlobalTaskScope.INSTANCE, IoDispatcher.dispatcher.plus(handler), 0, new ManagerVideosLoadCoroutine(galleryActivity, this, cursor, objectRef, index, objectRef3, durationIndex, objectRef2, null), 2, null);
        }
    }

    @Override
    public DataLoader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // The root-level folder is tried first; the path under Android/media is the fallback.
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
                // Wildcards on both sides make this a "contains" match: "/storage/emulated/0/X"
                // becomes "%/storage/emulated/0/X%", so subfolders match too.
                String selectionArg = "%" + absolutePath + "%";
                return new CursorDataLoader(this.galleryActivity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "_data like ? ", new String[]{selectionArg}, "date_modified DESC");
            }
        } else {
            // With neither folder present, only the video list is posted; the image list is left
            // to its own loader.
            galleryActivity.getViewModel().getWhatsAppVideosList().postValue(this.items);
        }
        // Other loader ids and a missing folder get no loader
        NullChecks.checkNotNull(null);
        throw new UnreachableException();
    }

    @Override
    public void onLoaderReset(DataLoader loader) {
    }
}
