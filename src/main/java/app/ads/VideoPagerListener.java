/*
 * Handles paging and orientation requests for the video list activity's player. The previous and
 * next handlers move the activity's shared currentPosition within videoList and pass the new
 * item's URI string to playerController.play; the share and open tasks read that same index. The
 * orientation handler swaps between landscape and portrait layouts, toggles ad visibility and
 * saves the "IsInLandscapedModed" flag that BannerAdListener reads.
 */
package app.ads;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import app.ads2.AdLoader;
import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30;

public final class VideoPagerListener implements AdLoader.NavigationListener {
    public final StatusListVideoActivitySDK30 activity;

    public VideoPagerListener(StatusListVideoActivitySDK30 statusListVideoActivitySDK30) {
        this.activity = statusListVideoActivitySDK30;
    }

    @Override
    public void onPreviousPage() {
        // Exceptions from the lookup or from play are swallowed, and by then currentPosition
        // already holds its new value.
        try {
            int i2 = this.activity.currentPosition;
            Uri uri2 = null;
            AdLoader adLoader;
            // Example: at position 3 the index becomes 2 and the third video plays; at position 0
            // the else branch keeps it at 0 and replays the first video.
            if (i2 > 0) {
                int i3 = i2 - 1;
                // The index moves before the player check, so without a playerController the
                // position changes but nothing plays.
                this.activity.currentPosition = i3;
                adLoader = this.activity.playerController;
                if (adLoader == null) {
                    return;
                }
                ArrayList<DocumentFile> arrayList = this.activity.videoList;
                if (arrayList != null) {
                    DocumentFile item = arrayList.get(i3);
                    if (item != null) {
                        uri2 = item.getUri();
                    }
                }
                Intrinsics.checkNotNull(uri2);
            } else {
                // A negative position returns without changing anything.
                if (i2 != 0) {
                    return;
                }
                this.activity.currentPosition = 0;
                adLoader = this.activity.playerController;
                if (adLoader == null) {
                    return;
                }
                ArrayList<DocumentFile> arrayList2 = this.activity.videoList;
                if (arrayList2 != null) {
                    DocumentFile item2 = arrayList2.get(0);
                    if (item2 != null) {
                        uri2 = item2.getUri();
                    }
                }
                Intrinsics.checkNotNull(uri2);
            }
            adLoader.play(uri2.toString());
        } catch (Exception unused) {
        }
    }

    @Override
    public void onOrientationChanged(int i) {
        Resources resources = this.activity.getResources();
        Configuration configuration;
        Integer num = null;
        // A missing Resources or Configuration leaves num null, which is handled like any
        // non-landscape value.
        if (resources != null && (configuration = resources.getConfiguration()) != null) {
            num = Integer.valueOf(configuration.orientation);
        }
        // Switch to landscape unless already in landscape, otherwise back to portrait
        if (num == null || num.intValue() != 2) {
            StatusListVideoActivitySDK30 statusListVideoActivitySDK30 = this.activity;
            statusListVideoActivitySDK30.setAdVisibility(false);
            statusListVideoActivitySDK30.setLandscapeLayout();
            // With ads hidden and this flag saved, BannerAdListener's visibility handler leaves
            // the app bar alone until portrait is restored.
            statusListVideoActivitySDK30.getPrefs().saveBoolean("IsInLandscapedModed", true);
            return;
        }
        this.activity.setAdVisibility(true);
        this.activity.setPortraitLayout();
        this.activity.getPrefs().saveBoolean("IsInLandscapedModed", false);
    }

    @Override
    public void onNextPage() {
        int i = this.activity.currentPosition;
        ArrayList<DocumentFile> arrayList = this.activity.videoList;
        Intrinsics.checkNotNull(arrayList);
        // The index advances only while below the last position: with 5 videos, position 3 moves
        // to 4, and at 4 the call does nothing.
        if (i < arrayList.size() - 1) {
            int i2 = this.activity.currentPosition + 1;
            this.activity.currentPosition = i2;
            // As in onPreviousPage, the position moves even when there is no playerController to
            // play the new item.
            AdLoader adLoader = this.activity.playerController;
            if (adLoader != null) {
                ArrayList<DocumentFile> arrayList2 = this.activity.videoList;
                Uri uri = null;
                if (arrayList2 != null) {
                    DocumentFile item = arrayList2.get(i2);
                    if (item != null) {
                        uri = item.getUri();
                    }
                }
                Intrinsics.checkNotNull(uri);
                adLoader.play(uri.toString());
            }
        }
    }
}
