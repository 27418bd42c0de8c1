/*
 * Zero-argument callback that shares the video currently shown in StatusListVideoActivity, passing
 * 1 as the action code to shareVideo. It reads the activity's videoFiles and position each time it
 * is invoked, so it follows whichever page is current.
 */
package app.status.list;

import java.io.File;
import java.util.ArrayList;

import app.util.ArityLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity;

public final class FirstVideoActionFunction extends ArityLambda<Object> implements Function0<Object> {
    public final StatusListVideoActivity activity;
    
    public FirstVideoActionFunction(StatusListVideoActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        ArrayList<File> files = activity.videoFiles;
        Intrinsics.checkNotNull(files);
        // An empty list does nothing; a null list makes checkNotNull throw, and position must be a
        // valid index.
        if (files.size() > 0) {
            StatusListVideoActivity target = activity;
            ArrayList<File> currentFiles = activity.videoFiles;
            Intrinsics.checkNotNull(currentFiles);
            // A new File is built from the absolute path rather than passing the list element
            // itself.
            StatusListVideoActivity.shareVideo(target, 1, new File(currentFiles.get(activity.position).getAbsolutePath()));
        }
        return Unit.INSTANCE;
    }
}
