/*
 * Completes a download started by StickersViewModel.downloadStickers. It notifies the caller,
 * unpacks the zip inside the app's files folder and deletes the zip. It then turns the .webp files
 * it lists into one StickerPack with the last matching tray icon, adds that pack to
 * StickerCache.packs, saves the list through BraleTorStore and refreshes the StickersPacksAdapter.
 * Paths that leave the files folder end the work silently. Later exceptions and download-library
 * errors both reach onError.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import statussaver.deleted.messages.savevidieos.utils.ZipExtractor;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;

import app.braletor.BraleTorStore;
import app.braletor.StickerCache;
import app.braletor.StickerPack;

import app.stickers.StickersPacksAdapter;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class StickersDownloadListener implements OnDownloadListener {
        /**
         * Runs before the toast and extraction, so it fires regardless of whether the pack is
         * later saved.
         */
        public final Function0<Unit>  onDownloaded;
        /**
         * Context for the toast, the files folder and the package name, and the argument to
         * StickerCache.loadPacks and BraleTorStore.saveStickers.
         */
        public final StickersMainActivity activity;
        /**
         * The pack id gives the folder, the zip name and the extraction folder; the remaining
         * getters supply the StickerPack fields.
         */
        public final StickersPacksListItem packItem;
        /**
         * Can be null; only a non-null adapter is told that the data changed.
         */
        public final StickersPacksAdapter adapter;
        public final Function0<Unit> onError;

        public StickersDownloadListener(Function0<Unit> onDownloaded,
        StickersMainActivity activity, StickersPacksListItem item,
        StickersPacksAdapter adapter,
        Function0<Unit> onError){
                this.onDownloaded = onDownloaded;
           this.activity = activity;
            this.packItem = item;
          this.adapter = adapter;
          this.onError = onError;

        }
        /**
         * Every failure from extraction onward is reported to the caller through onError.
         */
        @Override
        public void onDownloadComplete() {
                onDownloaded.invoke();

                Toast.makeText(activity, "Download Completed", Toast.LENGTH_LONG)
                        .show();

                // The structure is files/<id>/<id>.zip unpacked into files/<id>/<id>, matching the
                // file name the view model gave the downloader.
                File mainF = new File(
                        activity.getFilesDir(),packItem.getSticker_pack_id());
                File zipFilePath = new File(
                        mainF,packItem.getSticker_pack_id() + ".zip");

                File extractFile = new File(
                        mainF, packItem.getSticker_pack_id());
                // Any of the three paths resolving outside the files folder, for example through a
                // "../" id, stops the method with no extraction and no onError.
                if (!isWithin(activity.getFilesDir(), mainF)
                        || !isWithin(activity.getFilesDir(), zipFilePath)
                        || !isWithin(activity.getFilesDir(), extractFile)) {
                        return;
                }

                try {
                        String EXTRACT_PATH = extractFile.getAbsolutePath();
                        new ZipExtractor(zipFilePath.toString(),
                                EXTRACT_PATH).extract();

                        // On Finish delete the zip
                        if (zipFilePath.exists()) {
                                zipFilePath.delete();
                        }

                        StickerPack pack = null;
                        File f2 = null;
                        int count = 0;
                        // Reads the direct children of files/<id> (mainF), not extractFile; the
                        // array is null when the folder cannot be listed.
                        File [] filess = new File(
                                activity.getFilesDir(),packItem.getSticker_pack_id()).listFiles();

                // If sorting throws, the exception is dropped and the array keeps whatever order
                // it has.
                try {
                        if (filess != null) {
                                Arrays.sort(filess, new FileNumberComparator());

                        }}
                catch (Exception e){

                }

                        // A null listing means no tray icon, and the following loop throws on it,
                        // which the catch reports through onError.
                        if (filess==null){
                                f2 = null;
                        }
                        else{

                                // the last matching tray icon wins
                                for(var item:filess) {

                                        // The match is case-sensitive on both ".png" and
                                        // "tray_icon", whereas .webp detection lowercases the
                                        // name.
                                        if (item.getName()
                                                        .endsWith(".png") && StringsKt.contains(item.getName(), "tray_icon", false)) {
                                                f2 = item;
                                        }
                                }
                        }

                        // iterated all files
                        for (var value:filess) {

                                if (value.getName().toLowerCase().endsWith(".webp")) {

                                        // Only the first .webp, when count is 0, creates the pack;
                                        // each .webp, that one included, is then added as a
                                        // sticker. For example, [p_1.webp, p_2.webp, p_3.webp]
                                        // gives three stickers in one pack.
                                        if (count == 0) {

                                                pack =
                                                        new StickerPack(
                                                                packItem.getSticker_pack_id(),
                                                                packItem.getSticker_pack_name(),
                                                                packItem.getPublisher(),
                                                                Uri.fromFile(f2),
                                                                packItem.getImage_data_version().toString(),
                                                                packItem.getAvoidCache(),
                                                                packItem.getPublisherEmail(),
                                                                packItem.getPublisherWebsite(),
                                                                packItem.getPrivacyPolicyWebsite(),
                                                                packItem.getLicense_agreement_website(),
                                                                packItem.getAnimatedStickerPack());
                                                // The store link is composed from the running app's
                                                // package name.
                                                pack.androidPlayStoreLink = "https://play.google.com/store/apps/details?id="+activity.getPackageName();
                                                count += 1;
                                        }

                                        if (pack != null) {
                                                pack.addSticker(
                                                        Uri.fromFile(
                                                                value));
                                        }


                                }
                                if (value.getName().toLowerCase().endsWith(".json")) {

                                }
                        }


                        // The cache is loaded from the activity first, so the appended pack joins
                        // that loaded list, which is then persisted.
                        StickerCache.loadPacks(activity);

                        // Throws when no .webp was found. The catch below reports it through
                        // onError, so nothing is saved.
                        StickerCache.packs.add(Objects.requireNonNull(pack));
                        BraleTorStore.saveStickers(
                                StickerCache.packs,
                                activity);
                        if (adapter!=null){
                                adapter.notifyDataSetChanged();
                        }

                } catch (Exception extractException) {
                        // Catches failures in extraction, listing, pack creation and saving, and
                        // only invokes the callback.
                        onError.invoke();
                }

        }

        @Override
        public void onError(Error error) {
              // The caller's callback is invoked before the library's Error is logged.
              onError.invoke();
                Log.e("onError", "jkj " + error);
        }

        /**
         * Compares canonical paths with base plus a separator, so base itself is excluded. For
         * example, /data/files/p passes, while /data/files/../p and /data/filesX/p fail. An
         * IOException counts as outside.
         */
        private static boolean isWithin(File base, File target) {
                try {
                        String basePath = base.getCanonicalPath() + File.separator;
                        return target.getCanonicalPath().startsWith(basePath);
                } catch (IOException e) {
                        return false;
                }
        }

        /**
         * Ascending order by the number in each name; names without a parseable number sort as 0.
         */
        public static final class FileNumberComparator implements Comparator<File> {

                @Override
                public int compare(File o1, File o2) {
                        int fileNumber1 = parseFileNumber(o1.getName());
                        int fileNumber2 = parseFileNumber(o2.getName());
                        return fileNumber1 - fileNumber2;
                }

                /**
                 * Substring from just after the first '_' to the last '.'. "p_4.webp" gives 4 and
                 * "8.webp" gives 8, since -1 + 1 = 0; "tray_icon.png", "a_b_1.webp" and names
                 * lacking '.' give 0 when the exception is caught.
                 */
                public final int parseFileNumber(String fileName) {
                        try {
                                String numberPart = fileName
                                        .substring(StringsKt.indexOf(fileName,
                                                        '_', 0, false) + 1,
                                                fileName.lastIndexOf('.'));
                                return Integer.parseInt(numberPart);
                        } catch (Exception e) {
                        }
                        return 0;
                }
        }
}
