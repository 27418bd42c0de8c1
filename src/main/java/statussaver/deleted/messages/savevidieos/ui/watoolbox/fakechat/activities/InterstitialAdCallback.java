package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissing the ad finishes the activity unless it is already finishing. Showing it, or failing
 * to, clears the stored ad, so the next back press takes the normal exit path.
 */
public final class InterstitialAdCallback extends FullScreenContentCallback {
  public final FakeChatActivity activity;

  @Override
  public void onAdDismissedFullScreenContent() {
    if (!this.activity.isFinishing()) {
      this.activity.finish();
    }

  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError error) {
    this.activity.interstitialAd = null;
  }

  @Override
  public void onAdShowedFullScreenContent() {
    this.activity.interstitialAd = null;
  }

  public InterstitialAdCallback(FakeChatActivity activity) {
    super();
    this.activity = activity;
  }
}
