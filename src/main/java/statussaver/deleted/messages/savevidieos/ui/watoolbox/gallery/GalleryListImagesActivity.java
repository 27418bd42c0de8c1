package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;

import app.ads2.KotlinUtilityKt;
import app.gallery.PremiumState;
import app.media.GalleryScanListener;
import gallery.GalleryClickListener;
import gallery.GalleryListClickListener;
import gallery.ImagePagerAdapter;
import kotlin.Lazy;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;

/**
 * Full-screen pager over the gallery images that GalleryItemClickListener2 left in MemoryCache,
 * opened at the tapped "position": swipe between them, share one to WhatsApp, WhatsApp Business or
 * any app, or save a copy to the status folder. The swipe hint shows until it is dismissed.
 */
public final class GalleryListImagesActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<File> imageFiles = new ArrayList<>();
    public final ImagePagerAdapter adapter = new ImagePagerAdapter();
    public Dialog shareDialog;
    public Dialog hintDialog;
    public final Lazy premiumStateLazy = ViewModelStoreOwnerExtKt.viewModel(this, Reflection.getOrCreateKotlinClass(PremiumState.class), null, null);

    /**
     * Shares the file to WhatsApp for type 1 and to WhatsApp Business for any other type.
     */
    public static void shareToWhatsApp(GalleryListImagesActivity activity, int type, File file) {
        KotlinUtilityKt.shareFile(activity, type, file.getAbsolutePath());
    }

    /**
     * The share dialog's second button comes here with type 2, the WhatsApp Business share.
     */
    public static void handleImageAction(GalleryListImagesActivity activity, int type, File file) {
        shareToWhatsApp(activity, type, file);
    }

    public final PremiumState getPremiumState() {
        return (PremiumState) premiumStateLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_list_images);
        ArrayList<File> cached = MemoryCache.Companion.getInstance().getWafiles();
        if (cached != null) {
            imageFiles.addAll(cached);
        }
        adapter.replaceImages(imageFiles);
        StatusImageViewPager pager = (StatusImageViewPager) findViewById(R.id.viewpager_images);
        pager.setAdapter(adapter);
        pager.setCurrentItem(getIntent().getIntExtra("position", DEFAULT_INDEX));

        shareDialog = new Dialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setCancelable(true);
        shareDialog.setContentView(R.layout.direct_share_dialog_layout);

        hintDialog = new Dialog(this, R.style.DialogTheme);
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setCancelable(true);
        hintDialog.setContentView(R.layout.status_hint_forswipe_layout);
        hintDialog.findViewById(R.id.close_gift_card).setOnClickListener(new GalleryClickListener(this, 2));
        hintDialog.findViewById(R.id.skip_hint).setOnClickListener(new GalleryListClickListener(this, 2));
        if (!getPremiumState().isSwipeHintShown()) {
            hintDialog.show();
        }

        findViewById(R.id.rotate_img1).setOnClickListener(new GalleryClickListener(this, 0));
        findViewById(R.id.share_img1).setOnClickListener(new GalleryListClickListener(this, 0));
        findViewById(R.id.download_img1).setOnClickListener(new GalleryClickListener(this, 1));
        findViewById(R.id.showimg_back_btn).setOnClickListener(new GalleryListClickListener(this, 1));
    }

    /**
     * Shares the image with the app's share text to any app the user picks.
     */
    public final void shareImageWithText(File file) {
        KotlinUtilityKt.shareStatus(this, file);
    }

    /**
     * Copies the image into "Status Saver/WhatsApp Status" and has the media store scan the copy.
     * A file of that name already there is kept, and the user is told so.
     */
    public final void saveToStatusFolder(File file) {
        if (!file.exists()) {
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "//Status Saver/WhatsApp Status/");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File copy = new File(folder, file.getName());
        if (copy.exists()) {
            Toast.makeText(this, getString(R.string.already_exits), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            FilesKt.copyTo(file, copy, false, 8192);
            Toast.makeText(this, getString(R.string.saved_), Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(this, new String[]{copy.getAbsolutePath()}, null, GalleryScanListener.GALLERY_IMAGES);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }
}
