/*
 * Wraps the activity's onBackPressed in a no-argument Kotlin function so it can be handed to code
 * that expects a Function0. Each invoke runs the back handling once and returns Unit.
 */
package app.showimage.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageBackPressLambda extends Lambda<Unit> implements Function0<Unit> {
    public final ShowImageActivity activity;

    public ShowImageBackPressLambda(ShowImageActivity showImageActivity) {
        super(0);
        this.activity = showImageActivity;
    }

    @Override
    public final Unit invoke() {
        this.activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
