/*
 * A no-argument Kotlin function tagged with a variant number. invoke returns Unit for every
 * variant. Variant 2 only reads a static constant and the activity reference, so calling it leaves
 * the activity's state unchanged.
 */
package app.showimage.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageDismissLambda extends Lambda implements Function0 {
    public final int variant;
    public final ShowImageActivity activity;

    public ShowImageDismissLambda(int i, ShowImageActivity showImageActivity) {
        super(0);
        this.variant = i;
        this.activity = showImageActivity;
    }

    @Override
    public final Object invoke() {
        // Variants other than 2 skip the switch entirely and go straight to the return.
        switch (this.variant) {
            case 2:
                ShowImageActivity showImageActivity = this.activity;
                int i = ShowImageActivity.DEFAULT_VALUE;
                showImageActivity.getClass();
                break;
        }
        return Unit.INSTANCE;
    }
}
