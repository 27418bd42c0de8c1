package app.showimage.callbacks;

import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageAdLoader extends db.f_2 implements cb.l_2 {
    public final ShowImageActivity activity;

    public ShowImageAdLoader(ShowImageActivity showImageActivity) {
        super(1);
        this.activity = showImageActivity;
    }

    @Override
    public final Object b(Object obj) {
        c5.a_2 interstitialAd = (c5.a_2) obj;
        m8.a_2.g(interstitialAd, "it");
        ShowImageActivity showImageActivity = this.activity;
        // The ad is stored before the callback is attached. interstitialAd then stays non-null
        // until ShowImageAdCallback.c() clears it.
        showImageActivity.interstitialAd = interstitialAd;
        interstitialAd.b(new ShowImageAdCallback(showImageActivity));
        return ta.n_2.a;
    }
}
