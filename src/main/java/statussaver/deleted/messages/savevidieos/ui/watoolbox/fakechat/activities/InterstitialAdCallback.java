package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import u4.j_2;

/**
 * a() finishes the activity unless it is already finishing. c() clears the stored ad, so the next
 * back press takes the normal exit path.
 */
public final class InterstitialAdCallback extends j_2 {
  public final FakeChatActivity activity;

  @Override
  public void a() {
    if (!this.activity.isFinishing()) {
      this.activity.finish();
    }

  }

  @Override
  public void b(u4.a_2 error) {
  }

  @Override
  public void c() {
    this.activity.interstitialAd = null;
  }

  public InterstitialAdCallback(FakeChatActivity activity) {
    super();
    this.activity = activity;
  }
}
