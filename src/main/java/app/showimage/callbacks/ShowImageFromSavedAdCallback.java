package app.showimage.callbacks;

import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageFromSavedAdCallback extends u4.j_2 {
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedAdCallback(ShowImageActivityFromSaved showImageActivityFromSaved) {
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final void b(u4.a_2 adError) {
    }

    @Override
    public final void a() {
    }

    /**
     * Clears the held ad first, then goes back, so closing the ad leads into the activity's back
     * handling. a() and b() do nothing here.
     */
    @Override
    public final void c() {
        this.activity.interstitialAd = null;
        this.activity.onBackPressed();
    }
}
