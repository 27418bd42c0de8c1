/*
 * Runs the app's launch screen. It checks in-app purchases and starts the media observer service
 * if storage write permission is granted. For non-premium users it picks a splash interstitial
 * network from a mode the view model publishes. Non-pro users see an intro layout whose start
 * button begins the countdown; pro users get the plain splash, and go straight home when offline.
 * proceedToHome cancels the countdown, opens HomeActivity and shows whichever interstitial was
 * stored; onStop cancels the countdown and onRestart starts it over once timerStarted is set.
 */
package statussaver.deleted.messages.savevidieos.ui.splash

import statussaver.deleted.messages.savevidieos.R
import app.ads2.NetworkUtils as ConnectivityUtils

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.facebook.ads.InterstitialAd
import com.notifications.firebase.services.MessagingService

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.splash_layout.*

import org.koin.androidx.viewmodel.ext.android.viewModel

import statussaver.deleted.messages.savevidieos.services.MediaObserverService
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity

class NewSplashActivity : AppCompatActivity(), BillingProcessor.IBillingHandler {

    /**
     * Its callbacks come back to this activity, and onBillingInitialized uses it to check the
     * product purchase.
     */
    private var billingClient: BillingProcessor? = null
    /**
     * Set only when the Facebook ad loads; proceedToHome shows it only if no AdMob ad object is
     * stored.
     */
    private var facebookInterstitial: InterstitialAd? = null
    /**
     * Set only when the AdMob ad loads; once set, proceedToHome never falls back to the Facebook
     * ad, even if this one reports not loaded.
     */
    private var admobInterstitial: com.google.android.gms.ads.InterstitialAd? = null
    var timer: CountDownTimer? = null
    var isPro = false
    private val splashViewModel by viewModel<SplashViewModel>()

    /** The splash's view model under the name the shared click and ad handlers use. */
    val adViewModel: SplashViewModel
        get() = splashViewModel

    /** Seconds left on the countdown, updated on each tick. */
    var skipCounter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        billingClient = BillingProcessor(this, getString(R.string.my_in_app), this)
        // The purchase check itself runs later, in onBillingInitialized.
        billingClient!!.initialize()

        splashViewModel.getPremium(this)

        if (!isMyServiceRunning(MediaObserverService::class.java)) {
            val serviceIntent = Intent(this, MediaObserverService::class.java)
            // Without WRITE_EXTERNAL_STORAGE granted, the service is not started here.
            if (hasStoragePermission()) startService(serviceIntent)
        }

        // 6000 ms in total with a tick every 1000 ms. It starts only from the start button, the
        // online pro branch, initAdsOnce or onRestart.
        timer = SplashCountDownTimer(this, 6000, 1000)

        MessagingService.register(this)

        // The !! throws if the view model returns null.
        isPro = splashViewModel.isProUser()!!
        if (!isPro) {
            setContentView(R.layout.activity_main)

            policy_statement.movementMethod = LinkMovementMethod.getInstance()
            policy_statement.setLinkTextColor(this.resources.getColor(R.color.white))
            lets_start_btn.setOnClickListener {

                Log.e("CountDownTimer", " timer 3")
                // The intro is passed: later starts show the logo and the countdown.
                splashViewModel.preferences.saveBoolean("isnew", true)

                (timer as CountDownTimer).start()
                // Lets onRestart restart the countdown after the activity returns from stop.
                timerStarted = true

                lets_start_btn.visibility = View.INVISIBLE
                avi1.visibility = View.VISIBLE

                splashViewModel.generateRemoteConfig()
            }

            avi1.show()
            splashViewModel.isPremium()
        } else {
            timerStarted = true

            // Offline pro users skip the countdown and go home at once, but the splash layout is
            // still set below.
            if (!ConnectivityUtils.isNetworkConnected(this)) {
                openHomeActivity()

            } else {
                Log.e("CountDownTimer", " timer 2")

                (timer as CountDownTimer).start()
            }

            setContentView(R.layout.splash_layout)
            avi.show()
            splashViewModel.isPremium()
        }

