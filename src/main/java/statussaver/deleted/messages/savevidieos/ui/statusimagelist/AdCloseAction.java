/*
 * Zero-argument callback that showBackPressAd passes to the ad loader next to the load callback,
 * carrying the caller's action code. Each invoke returns Unit; with action 2 it only checks that
 * the activity is non-null.
 */
package statussaver.deleted.messages.savevidieos.ui.statusimagelist;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdCloseAction extends Lambda implements Function0 {
    public final int action;
    public final StatusListImagesActivity activity;

    public AdCloseAction(int action, StatusListImagesActivity activity) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (this.action == 2) {
            StatusListImagesActivity statusActivity = this.activity;
            int value = StatusListImagesActivity.DEFAULT_VALUE;
            Objects.requireNonNull(statusActivity);
        }
        return Unit.INSTANCE;
    }
}
