package statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The add-to-WhatsApp interstitial's callback: the Add button shows the ad instead of adding, so
 * the pack is added once the ad is gone (closed, or it could not be shown). An ad shows once.
 */
class AddPackFullScreenCallback(private val activity: DetailStickerActivity) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        activity.interstitialAd = null
    }

    override fun onAdDismissedFullScreenContent() {
        activity.interstitialAd = null
        activity.addPackToWhatsApp()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        activity.interstitialAd = null
        activity.addPackToWhatsApp()
    }
}
