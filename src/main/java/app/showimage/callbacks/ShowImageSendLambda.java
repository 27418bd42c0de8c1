/*
 * Shares the current media item's path through KotlinUtilityKt.shareFile with mode 2, using the
 * view's context. It matches ShowImageShareLambda except for that mode argument, which shareFile
 * interprets.
 */
package app.showimage.callbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.view.View;

import app.ads2.KotlinUtilityKt;
import models.MediaFileInfo;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageSendLambda extends Lambda implements Function0 {
    public final ShowImageActivity activity;
    public final View view;

    public ShowImageSendLambda(View view, ShowImageActivity showImageActivity) {
        super(0);
        this.view = view;
        this.activity = showImageActivity;
    }

    @Override
    public final Object invoke() {
        try {
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "it.context");
            MediaFileInfo mediaFileInfo = this.activity.mediaItem;
            // A null mediaItem throws here. The catch swallows it, as it does any sharing failure,
            // so nothing is reported and invoke still returns Unit.
            Intrinsics.checkNotNull(mediaFileInfo);
            KotlinUtilityKt.shareFile(context, 2, mediaFileInfo.path);
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
