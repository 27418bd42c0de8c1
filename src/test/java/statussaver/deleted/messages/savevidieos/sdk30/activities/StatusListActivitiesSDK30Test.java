/*
 * Seeds four status files with distinct sizes and modification times, grants their folder as a
 * document tree in the default preferences, and starts the status hub before each test. Each test
 * then taps a grid item through the listener class the grid uses, builds the viewer from the
 * intent that tap starts, and drives its buttons. Saved copies are found by name under Downloads
 * and told apart by their byte length. The until helper lets work posted to the main looper or
 * done on other threads finish before an assertion runs.
 */
package statussaver.deleted.messages.savevidieos.sdk30.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.status.fragment.StatusVideoItemListener;
import app.statussave.StatusImageClickListener;
import host.ExternalStorageDocumentsProvider;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On Android 11+: a tap on the hub's Images or Videos tab opens the status image pager
 * or the status video player over the granted WhatsApp .Statuses folder; save, share, repost.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusListActivitiesSDK30Test {
    /**
     * Path relative to external storage; status and openHub both build on it, so the seeded files
     * lie inside the granted tree under Media/.Statuses.
     */
    private static final String WA = "Android/media/com.whatsapp/WhatsApp";
    private StatusActivity hub;

    /**
     * Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 s, then asserts the
     * condition, so a timeout fails the test instead of falling through.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes size zero bytes, so a file's length later tells which one was saved (old.mp4 has 3
     * bytes, new.mp4 has 4); mkdirs makes the folder chain on the first call, and the time is set
     * after the stream closes so the write does not leave the current time in place.
     */
    private static void status(String name, int size, long modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), WA + "/Media/.Statuses/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        file.setLastModified(modified);
    }

    /**
     * Where the viewers' download buttons are expected to put a copy: Downloads/Save
     * Status/WhatsApp Status/name.
     */
    public static File saved(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Save Status/WhatsApp Status/" + name);
    }

    /**
     * Two images and two videos, each pair with an old file at 1,000,000 ms and a new one at
     * 2,000,000 ms, so each tab lists exactly two items, the count tap waits for.
     */
    @Before
    public void openTheHubOverTheGrantedFolder() throws Exception {
        status("old.jpg", 1, 1_000_000L);
        status("new.jpg", 2, 2_000_000L);
        status("old.mp4", 3, 1_000_000L);
        status("new.mp4", 4, 2_000_000L);
        hub = openHub();
    }

    /** The status hub as Home opens it on Android 11+, with WhatsApp's .Statuses folder granted. */
    public static StatusActivity openHub() {
        // The "WhatsAppStatuses" value is a document URI inside the tree rooted at WA, pointing at
        // its Media/.Statuses child; it is written before the activity is built so it is in place
        // when the activity's lifecycle runs.
        ExternalStorageDocumentsProvider.install(RuntimeEnvironment.getApplication());
        String root = ExternalStorageDocumentsProvider.documentId(WA);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("WhatsAppStatuses", DocumentsContract.buildDocumentUriUsingTree(
                        DocumentsContract.buildTreeDocumentUri(ExternalStorageDocumentsProvider.AUTHORITY, root),
                        root + "/Media/.Statuses").toString()).apply();
        return Robolectric.buildActivity(StatusActivity.class).setup().get();
    }

    /** Waits for the tab's list, taps its item the way the grid does, returns the viewer's intent. */
    private Intent tap(int recycler, int position) throws Exception {
        // Waits until the adapter holds two items, maps the recycler id to the fragment that hosts
        // it, calls that fragment's click listener with the grid and position, and returns the
        // next started intent, which is null if nothing was started.
        RecyclerView grid = hub.findViewById(recycler);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        Fragment tab = hub.getSupportFragmentManager().findFragmentById(
                recycler == R.id.status_image_recycler ? R.id.image_fragment : R.id.video_fragment);
        if (tab instanceof StatusImageFragment) new StatusImageClickListener((StatusImageFragment) tab).onItemClick(grid, position);
        else new StatusVideoItemListener((StatusVideoFragment) tab).onItemClick(grid, position);
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void imagePagerSavesAndRepostsTheImageShown() throws Exception {
        // Position 1 of the image grid turns out to be old.jpg, the older file: the pager opens at
        // item 1 and the download below saves old.jpg with its single byte.
        Intent open = tap(R.id.status_image_recycler, 1);
        assertEquals(StatusListImagesActivitySDK30.class.getName(), open.getComponent().getClassName());
        StatusListImagesActivitySDK30 viewer = Robolectric.buildActivity(StatusListImagesActivitySDK30.class, open).setup().get();
        StatusImageViewPager pager = viewer.findViewById(R.id.viewpager_images);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // first visit: the swipe hint shows; skipping it is remembered
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.skip_hint).performClick();
        assertTrue(viewer.getViewModel().isSwipeHintShown());

        viewer.findViewById(R.id.download_img1).performClick();
        until(saved("old.jpg")::exists);
        assertArrayEquals(new byte[1], Files.readAllBytes(saved("old.jpg").toPath()));

        // rotate_img1 opens the direct share dialog; its WhatsApp Business button must target
        // com.whatsapp.w4b and stream the URI of statusImages item 1, the image shown.
        viewer.findViewById(R.id.rotate_img1).performClick();
        assertTrue(viewer.directShareDialog.isShowing());
        viewer.directShareDialog.findViewById(R.id.whatsapp_biz).performClick();
        // The started intent carries the send intent in EXTRA_INTENT, the way a chooser wraps it.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.w4b", send.getPackage());
        assertEquals(viewer.statusImages.get(1).getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoPlayerPlaysAdvancesSavesSharesResizesAndRotates() throws Exception {
        // Position 0 of the video grid is the newest video, as the 4-byte new.mp4 saved below
        // shows.
        Intent open = tap(R.id.status_video_recycler, 0);
        assertEquals(StatusListVideoActivitySDK30.class.getName(), open.getComponent().getClassName());
        ActivityController<StatusListVideoActivitySDK30> controller =
                Robolectric.buildActivity(StatusListVideoActivitySDK30.class, open).setup();
        StatusListVideoActivitySDK30 player = controller.get();
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals(player.videoList.get(0).getUri().toString(), shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        // the video ends: the next one plays; a swipe back plays the first again
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(1, player.currentPosition);
        assertEquals(player.videoList.get(1).getUri().toString(), shadowOf(video).getVideoURIString());
        player.playerController.previous();
        assertEquals(player.videoList.get(0).getUri().toString(), shadowOf(video).getVideoURIString());

        // The list is back at item 0 after previous, so the download must be new.mp4 with its 4
        // bytes.
        player.findViewById(R.id.download_img1).performClick();
        until(saved("new.mp4")::exists);
        assertEquals(4, saved("new.mp4").length());
        player.findViewById(R.id.share_img1).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(player.videoList.get(0).getUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        player.findViewById(R.id.rotate_img1).performClick();
        player.fullscreenDialog.findViewById(R.id.whatsapp).performClick();
        send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());

        // resize: the first step leaves a 50 px margin
        player.findViewById(R.id.inner_app_video_crop).performClick();
        assertEquals(player.getScreenWidth() - 50, video.getLayoutParams().width);

        // the phone turns: landscape fills the height and hides the bar; back turns it upright
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().height);
        assertEquals(View.GONE, player.findViewById(R.id.showimg_live_app_bar).getVisibility());
        // In landscape the first back press does not finish the activity and shows the bar again;
        // only the second back press finishes it.
        player.onBackPressed();
        assertFalse(player.isFinishing());
        assertEquals(View.VISIBLE, player.findViewById(R.id.showimg_live_app_bar).getVisibility());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
