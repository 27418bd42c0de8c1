package statussaver.deleted.messages.savevidieos.ui.messages;

import u4.j_2;

/**
 * Attached to each loaded interstitial. c() clears the held ad so onBackPressed will not show it
 * again; a() finishes the activity.
 */
public final class InterstitialAdListener extends j_2 {
    public final MessageRecoveryActivity activity;

    @Override
    public void b(u4.a_2 result) {
    }

    @Override
    public void c() {
        activity.interstitialAd = null;
    }

    public InterstitialAdListener(MessageRecoveryActivity messageRecoveryActivity) {
        this.activity = messageRecoveryActivity;
    }

    @Override
    public void a() {
        activity.finish();
    }
}
