/*
 * Supplies the no-argument callback that ShowImageFromSavedResultObserver passes to loadAd, tagged
 * 0 or 2 by ad priority. invoke returns Unit for every variant. Variant 2 only reads a static
 * constant and the activity reference, so neither variant changes the screen's state.
 */
package app.showimage.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageFromSavedDismissLambda extends Lambda implements Function0 {
    public final int variant;
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedDismissLambda(int i, ShowImageActivityFromSaved showImageActivityFromSaved) {
        super(0);
        this.variant = i;
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 2:
                int i = ShowImageActivityFromSaved.REQUEST_CODE;
                this.activity.getClass();
                break;
        }
        return Unit.INSTANCE;
    }
}
