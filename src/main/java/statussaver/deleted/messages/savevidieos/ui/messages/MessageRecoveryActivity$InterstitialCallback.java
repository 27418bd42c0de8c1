/*
 * Passed by showInterstitialAd as the second callback to loadAd, holding the index that method was
 * given and the activity. invoke always returns Unit. When the position is 2 it only checks that
 * the activity is non-null, and for any other position it does nothing.
 */
package statussaver.deleted.messages.savevidieos.ui.messages;

import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MessageRecoveryActivity$InterstitialCallback extends Lambda implements Function0 {
    public final int position;
    public final MessageRecoveryActivity activity;

    public MessageRecoveryActivity$InterstitialCallback(int position, MessageRecoveryActivity activity) {
        super(0);
        this.position = position;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (position == 2) {
            MessageRecoveryActivity activity = this.activity;
            int index = MessageRecoveryActivity.defaultIndex;
            Objects.requireNonNull(activity);
        }
        return Unit.INSTANCE;
    }

}