        if (!splashViewModel.isPremium() && !splashViewModel.isPremium()) {
            // ADMOB_MODE starts with AdMob, FACEBOOK_MODE starts with Facebook, and any other
            // value opens home at once.
            splashViewModel.getAdShowMode().observe(this, Observer {
                when(it) {
                    ADMOB_MODE -> loadInterstitialAd(0)
                    FACEBOOK_MODE -> showFacebookInterstitial(0)
                    else -> openHomeActivity()
                }
            })
        }
    }

    /**
     * A failure moves on only when attempt is 2, handing over to Facebook. For example,
     * FACEBOOK_MODE runs Facebook 0, then AdMob 1, and stops. ADMOB_MODE stops after one failed
     * AdMob load. loadSplashInterstitial(2) runs AdMob 2, then Facebook 2, then AdMob 3, and
     * stops.
     */
    private fun loadInterstitialAd(attempt: Int) {
        loadAdmobInterstitialAd(this, getString(R.string.admob_splash_interstitial),
            onLoaded = {
                this.admobInterstitial = it
            },
            onFailed = {
                if (attempt == 2) {
                    showFacebookInterstitial(attempt)
                }
            },
            onClosed = {
                openHomeActivity()
            })
    }

    /**
     * A failure always retries AdMob with attempt plus one; the attempt == 2 check there ends the
     * chain.
     */
    private fun showFacebookInterstitial(attempt: Int) {
        loadFacebookInterstitialAd(this, getString(R.string.facebook_splash_interstitial),
            onLoaded = {
                this.facebookInterstitial = it
            },
            onFailed = {
                loadInterstitialAd(attempt + 1)
            },
            onClosed = {
                openHomeActivity()
            })
    }

    /** Starts the countdown and the Remote Config fetch that decides the splash ad, once. */
    fun initAdsOnce() {
        // Calls after the first do nothing. timerStarted is left unchanged, so onRestart does not
        // restart a countdown begun here.
        if (adsStarted) return
        adsStarted = true
        (timer as CountDownTimer).start()
        splashViewModel.generateRemoteConfig()
    }

    private var adsStarted = false

    /** Loads the splash interstitial for the priority of its Remote Config slot. */
    fun loadSplashInterstitial(priority: Int) {
        loadInterstitialAd(priority)
    }

    fun proceedToHome() {
        // The !! throws if onCreate has not built the timer.
        timer!!.cancel()

        try {
            openHomeActivity()


            // The let returns whenever an AdMob object exists, loaded or not.
            admobInterstitial?.let {
                if (it.isLoaded) {
                    it.show()
                }
                return
            }

            facebookInterstitial?.let {
                if (it.isAdLoaded) {
                    it.show()
                }
                return
            }
        } catch (e: Exception) {

        }
    }

    override fun onPurchaseHistoryRestored() {

    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {

    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {

    }

    override fun onBillingInitialized() {
        // Refreshes the owned purchases before isPurchased reads them. Premium is only ever set to
        // true here, never cleared.
        billingClient!!.loadOwnedPurchasesFromGoogle()

        if (!splashViewModel.isPremium()) {
            if (billingClient!!.isPurchased(getString(R.string.product_id))) {
                splashViewModel.setPremium(true)
            }
        }
    }

    var timerStarted = false

    override fun onRestart() {
        // CountDownTimer.start() begins again from the full 6000 ms, so a user who comes back
        // after onStop waits the whole span again.
        if(timerStarted) {

            Log.e("CountDownTimer", " timer 1")

            (timer as CountDownTimer).start()
        }
        super.onRestart()
    }


    override fun onStop() {
        timer!!.cancel()
        super.onStop()
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the system will report; matching is by
        // fully qualified class name.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun hasStoragePermission(): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val res = ContextCompat.checkSelfPermission(this, permission)
        return (res == PackageManager.PERMISSION_GRANTED)
    }

    private fun openHomeActivity() {
        // CLEAR_TASK with NEW_TASK drops this splash from the task, so Back from home does not
        // return here. Every call launches home again, including calls from the timer and from ad
        // callbacks.
        startActivity(Intent(this, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
