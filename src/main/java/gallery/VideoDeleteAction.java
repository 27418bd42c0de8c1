/*
 * A Kotlin no-argument lambda that hands the video at the activity's current position to the
 * static handleVideoAction with action code 1, after copying its absolute path into a new File.
 */
package gallery;

import java.io.File;
import java.util.ArrayList;

import app.ads2.VideoFileDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity;

public final class VideoDeleteAction extends Lambda implements Function0 {
    public final GalleryListVideoActivity activity;

    public VideoDeleteAction(GalleryListVideoActivity galleryListVideoActivity) {
        super(0);
        this.activity = galleryListVideoActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ArrayList<VideoFileDetail> arrayList = this.activity.videoList;
        Intrinsics.checkNotNull(arrayList);
        // Only a non-empty list is acted on. A null list throws from checkNotNull, and a position
        // past the end throws IndexOutOfBoundsException to the caller.
        if (arrayList.size() > 0) {
            GalleryListVideoActivity galleryListVideoActivity = this.activity;
            ArrayList<VideoFileDetail> arrayList2 = galleryListVideoActivity.videoList;
            Intrinsics.checkNotNull(arrayList2);
            VideoFileDetail videoFileDetail = arrayList2.get(this.activity.position);
            GalleryListVideoActivity.handleVideoAction(galleryListVideoActivity, 1, new File(videoFileDetail.file.getAbsolutePath()));
        }
        return Unit.INSTANCE;
    }
}
