package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import kotlin.Unit;

/**
 * Holds the kind passed to loadInterstitial. Apart from requiring a non-null activity when kind is
 * 2, invoke() has no effect.
 */
public final class InterstitialLoadAction extends Lambda implements Function0 {
  public final int kind;
  public final FakeChatActivity activity;

  @Override
  public Object invoke() {
    if (this.kind == 2) {
    Objects.requireNonNull(this.activity);
    }

    return Unit.INSTANCE;
  }

  public InterstitialLoadAction(int kind, FakeChatActivity activity) {
    super(0);
    this.kind = kind;
    this.activity = activity;
  }
}
