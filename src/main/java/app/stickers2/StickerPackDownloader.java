/*
 * Download-library callback that turns a finished pack download into a saved pack.
 * onDownloadComplete works entirely from the activity's state: selectedPack supplies the paths and
 * every pack field, stickersAdapter receives the extracted files, and the activity's progress bar
 * is hidden. The listed files are sorted by the number in their names, the tray image and the
 * .webp stickers are picked out, and one StickerPack is built. That pack is appended to
 * StickerCache.packs after StickerCache.loadPacks and written out by BraleTorStore.saveStickers.
 * onError only logs, and FileNameComparator supplies the sort order.
 */
package app.stickers2;

import android.view.View;
import android.net.Uri;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import statussaver.deleted.messages.savevidieos.utils.ZipExtractor;
import app.braletor.BraleTorStore;
import app.braletor.StickerCache;
import app.braletor.StickerPack;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

/**
 * Finishes a pack download for DetailStickerActivity. It unpacks the zip, shows its stickers and
 * saves the new pack; on error it logs and tells the user.
 */
public final class StickerPackDownloader implements OnDownloadListener {
    /**
     * Shared with the activity: selectedPack must be set before the download finishes, since the
     * paths and every field of the new pack come from it.
     */
    public final DetailStickerActivity activity;

    /**
     * Paths come from the selected pack's id. For id "abc", files/abc/abc.zip is unpacked into
     * files/abc/abc. Exceptions inside the try are printed and shown to the user in a toast; the
     * caller never sees a failure.
     */
    @Override
    public void onDownloadComplete() {
        Toast.makeText(this.activity, "Download Completed", Toast.LENGTH_LONG).show();
        // These three paths are built before the try, so an exception raised here reaches the
        // caller instead of the toast below.
        File parentFile = new File(this.activity.getFilesDir(), this.activity.selectedPack == null ? null : this.activity.selectedPack.getSticker_pack_id());
        File fileChild = new File(parentFile, Intrinsics.stringPlus(this.activity.selectedPack == null ? null : this.activity.selectedPack.getSticker_pack_id(), ".zip"));
        File fileChild2 = new File(parentFile, this.activity.selectedPack == null ? null : this.activity.selectedPack.getSticker_pack_id());
        try {
            // The zip is deleted only after extraction returns; if extraction throws, the zip
            // stays on disk and the catch shows the error toast.
            new ZipExtractor(fileChild.toString(), fileChild2.getAbsolutePath()).extract();
            if (fileChild.exists()) {
                fileChild.delete();
            }
            // Lists the entries directly under files/<id>; this array is sorted below and drives
            // the tray and sticker selection.
            File fileChild3 = new File(this.activity.getFilesDir(), this.activity.selectedPack == null ? null : this.activity.selectedPack.getSticker_pack_id());
            File[] listOfTrayImage = fileChild3.listFiles();
            StickersAdapter stickersAdapter = this.activity.stickersAdapter;
            if (stickersAdapter != null) {
                // This is a second, separate listing, so the adapter gets entries in listing
                // order, unaffected by the sort applied to the first array below.
                File[] fileArrListFiles = fileChild3.listFiles();
                // A null listing (files/<id> missing or not a directory) throws here and ends in
                // the error toast.
                Intrinsics.checkNotNull(fileArrListFiles);
                stickersAdapter.addWebpFiles(fileArrListFiles);
            }
            ProgressBar progressBar = (ProgressBar) this.activity.findViewById(R.id.detail_sticker_progreesBar);
            if (progressBar != null) {
                // Hidden once the adapter has its files, before the pack is built and saved.
                progressBar.setVisibility(View.GONE);
            }
            try {
                // Sorts by the number in each name, so sticker_3.webp comes before sticker_12.webp
                // even though text order would put 12 first. Any exception here, including one
                // from a null listing, is swallowed, and the array is used as it stands.
                Arrays.sort(listOfTrayImage, new FileNameComparator());
            } catch (Exception ignored) {
            }
            // The last .png file whose name matches "tray_icon" becomes the tray image
            File file = null;
            // If no file matches, file stays null and Uri.fromFile below throws, so the pack is
            // not saved.
            if (listOfTrayImage != null) {
                for (File file2 : listOfTrayImage) {
                    String name = file2.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    if (StringsKt.endsWith(name, ".png", false)) {
                        String name2 = file2.getName();
                        Intrinsics.checkNotNullExpressionValue(name2, "it.name");
                        if (StringsKt.contains(name2, "tray_icon", false)) {
                            file = file2;
                        }
                    }
                }
            }
            // Throws if the listing was null; the outer catch turns that into the error toast.
            Intrinsics.checkNotNullExpressionValue(listOfTrayImage, "listOfImage");
            int fileIndex = 0;
            int packsCreated = 0;
            StickerPack myStickerPack = null;
            for (File file3 : listOfTrayImage) {
                fileIndex++;
                // currentIndex is the loop position: for the third entry, fileIndex becomes 3 and
                // currentIndex 2, so listOfTrayImage[currentIndex] below is file3.
                int currentIndex = fileIndex - 1;
                String name3 = file3.getName();
                Intrinsics.checkNotNullExpressionValue(name3, "value.name");
                String lowerName = name3.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.String).toLowerCase()");
                // Matched on the lower-cased name, so STICKER.WEBP counts here, while the tray
                // check above and StickersAdapter.addWebpFiles compare case-sensitively.
                if (StringsKt.endsWith(lowerName, ".webp", false)) {
                    // The pack is created with the first .webp file; every .webp file is added to it
                    if (packsCreated == 0) {
                        // Every pack field comes from selectedPack. A null avoidCache or animated
                        // flag throws and ends in the error toast, and a null image data version
                        // becomes the text "null" through String.valueOf.
                        StickersPacksListItem stickersPacksListItem = this.activity.selectedPack;
                        String sticker_pack_id = stickersPacksListItem == null ? null : stickersPacksListItem.getSticker_pack_id();
                        StickersPacksListItem stickersPacksListItem2 = this.activity.selectedPack;
                        String sticker_pack_name = stickersPacksListItem2 == null ? null : stickersPacksListItem2.getSticker_pack_name();
                        StickersPacksListItem stickersPacksListItem3 = this.activity.selectedPack;
                        Intrinsics.checkNotNull(stickersPacksListItem3);
                        String publisher = stickersPacksListItem3.getPublisher();
                        Uri trayImageUri = Uri.fromFile(file);
                        StickersPacksListItem stickersPacksListItem4 = this.activity.selectedPack;
                        String string = String.valueOf(stickersPacksListItem4 == null ? null : stickersPacksListItem4.getImage_data_version());
                        StickersPacksListItem stickersPacksListItem5 = this.activity.selectedPack;
                        Boolean avoidCache = stickersPacksListItem5 == null ? null : stickersPacksListItem5.getAvoidCache();
                        Intrinsics.checkNotNull(avoidCache);
                        boolean zBooleanValue = avoidCache.booleanValue();
                        StickersPacksListItem stickersPacksListItem6 = this.activity.selectedPack;
                        String publisherEmail = stickersPacksListItem6 == null ? null : stickersPacksListItem6.getPublisherEmail();
                        StickersPacksListItem stickersPacksListItem7 = this.activity.selectedPack;
                        String publisherWebsite = stickersPacksListItem7 == null ? null : stickersPacksListItem7.getPublisherWebsite();
                        StickersPacksListItem stickersPacksListItem8 = this.activity.selectedPack;
                        String privacyPolicyWebsite = stickersPacksListItem8 == null ? null : stickersPacksListItem8.getPrivacyPolicyWebsite();
                        StickersPacksListItem stickersPacksListItem9 = this.activity.selectedPack;
                        String license_agreement_website = stickersPacksListItem9 == null ? null : stickersPacksListItem9.getLicense_agreement_website();
                        StickersPacksListItem stickersPacksListItem10 = this.activity.selectedPack;
                        Boolean is_animated = stickersPacksListItem10 == null ? null : stickersPacksListItem10.getAnimatedStickerPack();
                        Intrinsics.checkNotNull(is_animated);
                        myStickerPack = new StickerPack(sticker_pack_id, sticker_pack_name, publisher, trayImageUri, string, zBooleanValue, publisherEmail, publisherWebsite, privacyPolicyWebsite, license_agreement_website, is_animated.booleanValue());
                        // The store link is this app's own Play Store page, built from its package
                        // name.
                        myStickerPack.androidPlayStoreLink = Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", this.activity.getPackageName());
                        packsCreated++;
                    }
                    if (myStickerPack != null) {
                        myStickerPack.addSticker(Uri.fromFile(listOfTrayImage[currentIndex]));
                    }
                }
                String name4 = file3.getName();
                Intrinsics.checkNotNullExpressionValue(name4, "value.name");
                String lowerName2 = name4.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerName2, "(this as java.lang.String).toLowerCase()");
            }
            // With no .webp file the pack is still null, so checkNotNull throws and nothing is
            // appended or saved. Otherwise the pack is appended after loadPacks, and the whole
            // list is saved.
            StickerCache.loadPacks(this.activity);
            Intrinsics.checkNotNull(myStickerPack);
            StickerCache.packs.add(myStickerPack);
            BraleTorStore.saveStickers(StickerCache.packs, this.activity);
        } catch (Exception e) {
            e.getLocalizedMessage();
            e.printStackTrace();
            Toast.makeText(this.activity, "Sticker pack could not be saved", Toast.LENGTH_LONG).show();
        }
    }

    public StickerPackDownloader(DetailStickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the error only; the progress bar stays visible and the user gets no message.
     */
    @Override
    public void onError(Error error) {
        Log.e("onError", Intrinsics.stringPlus("jkj ", error));
    }

    /**
     * Orders files by the ascending extractIndex of their names. Names that yield the same index,
     * including every unparsable one at 0, compare equal, and Arrays.sort keeps their relative
     * order.
     */
    public static final class FileNameComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            Intrinsics.checkNotNullParameter(o1, "o1");
            Intrinsics.checkNotNullParameter(o2, "o2");
            int iExtractIndex = extractIndex(o1.getName());
            String name = o2.getName();
            Intrinsics.checkNotNullExpressionValue(name, "o2.getName()");
            return iExtractIndex - extractIndex(name);
        }

        // Number between the first '_' and the last '.' of a file name, 0 if it cannot be parsed
        public final int extractIndex(String fileName) {
            try {
                // Worked cases: pack_07.webp gives 7, and 5.webp has no '_', so the start is 0 and
                // the result is 5. a_b_3.webp yields "b_3" and tray_icon.png yields "icon", both
                // giving 0. A name with no '.' makes substring throw, which also gives 0.
                String strSubstring = fileName.substring(StringsKt.indexOf(fileName, '_', 0, false) + 1, fileName.lastIndexOf('.'));
                Intrinsics.checkNotNullExpressionValue(strSubstring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                return Integer.parseInt(strSubstring);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
