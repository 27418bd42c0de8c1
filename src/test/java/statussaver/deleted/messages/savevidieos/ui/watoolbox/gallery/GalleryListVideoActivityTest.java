/*
 * The video viewer takes its list of video files and durations from MemoryCache and starts at the
 * intent's position. The test plays the tapped video, steps forward with the player's controller,
 * checks that stepping past the end does not wrap, and then steps back.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.ads2.VideoFileDetail;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;

@RunWith(RobolectricTestRunner.class)
public class GalleryListVideoActivityTest {

    @Test
    public void playsTheTappedVideoThenStepsThroughTheList() throws Exception {
        File first = GalleryActivityTest.mediaFile("WhatsApp/Media/WhatsApp Video", "VID-1.mp4", 1_000_000L);
        File second = GalleryActivityTest.mediaFile("WhatsApp/Media/WhatsApp Video", "VID-2.mp4", 2_000_000L);
        // Each file is paired with a duration string; the viewer reads this list, not the intent.
        MemoryCache.Companion.getInstance().setWafilesvideo(new ArrayList<>(Arrays.asList(
                new VideoFileDetail(first, "00:05"), new VideoFileDetail(second, "00:07"))));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GalleryListVideoActivity.class)
                .putExtra("position", 0).putExtra("isFromGallery", true);

        GalleryListVideoActivity activity = Robolectric.buildActivity(GalleryListVideoActivity.class, open).setup().get();
        // Position 0 loads the first file's absolute path into the video view.
        assertEquals(first.getAbsolutePath(), shadowOf(activity.player.videoView).getVideoPath());

        activity.player.controller.playNext();
        // playNext advances the activity's position field as well as the loaded path.
        assertEquals(1, activity.position);
        assertEquals(second.getAbsolutePath(), shadowOf(activity.player.videoView).getVideoPath());
        // There is no wrap-around at the end; previous steps back.
        activity.player.controller.playNext();
        // At the last index a further playNext leaves the position at 1.
        assertEquals(1, activity.position);
        activity.player.controller.playPrevious();
        assertEquals(first.getAbsolutePath(), shadowOf(activity.player.videoView).getVideoPath());
    }
}
