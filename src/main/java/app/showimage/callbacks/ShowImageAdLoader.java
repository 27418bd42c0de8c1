/*
 * Receives a loaded interstitial as a one-argument Kotlin function, stores it on the
 * ShowImageActivity and attaches a ShowImageAdCallback. That callback's show, failure and dismiss
 * events then act on the same activity. The activity's interstitialAd field is shared with that
 * callback and with the connectivity observer, which decides from it whether to request another
 * ad.
 */
package app.showimage.callbacks;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity;

public final class ShowImageAdLoader extends Lambda implements Function1 {
    public final ShowImageActivity activity;

    public ShowImageAdLoader(ShowImageActivity showImageActivity) {
        super(1);
        this.activity = showImageActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        // If the loader passes null this throws before anything is stored, so the activity keeps
        // its previous interstitialAd.
        Intrinsics.checkNotNullParameter(interstitialAd, "it");
        ShowImageActivity showImageActivity = this.activity;
        // The ad is stored before the callback is attached. interstitialAd then stays non-null
        // until ShowImageAdCallback.onAdShowedFullScreenContent() clears it.
        showImageActivity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new ShowImageAdCallback(showImageActivity));
        return Unit.INSTANCE;
    }
}
