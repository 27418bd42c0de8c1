/*
 * A player callback for the video viewer that reacts to rotation and to next and previous
 * requests. It reads and writes the activity's position field and videoList directly, and feeds
 * the chosen file path to the activity's player. Orientation changes toggle the app bar, switch
 * layouts and store the IsInLandscapedModed flag in TinyDB. VideoSettingsListener reads that flag
 * before showing or hiding the app bar.
 */
package gallery;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.util.ArrayList;

import app.ads2.AdLoader;
import app.ads2.VideoFileDetail;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity;

public final class VideoPlayerController implements AdLoader.PlaybackCallback {
    public final GalleryListVideoActivity activity;

    public VideoPlayerController(GalleryListVideoActivity galleryListVideoActivity) {
        this.activity = galleryListVideoActivity;
    }

    @Override // app.ads2.AdLoader.PlaybackCallback
    public void onOrientationChanged(int i) {
        Configuration configuration;
        Resources resources2 = this.activity.getResources();
        Integer num = null;
        if (!(resources2 == null || (configuration = resources2.getConfiguration()) == null)) {
            num = Integer.valueOf(configuration.orientation);
        }
        // When the orientation is anything but 2, or cannot be read because resources or
        // configuration is null, the app bar is hidden, the landscape layout is applied and the
        // flag is set to true. Only a value of 2 shows the app bar, applies the portrait layout
        // and clears the flag.
        if (num == null || num.intValue() != 2) {
            AppBarLayout findViewById = (AppBarLayout) this.activity.findViewById(R.id.showimg_live_app_bar);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
            this.activity.setLandscapeLayout();
            this.activity.getTinyDB().saveBoolean("IsInLandscapedModed", true);
            return;
        }
        AppBarLayout findViewById2 = (AppBarLayout) this.activity.findViewById(R.id.showimg_live_app_bar);
        if (findViewById2 != null) {
            findViewById2.setVisibility(View.VISIBLE);
        }
        this.activity.setPortraitLayout();
        this.activity.getTinyDB().saveBoolean("IsInLandscapedModed", false);
    }

    @Override // app.ads2.AdLoader.PlaybackCallback
    public void playNext() {
        GalleryListVideoActivity galleryListVideoActivity = this.activity;
        int i = galleryListVideoActivity.position;
        ArrayList<VideoFileDetail> arrayList = galleryListVideoActivity.videoList;
        Intrinsics.checkNotNull(arrayList);
        // Stops at the last item. With 4 videos at position 3, the check 3 < 3 fails and nothing
        // changes; at position 2 it moves to 3 and loads that file.
        if (i < arrayList.size() - 1) {
            GalleryListVideoActivity galleryListVideoActivity2 = this.activity;
            int i2 = galleryListVideoActivity2.position + 1;
            // The position is advanced before the player check, so it moves even when no player
            // exists.
            galleryListVideoActivity2.position = i2;
            AdLoader adLoader = galleryListVideoActivity2.player;
            if (adLoader != null) {
                ArrayList<VideoFileDetail> arrayList2 = galleryListVideoActivity2.videoList;
                VideoFileDetail videoFileDetail;
                if (arrayList2 == null) {
                    videoFileDetail = null;
                } else {
                    videoFileDetail = arrayList2.get(i2);
                }
                Intrinsics.checkNotNull(videoFileDetail);
                adLoader.setVideoPath(videoFileDetail.file.getAbsolutePath());
            }
        }
    }

    @Override // app.ads2.AdLoader.PlaybackCallback
    public void playPrevious() {
        VideoFileDetail videoFileDetail;
        AdLoader adLoader;
        File file;
        // Everything runs inside the try, so any failure, such as an out-of-range index or a null
        // file, is swallowed. By then the position may already have been decremented.
        try {
            GalleryListVideoActivity galleryListVideoActivity = this.activity;
            int i = galleryListVideoActivity.position;
            // At position 0 the first video is loaded again rather than wrapping, and a negative
            // position does nothing. For example, position 2 moves to 1 and loads item 1.
            if (i > 0) {
                int i2 = i - 1;
                galleryListVideoActivity.position = i2;
                adLoader = galleryListVideoActivity.player;
                if (adLoader != null) {
                    ArrayList<VideoFileDetail> arrayList = galleryListVideoActivity.videoList;
                    if (arrayList == null) {
                        videoFileDetail = null;
                    } else {
                        videoFileDetail = arrayList.get(i2);
                    }
                    Intrinsics.checkNotNull(videoFileDetail);
                    file = videoFileDetail.file;
                } else {
                    return;
                }
            } else if (i != 0) {
                return;
            } else {
                galleryListVideoActivity.position = 0;
                adLoader = galleryListVideoActivity.player;
                if (adLoader != null) {
                    ArrayList<VideoFileDetail> arrayList2 = galleryListVideoActivity.videoList;
                    if (arrayList2 == null) {
                        videoFileDetail = null;
                    } else {
                        videoFileDetail = arrayList2.get(0);
                    }
                    Intrinsics.checkNotNull(videoFileDetail);
                    file = videoFileDetail.file;
                } else {
                    return;
                }
            }
            adLoader.setVideoPath(file.getAbsolutePath());
        } catch (Exception unused) {
        }
    }
}
