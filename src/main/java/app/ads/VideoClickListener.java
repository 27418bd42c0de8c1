/*
 * Click handler for the video list activity whose action, fixed at construction, picks the
 * behaviour: 0 shares the video at the activity's currentPosition through shareVideo, and any
 * other value runs onBackPressed.
 */
package app.ads;

import android.net.Uri;
import android.view.View;

import java.util.ArrayList;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30;

public final class VideoClickListener implements View.OnClickListener {
    public final int action;
    public final StatusListVideoActivitySDK30 activity;

    public VideoClickListener(StatusListVideoActivitySDK30 activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                StatusListVideoActivitySDK30 activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any exception here, such as a null videoList or a position outside it, is caught
                // and dropped without logging.
                try {
                    ArrayList<DocumentFile> list = activity.videoList;
                    Intrinsics.checkNotNull(list);
                    // The index is the activity's currentPosition field, which VideoPagerListener
                    // moves as the user pages between videos.
                    Uri uri = list.get(activity.currentPosition).getUri();
                    Intrinsics.checkNotNullExpressionValue(uri, "listOfFilesModel!![adapterPosition].uri");
                    activity.shareVideo(uri);
                } catch (Exception e) {
                }
                return;
            }
            default: {
                StatusListVideoActivitySDK30 activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
        }
    }
}
