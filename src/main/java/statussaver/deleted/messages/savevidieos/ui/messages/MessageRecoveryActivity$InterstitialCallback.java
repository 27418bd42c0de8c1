package statussaver.deleted.messages.savevidieos.ui.messages;

import app.util.f_2;

import java.util.Objects;

import ta.n_2;

/**
 * Passed to loadAd with the index from showInterstitialAd. It acts only when that index is 2, and
 * then only checks that the activity is non-null.
 */
public final class MessageRecoveryActivity$InterstitialCallback extends f_2 implements cb.a_2 {
    public final int position;
    public final MessageRecoveryActivity activity;

    public MessageRecoveryActivity$InterstitialCallback(int position, MessageRecoveryActivity activity) {
        super(0);
        this.position = position;
        this.activity = activity;
    }

    @Override
    public Object a() {
        if (position == 2) {
            MessageRecoveryActivity activity = this.activity;
            int index = MessageRecoveryActivity.defaultIndex;
            Objects.requireNonNull(activity);
        }
        return n_2.a;
    }

}
