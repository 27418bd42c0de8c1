/*
 * One click listener class for two buttons on the video status screen, chosen by the action code
 * given at construction. Code 0 shares the video at the activity's current position, and any other
 * code acts as a back press. The file list and position are read at click time.
 */
package app.status.list;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import app.ads2.KotlinUtilityKt;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity;

public final class StatusVideoClickListener implements View.OnClickListener {
    public final StatusListVideoActivity activity;
    
    public StatusVideoClickListener(StatusListVideoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }
    
    public final int action;
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // touches the activity class so it is initialized
                int marker = StatusListVideoActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // Any failure while sharing, such as a null list or a position outside it, is
                // swallowed, so the click simply does nothing.
                try {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "it.context");
                    ArrayList<File> files = activity.videoFiles;
                    Intrinsics.checkNotNull(files);
                    KotlinUtilityKt.shareStatus(context, new File(files.get(activity.position).getAbsolutePath()));
                } catch (Exception e) {
                }
                break;
            }
            // Any code other than 0, e.g. 1, goes through the activity's normal back handling.
            default: {
                int marker = StatusListVideoActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
        }
    }
}
