/*
 * A no-argument Kotlin function object that, when invoked, shares the video at the activity's
 * currentPosition through shareVideo, the same call VideoClickListener's case 0 makes but without
 * a try block around it.
 */
package app.ads;

import android.net.Uri;

import java.util.ArrayList;

import androidx.documentfile.provider.DocumentFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30;

public final class VideoDownloadTask extends Lambda implements Function0 {
    public final StatusListVideoActivitySDK30 activity;

    public VideoDownloadTask(StatusListVideoActivitySDK30 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ArrayList<DocumentFile> arrayList = this.activity.videoList;
        Intrinsics.checkNotNull(arrayList);
        // With an empty list nothing is shared and Unit is returned; otherwise currentPosition
        // must lie within the list, since it is the index read next.
        if (arrayList.size() > 0) {
            StatusListVideoActivitySDK30 statusListVideoActivitySDK30 = this.activity;
            ArrayList<DocumentFile> arrayList2 = statusListVideoActivitySDK30.videoList;
            Intrinsics.checkNotNull(arrayList2);
            Uri uri = arrayList2.get(this.activity.currentPosition).getUri();
            Intrinsics.checkNotNullExpressionValue(uri, "listOfFilesModel!![adapterPosition].uri");
            statusListVideoActivitySDK30.shareVideo(uri);
        }
        return Unit.INSTANCE;
    }
}
