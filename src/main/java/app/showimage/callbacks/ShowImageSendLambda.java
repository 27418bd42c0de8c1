package app.showimage.callbacks;

import android.content.Context;
import android.view.View;

import app.ads2.KotlinUtilityKt;
import app.media.MediaFileInfo;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageSendLambda extends db.f_2 implements cb.a_2 {
    public final ShowImageActivity activity;
    public final View view;

    public ShowImageSendLambda(View view, ShowImageActivity showImageActivity) {
        super(0);
        this.view = view;
        this.activity = showImageActivity;
    }

    @Override
    public final Object a() {
        // Like the share action, but passes mode 2 to shareFile. Any exception is swallowed, so a
        // failed send leaves the screen unchanged.
        try {
            Context context = this.view.getContext();
            m8.a_2.f(context, "it.context");
            MediaFileInfo mediaFileInfo = this.activity.mediaItem;
            m8.a_2.d(mediaFileInfo);
            KotlinUtilityKt.shareFile(context, 2, mediaFileInfo.path);
        } catch (Exception unused) {
        }
        return ta.n_2.a;
    }
}
