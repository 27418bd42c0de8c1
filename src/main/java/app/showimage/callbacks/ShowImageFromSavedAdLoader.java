/*
 * Counterpart of the ShowImageActivity loader for ShowImageActivityFromSaved: it takes a loaded
 * interstitial, keeps it on the activity and wires a ShowImageFromSavedAdCallback to it.
 * ShowImageFromSavedResultObserver creates one of these for each load request. Every ad that
 * arrives overwrites the one previously held in interstitialAd.
 */
package app.showimage.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

public final class ShowImageFromSavedAdLoader extends Lambda implements Function1 {
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedAdLoader(ShowImageActivityFromSaved showImageActivityFromSaved) {
        super(1);
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final Object invoke(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        // A null argument throws before the field is touched.
        Intrinsics.checkNotNullParameter(interstitialAd, "it");
        ShowImageActivityFromSaved showImageActivityFromSaved = this.activity;
        // The ad is stored before the callback is attached. interstitialAd stays non-null until
        // ShowImageFromSavedAdCallback.onAdShowedFullScreenContent() clears it, which blocks further requests from the
        // connectivity observer.
        showImageActivityFromSaved.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new ShowImageFromSavedAdCallback(showImageActivityFromSaved));
        return Unit.INSTANCE;
    }
}
