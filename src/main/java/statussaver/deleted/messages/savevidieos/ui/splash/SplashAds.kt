package statussaver.deleted.messages.savevidieos.ui.splash

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.LoadAdError

/** Splash ad modes (the priority of the splash interstitial's Remote Config slot). */
const val ADMOB_MODE = 0
const val FACEBOOK_MODE = 2
const val NO_AD_MODE = -1

/** Loads the splash interstitial from AdMob; the callbacks report loaded, failed and closed. */
fun loadAdmobInterstitialAd(
    context: Context,
    adUnitId: String,
    onLoaded: (InterstitialAd) -> Unit,
    onFailed: () -> Unit,
    onClosed: () -> Unit
) {
    val interstitialAd = InterstitialAd(context)
    interstitialAd.adUnitId = adUnitId
    interstitialAd.adListener = object : AdListener() {
        override fun onAdLoaded() = onLoaded(interstitialAd)
        override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
        override fun onAdClosed() = onClosed()
    }
    interstitialAd.loadAd(AdRequest.Builder().build())
}

/** Loads the splash interstitial from Audience Network; the callbacks as for AdMob. */
fun loadFacebookInterstitialAd(
    context: Context,
    placementId: String,
    onLoaded: (com.facebook.ads.InterstitialAd) -> Unit,
    onFailed: () -> Unit,
    onClosed: () -> Unit
) {
    val interstitialAd = com.facebook.ads.InterstitialAd(context, placementId)
    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
        override fun onAdLoaded(ad: Ad?) = onLoaded(interstitialAd)
        override fun onError(ad: Ad?, error: AdError?) = onFailed()
        override fun onInterstitialDismissed(ad: Ad?) = onClosed()
        override fun onInterstitialDisplayed(ad: Ad?) {}
        override fun onAdClicked(ad: Ad?) {}
        override fun onLoggingImpression(ad: Ad?) {}
    }).build())
}
