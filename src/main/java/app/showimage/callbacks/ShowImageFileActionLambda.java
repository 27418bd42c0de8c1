/*
 * Shares the current media item's file from ShowImageActivity, using the clicked view's context.
 * invoke reads mediaItem when it runs, not when the lambda is built, so it shares whichever item
 * the activity holds at that moment. The path is wrapped in a File for shareStatus.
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

import java.io.File;

public final class ShowImageFileActionLambda extends Lambda implements Function0 {
    public final ShowImageActivity activity;
    public final View view;

    public ShowImageFileActionLambda(View view, ShowImageActivity showImageActivity) {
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
            // A null mediaItem throws here. The catch below swallows that, and any failure from
            // shareStatus, so the action silently does nothing.
            Intrinsics.checkNotNull(mediaFileInfo);
            String str = mediaFileInfo.path;
            KotlinUtilityKt.shareStatus(context, new File(str));
        } catch (Exception unused) {
        }
        return Unit.INSTANCE;
    }
}
