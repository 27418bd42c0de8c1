/*
 * Zero-argument callback that shares the video at the activity's current position through the
 * shared status helper, using the context of the view it was built with. Both the file list and
 * the position are read when it is invoked.
 */
package app.status.list;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.ads2.KotlinUtilityKt;
import app.util.ArityLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity;

public final class ShareVideoFunction extends ArityLambda<Object> implements Function0<Object> {
    public final StatusListVideoActivity activity;
    public final View view;
    
    public ShareVideoFunction(StatusListVideoActivity activity, View view) {
        super(0);
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public Object invoke() {
        ArrayList<File> files = activity.videoFiles;
        Intrinsics.checkNotNull(files);
        // An empty list leaves nothing to share and the callback just returns Unit; a null list
        // throws from checkNotNull.
        if (files.size() > 0) {
            // The share helper gets the view's context rather than the activity itself.
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            ArrayList<File> currentFiles = activity.videoFiles;
            Intrinsics.checkNotNull(currentFiles);
            String absolutePath = currentFiles.get(activity.position).getAbsolutePath();
            KotlinUtilityKt.shareStatus(context, new File(absolutePath));
        }
        return Unit.INSTANCE;
    }
}
