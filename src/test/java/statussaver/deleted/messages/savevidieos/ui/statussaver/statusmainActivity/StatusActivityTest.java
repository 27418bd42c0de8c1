/*
 * Runs the status saver hub against two granted status folders and one saved folder, all written
 * to emulated external storage before each test. Setup writes small zero-filled files and stores
 * the folders' document URIs in default preferences under the keys the hub reads. It also turns on
 * the service switch. Each test builds the hub and uses until to pump the main looper until a
 * list's adapter reports the expected count. The tests then drive a pull-to-refresh, a long-press
 * selection with share and save, the account popup, the open-app button and a tap on a saved cell.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.statussave.StatusImageClickListener;
import host.ExternalStorageDocumentsProvider;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.services.StatusService;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status saver hub as HomeActivity opens it on Android 11+: the granted WhatsApp and WhatsApp
 * Business .Statuses folders (served by the host's documents provider stand-in) fill the Images and
 * Videos tabs, the saved folder fills the Saved tab; selection save, the account popup, the open-app
 * button and the saved viewer act on them.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    /**
     * Paths relative to the external storage root; each one is used both to write files and to
     * build document IDs.
     */
    private static final String WA = "Android/media/com.whatsapp/WhatsApp";
    private static final String BIZ = "Android/media/com.whatsapp.w4b/WhatsApp Business";
    private Application app;

    @Before
    public void grantStatusFolders() throws IOException {
        // The documents provider is installed before any URI for it is built or stored.
        app = RuntimeEnvironment.getApplication();
        ExternalStorageDocumentsProvider.install(app);
        // The normal account holds one image and one video, and the business account holds two
        // images and no video. These counts are what the tabs are expected to show. Sizes are in
        // bytes; wa.jpg's 3 bytes are checked again after saving.
        write(WA + "/Media/.Statuses/wa.jpg", 3);
        write(WA + "/Media/.Statuses/wa.mp4", 5);
        write(BIZ + "/Media/.Statuses/biz1.jpg", 2);
        write(BIZ + "/Media/.Statuses/biz2.png", 2);
        File saved = saved("saved.jpg");
        saved.getParentFile().mkdirs();
        new FileOutputStream(saved).close();
        // The hub reads the folder URIs from these keys. With statusService true, the hub starts
        // the watcher service when it opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("WhatsAppStatuses", statusesUri(WA).toString())
                .putString("WhatsAppBusinessStatuses", statusesUri(BIZ).toString())
                .putBoolean("statusService", true)
                .apply();
    }

    /**
     * Builds a tree URI rooted at the account folder, then the document URI of its Media/.Statuses
     * child inside that tree. For WA the tree ID is documentId(WA) and the child is documentId(WA
     * + "/Media/.Statuses").
     */
    private static Uri statusesUri(String root) {
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageDocumentsProvider.AUTHORITY,
                ExternalStorageDocumentsProvider.documentId(root));
        return DocumentsContract.buildDocumentUriUsingTree(tree,
                ExternalStorageDocumentsProvider.documentId(root + "/Media/.Statuses"));
    }

    /** Where the app saves statuses on Android 11+: Download/Save Status/WhatsApp Status. */
    private static File saved(String name) {
        // Every test also writes saved.jpg here, so the Saved tab starts with one item.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Save Status/WhatsApp Status/" + name);
    }

    private static File write(String path, int size) throws IOException {
        // The path is relative to the external storage root, and the file holds size zero bytes.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper (and lets the IO dispatcher work) until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 200 rounds. Each round idles the main looper and sleeps 25 ms, so background
        // reads can post their results. The final check turns a timeout into an assertion failure.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static int count(StatusActivity activity, int recycler) {
        RecyclerView list = activity.findViewById(recycler);
        // Returns -1 while the adapter is not set yet, which keeps a list that has not loaded
        // apart from a list that loaded empty.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void tabsListTheGrantedStatusesAndTheSavedOnes() throws Exception {
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // the watcher switch is on and the service is not running: the hub starts it
        assertEquals(StatusService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        TabLayout tabs = activity.findViewById(R.id.status_tab_layout);
        assertEquals("Images", tabs.getTabAt(0).getText().toString());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());
        assertEquals("Saved", tabs.getTabAt(2).getText().toString());
        // One each: wa.jpg, wa.mp4 and saved.jpg.
        until(() -> count(activity, R.id.status_image_recycler) == 1
                && count(activity, R.id.status_video_recycler) == 1
                && count(activity, R.id.status_download_recycler) == 1);
        // a new status, then a pull on the Images tab reads the folder again
        write(WA + "/Media/.Statuses/wa2.jpg", 4);
        // Writing the new file before the pull is what makes the refresh show a second image.
        pull(activity.findViewById(R.id.status_img_swipe));
        // Two images now: wa.jpg and wa2.jpg.
        until(() -> count(activity, R.id.status_image_recycler) == 2);
    }

    /** What a user's pull-to-refresh gesture ends in: the layout's refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        // Reads the layout's private listener field by name; if the library renamed mListener,
        // this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void longPressThenShareAndSaveTheSelectedStatus() throws Exception {
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        until(() -> count(activity, R.id.status_image_recycler) == 1);
        StatusImageFragment images = (StatusImageFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.image_fragment);
        // The listener is built on the image fragment found in the layout, so its long presses act
        // on that fragment's adapter.
        StatusImageClickListener click = new StatusImageClickListener(images);
        // select all, back, then a new selection's select all selects again instead of clearing
        click.onItemLongClick(activity.findViewById(R.id.status_image_recycler), 0);
        activity.findViewById(R.id.status_select_all).performClick();
        activity.onBackPressed();
        // After back ends the first selection, a fresh long press followed by select all must
        // leave the single image selected. Toggling it off would leave zero.
        click.onItemLongClick(activity.findViewById(R.id.status_image_recycler), 0);
        activity.findViewById(R.id.status_select_all).performClick();
        assertEquals(1, images.getStatusAdapter().selectedPositions.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_download_all).getVisibility());
        // share sends the selected status (its document URI) to the app the user picks
        activity.findViewById(R.id.status_share_all).performClick();
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // One selected status gives one stream URI.
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        activity.findViewById(R.id.status_download_all).performClick();
        File saved = saved("wa.jpg");
        // Saving runs in the background. The test waits for the copied file and then for the save
        // button to hide before reading the file.
        until(saved::exists);
        until(() -> activity.findViewById(R.id.status_download_all).getVisibility() == View.GONE);
        // The copy must match wa.jpg byte for byte: three zero bytes.
        assertArrayEquals(new byte[3], Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void accountPopupSwitchesToBusinessAndReloadsTheTabs() throws Exception {
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        until(() -> count(activity, R.id.status_image_recycler) == 1);
        activity.findViewById(R.id.status_manage).performClick();
        // The popup is focusable and watches outside touches, so back or a touch outside closes it
        int popupFlags = ((WindowManager.LayoutParams) activity.popupWindow.getContentView().getRootView().getLayoutParams()).flags;
        // The mask keeps only the two flags, so the popup must not be marked not-focusable and
        // must watch outside touches.
        assertEquals(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, popupFlags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH));
        activity.popupWindow.getContentView().findViewById(R.id.whatsapp_biz_layout).performClick();
        // Choosing the business account stores 1 under status_accounts.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("status_accounts", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.open_whatsappBiz_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.open_whatsapp_icon).getVisibility());
        // The reload must show the business folder's two images, biz1.jpg and biz2.png, and no
        // videos.
        until(() -> count(activity, R.id.status_image_recycler) == 2
                && count(activity, R.id.status_video_recycler) == 0);

        // its open-app button opens WhatsApp Business when it is installed
        ComponentName business = new ComponentName("com.whatsapp.w4b", "com.whatsapp.w4b.Main");
        // The business package gets a MAIN/LAUNCHER activity, so the hub's launch lookup finds it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(business);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(business, launcher);
        activity.findViewById(R.id.open_whatsappBiz_icon).performClick();
        assertEquals(business, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void tappingASavedStatusOpensTheSavedViewer() throws Exception {
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        until(() -> count(activity, R.id.status_download_recycler) == 1);
        RecyclerView saved = activity.findViewById(R.id.status_download_recycler);
        // Laying out the list creates its cells; without this getChildAt(0) returns null.
        saved.measure(1080, 1920);
        saved.layout(0, 0, 1080, 1920);
        Thread.sleep(600); // a cell ignores taps for 500 ms after it is made
        saved.getChildAt(0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowImageActivityFromSaved.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the saved File itself as a serializable extra named "file".
        assertEquals(saved("saved.jpg"), viewer.getSerializableExtra("file"));
    }
}
