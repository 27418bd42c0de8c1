/*
 * A no-argument callback that returns Unit; its only check, requireNonNull on the activity, runs
 * only when mode is 2.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;

public final class InterstitialAction extends Lambda implements Function0 {
    public final GalleryActivity activity;

    public final int mode;

    public InterstitialAction(int mode, GalleryActivity activity) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Any other mode does nothing, and with a non-null activity mode 2 also has no effect.
        if (this.mode == 2) {
            Objects.requireNonNull(this.activity);
        }
        return Unit.INSTANCE;
    }
}
