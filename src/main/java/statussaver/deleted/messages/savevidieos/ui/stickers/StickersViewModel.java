/*
 * Backs the stickers screens with a DataRepository, a first-time flag, a pack-name search and two
 * LiveData holders, and starts pack downloads. Each of the three download methods checks that
 * files/<pack id> stays inside the app's files folder. It then asks PRDownloader to save the zip
 * as files/<id>/<id>.zip and starts the request with a listener that extracts and stores the pack.
 * The three methods differ only in the activity and adapter types they take and in which listener
 * class finishes the work. A failed path check calls onError and starts no download.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.FlagReader;

import app.data.DataRepository;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;

import app.stickers.StickerPacksAdapter;
import app.stickers.StickersPacksAdapter;

import kotlin.text.StringsKt;

import kotlin.Unit;

@Keep
public final class StickersViewModel extends ViewModel {
    /**
     * Given at construction; getDataRepo and getDataRepository both return this same object.
     */
    private final DataRepository dataRepository;

    // Member variables.
    private MutableLiveData<Boolean> stickerAddSuccess;
    private MutableLiveData<Integer> recentStickerAddFromRow;

    public StickersViewModel(DataRepository dataRepository) {
        this.dataRepository = dataRepository;
        stickerAddSuccess = new MutableLiveData<>();
        recentStickerAddFromRow = new MutableLiveData<>();
    }

    public final DataRepository getDataRepo() {
        return dataRepository;
    }

    public final DataRepository getDataRepository() {
        return dataRepository;
    }

    public final void setStickersFirstTime() {
        // Written under the same key that getStickersFirstTime reads through FlagReader.
        dataRepository.writeFlag("StickersFirstTime", true);
    }

    public final boolean getStickersFirstTime() {
        return FlagReader.readFlag(dataRepository, "StickersFirstTime");
    }

    /**
     * Case-insensitive substring match on pack names, lowercasing both sides with Locale.ROOT. A
     * null list yields an empty list, and an empty search matches every item. A null name or
     * search becomes "null" through String.valueOf. For example, "CAT" matches "Funny Cats". An
     * item that throws is logged and skipped.
     */
    public final ArrayList<StickersPacksListItem> searchStickersPack(String searchString,
            List<StickersPacksListItem> arrayList) {
        ArrayList<StickersPacksListItem> list = new ArrayList<>();
        if (arrayList != null) {
            for (StickersPacksListItem indVal : arrayList) {
                try {
                    boolean strVal = StringsKt.contains(
                            String.valueOf(indVal.getSticker_pack_name()).toLowerCase(Locale.ROOT),
                            String.valueOf(searchString).toLowerCase(Locale.ROOT), false);

                    if (strVal) {
                        list.add(indVal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    public final MutableLiveData<Boolean> getStickerAddSuccess() {
        return stickerAddSuccess;
    }

    /**
     * Replaces the holder itself, so observers registered on the previous object keep watching
     * that one.
     */
    public final void setStickerAddSuccess(MutableLiveData<Boolean> stickerAddSuccess) {
        this.stickerAddSuccess = stickerAddSuccess;
    }

    public final MutableLiveData<Integer> getRecentStickerAddFromRow() {
        return recentStickerAddFromRow;
    }

    public final void setRecentStickerAddFromRow(MutableLiveData<Integer> recentStickerAddFromRow) {
        this.recentStickerAddFromRow = recentStickerAddFromRow;
    }

    /**
     * Accepts only targets whose canonical path starts with base plus a separator; an IOException
     * counts as outside.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    public final void downloadNewStickers(
            StickersMainActivity activity,
            app.stickers2.StickerPacksAdapter adapter,
            StickersPacksListItem item,
            Function0<Unit> onDownloaded,
            Function0<Unit> onError) {

        // The same folder the listener later lists; the downloader writes <id>.zip into it, which
        // is the listener's zipFilePath.
        File sampleFile = new File(activity.getFilesDir(), item.getSticker_pack_id());
        // Unlike the listeners' own path check, a failure here is reported through onError.
        if (!isWithin(activity.getFilesDir(), sampleFile)) {
            onError.invoke();
            return;
        }
        DownloadRequest request =
                PRDownloader.download(item.getSticker_pack_zip_url(), sampleFile.getAbsolutePath(), sampleFile.getName() + ".zip").build();

        // The intermediate download callbacks do nothing.
        request.setOnStartOrResumeListener(() -> { });
        request.setOnPauseListener(() -> { });
        request.setOnProgressListener(progress -> { });
        // The listener receives the same callbacks, so onDownloaded and onError are invoked from
        // it when the request finishes or fails.
        request.start(new NewStickersDownloadListener(onDownloaded, activity, item, adapter, onError));
    }

    /**
     * Same flow as downloadNewStickers, but for the app.stickers StickersPacksAdapter, finishing
     * in StickersDownloadListener.
     */
    public final void downloadStickers(
            StickersMainActivity activity,
            StickersPacksAdapter adapter,
            StickersPacksListItem item,
            Function0<Unit> onDownloaded,
            Function0<Unit> onError) {

        File sampleFile = new File(activity.getFilesDir(), item.getSticker_pack_id());
        if (!isWithin(activity.getFilesDir(), sampleFile)) {
            onError.invoke();
            return;
        }
        DownloadRequest request =
                PRDownloader.download(item.getSticker_pack_zip_url(), sampleFile.getAbsolutePath(), sampleFile.getName() + ".zip").build();

        // The intermediate download callbacks do nothing.
        request.setOnStartOrResumeListener(() -> { });
        request.setOnPauseListener(() -> { });
        request.setOnProgressListener(progress -> { });
        request.start(new StickersDownloadListener(onDownloaded, activity, item, adapter, onError));
    }

    /**
     * Same flow for the category detail screen, with the app.stickers StickerPacksAdapter and
     * CategoryDownloadListener.
     */
    public final void downloadCategoryDetailStickers(
            StickerCategoryDetailActivity activity,
            StickerPacksAdapter adapter,
            StickersPacksListItem item,
            Function0<Unit> onDownloaded,
            Function0<Unit> onError) {

        File sampleFile = new File(activity.getFilesDir(), item.getSticker_pack_id());
        if (!isWithin(activity.getFilesDir(), sampleFile)) {
            onError.invoke();
            return;
        }
        DownloadRequest request =
                PRDownloader.download(
                        item.getSticker_pack_zip_url(),
                        sampleFile.getAbsolutePath(),
                        sampleFile.getName() + ".zip").build();

        // The intermediate download callbacks do nothing.
        request.setOnStartOrResumeListener(() -> { });
        request.setOnPauseListener(() -> { });
        request.setOnProgressListener(progress -> { });
        request.start(new CategoryDownloadListener(onDownloaded, activity, item, adapter, onError));
    }
}
