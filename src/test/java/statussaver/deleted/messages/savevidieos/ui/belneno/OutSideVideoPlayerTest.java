/*
 * Sends a VIEW intent for a file video, checks that the installed manifest resolves it to
 * OutSideVideoPlayer, then drives the player: it plays the given path, hides its hint on a tap and
 * remembers that, seeks forward and back in fixed steps, and shares through a chooser.
 */
package statussaver.deleted.messages.savevidieos.ui.belneno;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import host.PhoneStorage;
import java.io.File;
import java.nio.file.Files;

import statussaver.deleted.messages.savevidieos.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another app opens a video with the app ("Open with", VIEW video/*). */
@RunWith(RobolectricTestRunner.class)
public class OutSideVideoPlayerTest {

    @Test
    public void playsTheViewedVideoSeeksAndShares() throws Exception {
        PhoneStorage.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // what the phone's decoder reads from the file's header
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip.mp4");
        ShadowMediaMetadataRetriever.addMetadata("clip.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        ShadowMediaMetadataRetriever.addMetadata("clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata("clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        // Only the data and type are set, no component, so the resolve below goes through the
        // manifest's intent filters.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(video), "video/mp4");
        assertEquals(OutSideVideoPlayer.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);

        OutSideVideoPlayer player = Robolectric.buildActivity(OutSideVideoPlayer.class, view).setup().get();
        VideoView videoView = player.findViewById(R.id.video_view);
        assertEquals(video.getAbsolutePath(), shadowOf(videoView).getVideoPath());
        assertTrue(videoView.isPlaying());

        // the first-run hint goes away on a tap and stays away
        player.findViewById(R.id.videoplayer_hint_view).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.videoplayer_hint_view).getVisibility());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(player).getBoolean("isHint", false));

        // With a duration of 65,000 ms set, forward from 30,000 lands on 40,000 and rewind returns
        // to 30,000: steps of 10,000 ms, still within the clip.
        shadowOf(videoView).setDuration(65000);
        videoView.seekTo(30000);
        player.playerController.forward();
        assertEquals(40000, videoView.getCurrentPosition());
        player.playerController.rewind();
        assertEquals(30000, videoView.getCurrentPosition());

        player.findViewById(R.id.share_icon).performClick();
        // The started intent is a chooser whose EXTRA_INTENT is the ACTION_SEND intent.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }
}
