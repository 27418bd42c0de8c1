/*
 * One click-listener class serves two buttons of the video viewer, chosen by the mode given at
 * construction. Mode 0 shares the video at the activity's current position, and any other mode
 * acts like the back button.
 */
package gallery;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.ads2.KotlinUtilityKt;
import app.ads2.VideoFileDetail;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity;

public final class VideoClickListener implements View.OnClickListener {

    /**
     * Fixed per instance. Only 0 is tested, so 1, 2 or a negative value all take the back path.
     */
    public final int mode;
    public final GalleryListVideoActivity activity;

    public VideoClickListener(GalleryListVideoActivity galleryListVideoActivity, int mode) {
        this.mode = mode;
        this.activity = galleryListVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                GalleryListVideoActivity activity = this.activity;
                int defaultPosition = GalleryListVideoActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The clicked view's context, not the activity, is used to start the share.
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "it.context");
                    ArrayList<VideoFileDetail> arrayList = activity.videoList;
                    Intrinsics.checkNotNull(arrayList);
                    // A null list, or a position outside it, throws inside the try and the share
                    // is silently dropped. For example, position 3 with 3 videos shares nothing.
                    String absolutePath = arrayList.get(activity.position).file.getAbsolutePath();
                    KotlinUtilityKt.shareStatus(context, new File(absolutePath));
                } catch (Exception unused) {
                }
                break;
            }
            default: {
                GalleryListVideoActivity activity = this.activity;
                int defaultPosition = GalleryListVideoActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
        }
    }
}
