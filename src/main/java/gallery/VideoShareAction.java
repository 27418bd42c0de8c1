/*
 * A Kotlin no-argument lambda that shares the video at the activity's current position. It uses
 * the context of the view captured at construction to start the share.
 */
package gallery;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.ads2.KotlinUtilityKt;
import app.ads2.VideoFileDetail;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity;

public final class VideoShareAction extends Lambda implements Function0 {
    public final GalleryListVideoActivity activity;
    /**
     * Held only for its context when the lambda is invoked.
     */
    public final View view;

    public VideoShareAction(GalleryListVideoActivity galleryListVideoActivity, View view) {
        super(0);
        this.activity = galleryListVideoActivity;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ArrayList<VideoFileDetail> arrayList = this.activity.videoList;
        Intrinsics.checkNotNull(arrayList);
        // An empty list shares nothing. Unlike VideoClickListener's share path, there is no try
        // here, so a null list or an out-of-range position throws to the caller.
        if (arrayList.size() > 0) {
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            ArrayList<VideoFileDetail> arrayList2 = this.activity.videoList;
            Intrinsics.checkNotNull(arrayList2);
            String absolutePath = arrayList2.get(this.activity.position).file.getAbsolutePath();
            KotlinUtilityKt.shareStatus(context, new File(absolutePath));
        }
        return Unit.INSTANCE;
    }
}
