/*
 * Robolectric tests for the WhatsApp gallery write small files into the emulated external storage
 * folders and register a media store provider. They then check how GalleryViewModel's image and
 * video lists and the image grid fill, including the account popup's switch to Business. The other
 * gallery viewer tests also use mediaFile and waitFor.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import host.ExternalStorageDocumentsProvider;
import host.MediaStoreProvider;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Makes the folder under external storage and writes three bytes so the file is not empty. It
     * then sets the last-modified time the gallery sorts by and returns the File for comparison
     * with list entries.
     */
    static File mediaFile(String folder, String name, long modified) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The timestamp sets the order: 2_000_000 ms sorts before 1_000_000 ms because newer comes
        // first.
        file.setLastModified(modified);
        return file;
    }

    /** Runs the main looper until the condition holds (the cursor is read on a worker thread). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 10 ms. Unlike until in the fake-chat tests, nothing is
        // asserted here, so callers check the result themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle delivers anything posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheWhatsAppImagesNewestFirstAndSwitchesToBusiness() throws Exception {
        File older = mediaFile("WhatsApp/Media/WhatsApp Images", "IMG-1.jpg", 1_000_000L);
        File newer = mediaFile("WhatsApp/Media/WhatsApp Images", "IMG-2.jpg", 2_000_000L);
        File business = mediaFile("WhatsApp Business/Media/WhatsApp Business Images", "IMG-B.jpg", 3_000_000L);
        mediaFile("WhatsApp/Media/WhatsApp Video", "VID-1.mp4", 1_000_000L);
        // The provider is registered before the activity is built and queries it.
        MediaStoreProvider.register();

        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        GalleryViewModel viewModel = activity.getViewModel();
        // Only the video list is awaited; the image list is read right after, so the test relies
        // on images being set by the time videos are.
        waitFor(() -> viewModel.getWhatsAppVideosList().getValue() != null);

        ArrayList<File> images = viewModel.getWhatsAppImagesList().getValue();
        assertEquals(2, images.size());
        // Newest first: IMG-2 (2_000_000) comes before IMG-1 (1_000_000).
        assertEquals(newer, images.get(0));
        assertEquals(older, images.get(1));
        assertEquals(1, viewModel.getWhatsAppVideosList().getValue().size());
        RecyclerView grid = activity.findViewById(R.id.rvAllImages);
        // The grid holds only the two images; the video is not mixed in.
        assertEquals(2, grid.getAdapter().getItemCount());

        // The account popup's Business row stores the choice and loads that account's folders.
        activity.findViewById(R.id.wa_manage).performClick();
        // The popup is focusable and watches outside touches, so back or a touch outside closes it
        int popupFlags = ((WindowManager.LayoutParams) activity.popupWindow.getContentView().getRootView().getLayoutParams()).flags;
        // Masks the two flags: the result equals FLAG_WATCH_OUTSIDE_TOUCH only when that flag is
        // set and FLAG_NOT_FOCUSABLE is clear.
        assertEquals(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, popupFlags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH));
        activity.popupWindow.getContentView().findViewById(R.id.whatsapp_biz_layout).performClick();
        waitFor(() -> viewModel.getWhatsAppBusinessImagesList().getValue() != null);
        // The gallery-accounts preference stores 1 once Business is chosen.
        assertEquals(1, activity.getPreferences().getGalleryAccounts());
        assertEquals(business, viewModel.getWhatsAppBusinessImagesList().getValue().get(0));
        // The grid swaps to the single Business image once the new list arrives.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void homeLoadsTheImagesOnceThenTheVideosForTheGalleryTile() throws Exception {
        // Three images at 1, 2 and 3 million ms and two videos at 1 and 2 million ms.
        for (int i = 1; i <= 3; i++) mediaFile("WhatsApp/Media/WhatsApp Images", "IMG-" + i + ".jpg", i * 1_000_000L);
        for (int i = 1; i <= 2; i++) mediaFile("WhatsApp/Media/WhatsApp Video", "VID-" + i + ".mp4", i * 1_000_000L);
        MediaStoreProvider.register();
        Application app = RuntimeEnvironment.getApplication();
        ExternalStorageDocumentsProvider.install(app);
        // The documents provider and both storage permissions are in place so the home screen can
        // load the gallery.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen's own gallery view model, read through its static accessor.
        GalleryViewModel viewModel = HomeActivity.getGalleryViewModel(home);
        waitFor(() -> viewModel.getWhatsAppVideosList().getValue() != null);
        // first open: the Gallery tile asks for the Android/media grant, which loads the gallery again
        home.findViewById(R.id.gallery_button).performClick();
        // Answers the grant request the tile started with RESULT_OK and a tree URI for
        // primary:Android/media, which triggers the reload.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia")));
        // Clearing the video list lets the wait below see the reload's new value and not the value
        // left by the first load.
        viewModel.getWhatsAppVideosList().setValue(null);
        waitFor(() -> viewModel.getWhatsAppVideosList().getValue() != null);

        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The counts still equal the files written, 3 and 2, so loading twice left no duplicates.
        assertEquals(3, activity.getViewModel().getWhatsAppImagesList().getValue().size());
        assertEquals(2, activity.getViewModel().getWhatsAppVideosList().getValue().size());
    }

    @Test
    public void withoutWhatsAppFoldersTheImagesTabSaysSo() throws Exception {
        File business = mediaFile("WhatsApp Business/Media/WhatsApp Business Images", "IMG-B.jpg", 3_000_000L);
        MediaStoreProvider.register();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        waitFor(() -> activity.getViewModel().getWhatsAppImagesList().getValue() != null);

        assertEquals(0, activity.getViewModel().getWhatsAppImagesList().getValue().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoResults).getVisibility());
        // The empty list hides the grid and shows tvNoResults instead.
        assertEquals(View.GONE, activity.findViewById(R.id.rvAllImages).getVisibility());

        // with only Business installed, its account still loads once chosen in the popup
        activity.findViewById(R.id.wa_manage).performClick();
        // The Business account still loads when chosen, although the WhatsApp folders are missing.
        activity.popupWindow.getContentView().findViewById(R.id.whatsapp_biz_layout).performClick();
        waitFor(() -> activity.getViewModel().getWhatsAppBusinessImagesList().getValue() != null);
        assertEquals(business, activity.getViewModel().getWhatsAppBusinessImagesList().getValue().get(0));
    }
}
