/*
 * Checks that a saved image and a saved video open in their own viewers from the hub's Saved tab,
 * and that each viewer can share or repost and then delete its file. Two empty files go into the
 * saved folder, and the hub is opened. Once the Saved list shows both, each cell is tapped and the
 * intent it starts is captured. Each viewer is then built from its captured intent. allowDelete
 * completes the MediaStore delete confirmation that a viewer starts, so the test can check that
 * the file is gone and the viewer is finishing.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import host.MediaStoreProvider;
import host.PhoneStorage;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListActivitiesSDK30Test.openHub;
import static statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListActivitiesSDK30Test.saved;
import static statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListActivitiesSDK30Test.until;

/** The hub's Saved tab opens a saved image or video in its viewer; share, repost, delete. */
@RunWith(RobolectricTestRunner.class)
public class SavedMediaViewersTest {

    /** The user allows the MediaStore delete request the viewer launched. */
    public static void allowDelete(Activity viewer) {
        // Takes the last IntentSender request the viewer started. It approves that request in
        // MediaStoreProvider before delivering RESULT_OK with the same request code, so the
        // request already counts as granted when the viewer handles the result.
        ShadowActivity.IntentSenderRequest request = shadowOf(viewer).getLastIntentSenderRequest();
        MediaStoreProvider.allowDeleteRequest(request.intentSender);
        shadowOf(viewer).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
    }

    @Test
    public void savedImageAndVideoShareAndDelete() throws Exception {
        // Storage and the MediaStore provider must be ready before any file is written or the hub
        // is opened.
        PhoneStorage.setUp();
        MediaStoreProvider.register();
        File image = saved("IMG.jpg");
        File video = saved("VID.mp4");
        image.getParentFile().mkdirs();
        // The files stay empty; the list and the viewers need only their paths.
        new FileOutputStream(image).close();
        new FileOutputStream(video).close();
        StatusActivity hub = openHub();
        RecyclerView list = hub.findViewById(R.id.status_download_recycler);
        // Waits for exactly two items, one for the image and one for the video.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child cells until it is measured and laid out, so getChildAt would
        // return null without these two calls.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Thread.sleep(600); // a cell ignores taps for 500 ms after it is made
        Map<String, Intent> opened = new HashMap<>();
        // The order of the cells is not fixed, so each started intent is stored under its target
        // class name and looked up by viewer below.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            Intent intent = shadowOf(hub).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }

        ShowImageActivityFromSaved imageViewer = Robolectric.buildActivity(ShowImageActivityFromSaved.class,
                opened.get(ShowImageActivityFromSaved.class.getName())).setup().get();
        imageViewer.findViewById(R.id.share_img1).performClick();
        // The share button starts a chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(imageViewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through the app's content provider authority, not as a raw file
        // path.
        assertEquals("statussaver.deleted.messages.savevidieos.provider", shared.getAuthority());
        imageViewer.findViewById(R.id.download_img1).performClick();
        allowDelete(imageViewer);
        assertFalse(image.exists());
        assertTrue(imageViewer.isFinishing());

        VideoPlayerActivityFromSaved player = Robolectric.buildActivity(VideoPlayerActivityFromSaved.class,
                opened.get(VideoPlayerActivityFromSaved.class.getName())).setup().get();
        // The player's video view must have been given the saved file's absolute path.
        assertEquals(video.getAbsolutePath(), shadowOf(player.getMediaController().videoView).getVideoPath());
        player.findViewById(R.id.repost_video).performClick();
        // The repost dialog's business option sends to the business package.
        player.getDialog().findViewById(R.id.whatsapp_biz).performClick();
        send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp.w4b", send.getPackage());
        player.findViewById(R.id.download_video).performClick();
        allowDelete(player);
        assertFalse(video.exists());
        assertTrue(player.isFinishing());
    }
}
