package app.showimage.callbacks;

import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageFromSavedAdLoader extends db.f_2 implements cb.l_2 {
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedAdLoader(ShowImageActivityFromSaved showImageActivityFromSaved) {
        super(1);
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final Object b(Object obj) {
        c5.a_2 interstitialAd = (c5.a_2) obj;
        m8.a_2.g(interstitialAd, "it");
        ShowImageActivityFromSaved showImageActivityFromSaved = this.activity;
        // The ad is stored before the callback is attached. interstitialAd stays non-null until
        // ShowImageFromSavedAdCallback.c() clears it, which blocks further requests from the
        // connectivity observer.
        showImageActivityFromSaved.interstitialAd = interstitialAd;
        interstitialAd.b(new ShowImageFromSavedAdCallback(showImageActivityFromSaved));
        return ta.n_2.a;
    }
}
