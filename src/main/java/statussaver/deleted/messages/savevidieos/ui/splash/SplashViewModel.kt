package statussaver.deleted.messages.savevidieos.ui.splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.ads2.PreferenceStore
import app.callbacks.CallbackDispatcher
import app.data.DataRepository

/**
 * The splash screen's state: whether the intro was passed ("isnew"), the stored purchase
 * ("purchased"), the Remote Config fetch that fills the repository's ad slots, and the ad mode of
 * the splash interstitial read from the slot it fills.
 */
class SplashViewModel(private val repository: DataRepository) : ViewModel() {

    @JvmField
    val preferences: PreferenceStore = repository.preferences

    private var premium = false

    /** Reads the stored purchase flag. */
    fun getPremium(context: Context) {
        premium = preferences.preferences.getBoolean("purchased", false)
    }

    /** True once the user has passed the intro screen with its start button. */
    fun isProUser(): Boolean? = repository.getBoolean("isnew")

    fun isPremium(): Boolean = premium

    fun setPremium(purchased: Boolean) {
        premium = purchased
        repository.putBoolean("purchased", purchased)
    }

    /** Fetches Remote Config; on completion CallbackDispatcher fills the repository's ad slots. */
    fun generateRemoteConfig() {
        repository.remoteConfig.fetchAndActivate().addOnCompleteListener { CallbackDispatcher(repository).onComplete(it) }
    }

    /**
     * The splash interstitial's slot as an ad mode: its priority when it is to be shown
     * ([ADMOB_MODE], [FACEBOOK_MODE]), otherwise [NO_AD_MODE].
     */
    fun getAdShowMode(): LiveData<Int> =
        Transformations.map(repository.splashInterstitial) { if (it.show) it.priority else NO_AD_MODE }
}
