package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import app.util.f_2;

import java.util.Objects;

import ta.n_2;

/**
 * Holds the kind passed to loadInterstitial. Apart from requiring a non-null activity when kind is
 * 2, a() has no effect.
 */
public final class InterstitialLoadAction extends f_2 implements cb.a_2 {
  public final int kind;
  public final FakeChatActivity activity;

  @Override
  public Object a() {
    if (this.kind == 2) {
    Objects.requireNonNull(this.activity);
    }

    return n_2.a;
  }

  public InterstitialLoadAction(int kind, FakeChatActivity activity) {
    super(0);
    this.kind = kind;
    this.activity = activity;
  }
}
