/*
 * Follows recovered media from the recovery screen's media tab into the image and video viewers.
 * After calling PhoneStorage.setUp and MediaStoreProvider.register and granting storage, it writes
 * one image and one video into the recovered-media folder. It taps each grid cell and stores each
 * started intent under its target class name, then builds each viewer from the matching intent.
 * Each viewer's share is checked through its wrapped send intent, and its delete removes the file
 * after allowDelete and finishes the viewer.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import host.MediaStoreProvider;
import host.PhoneStorage;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListActivitiesSDK30Test.until;
import static statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.SavedMediaViewersTest.allowDelete;

/** The recovery screen's Media tab opens a recovered image or video in its viewer; share, delete. */
@RunWith(RobolectricTestRunner.class)
public class RecoveredMediaViewersTest {

    @Test
    public void recoveredImageAndVideoShareAndDelete() throws Exception {
        PhoneStorage.setUp();
        MediaStoreProvider.register();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Save Status/Message Recovery/WhatsApp DeletedMedia");
        folder.mkdirs();
        // One image and one video, each a single byte long, give the tab two cells.
        File image = new File(folder, "IMG-3.jpg");
        File video = new File(folder, "VID-4.mp4");
        Files.write(image.toPath(), new byte[]{1});
        Files.write(video.toPath(), new byte[]{2});
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MessageRecoveryActivity.class).putExtra("tab", true);
        MessageRecoveryActivity recovery = Robolectric.buildActivity(MessageRecoveryActivity.class, tab).setup().get();
        RecyclerView media = recovery.findViewById(R.id.media_recycler);
        until(() -> media.getChildCount() == 2);
        Map<String, Intent> opened = new HashMap<>();
        // Taps each cell five pixels inside its top-left corner. Keying the map by class name
        // means the order of the cells does not matter.
        for (int i = 0; i < 2; i++) {
            View cell = media.getChildAt(i);
            long t = SystemClock.uptimeMillis();
            float x = cell.getLeft() + 5, y = cell.getTop() + 5;
            media.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            media.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(recovery).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }

        ShowImageActivity imageViewer = Robolectric.buildActivity(ShowImageActivity.class,
                opened.get(ShowImageActivity.class.getName())).setup().get();
        imageViewer.findViewById(R.id.share_img1).performClick();
        // Share goes through a chooser, so the ACTION_SEND intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(imageViewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // In this viewer, download_img1 deletes the recovered file once allowDelete has run; the
        // viewer then finishes.
        imageViewer.findViewById(R.id.download_img1).performClick();
        allowDelete(imageViewer);
        assertFalse(image.exists());
        assertTrue(imageViewer.isFinishing());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                opened.get(VideoPlayerActivity.class.getName())).setup().get();
        // The player was given the recovered video's absolute path.
        assertEquals(video.getAbsolutePath(), shadowOf(player.player.videoView).getVideoPath());
        player.findViewById(R.id.repost_video).performClick();
        // Picking WhatsApp in the share dialog targets the chooser's inner intent at the
        // com.whatsapp package.
        player.shareDialog.findViewById(R.id.whatsapp).performClick();
        send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // download_video deletes the recovered video after allowDelete, and the player then
        // finishes.
        player.findViewById(R.id.download_video).performClick();
        allowDelete(player);
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }
}
