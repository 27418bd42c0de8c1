package app.showimage.callbacks;

import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

/**
 * a() closes the screen. c() clears interstitialAd, which lets the connectivity observer request
 * another one.
 */
public final class ShowImageAdCallback extends u4.j_2 {
    public final ShowImageActivity activity;

    public ShowImageAdCallback(ShowImageActivity showImageActivity) {
        this.activity = showImageActivity;
    }

    @Override
    public final void b(u4.a_2 adError) {
    }

    @Override
    public final void a() {
        this.activity.finish();
    }

    @Override
    public final void c() {
        this.activity.interstitialAd = null;
    }
}
