package app.showimage.callbacks;

import android.content.Context;
import android.view.View;

import app.ads2.KotlinUtilityKt;
import app.media.MediaFileInfo;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

import java.io.File;

public final class ShowImageFileActionLambda extends db.f_2 implements cb.a_2 {
    public final ShowImageActivity activity;
    public final View view;

    public ShowImageFileActionLambda(View view, ShowImageActivity showImageActivity) {
        super(0);
        this.view = view;
        this.activity = showImageActivity;
    }

    @Override
    public final Object a() {
        // Uses shareStatus with a File built from mediaItem.path instead of shareFile with a mode.
        // Exceptions are swallowed and the tap does nothing.
        try {
            Context context = this.view.getContext();
            m8.a_2.f(context, "it.context");
            MediaFileInfo mediaFileInfo = this.activity.mediaItem;
            m8.a_2.d(mediaFileInfo);
            String str = mediaFileInfo.path;
            KotlinUtilityKt.shareStatus(context, new File(str));
        } catch (Exception unused) {
        }
        return ta.n_2.a;
    }
}
