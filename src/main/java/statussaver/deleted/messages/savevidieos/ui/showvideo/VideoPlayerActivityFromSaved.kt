/*
 * Plays a saved video file in a fullscreen, keep-screen-on activity and keeps its layout, app bar
 * and ad views in step with the screen orientation. The preference "IsInLandscapedModed" is the
 * shared state: onCreate, onConfigurationChanged and onBackPressed write it, and onBackPressed
 * reads it to decide whether back leaves landscape or leaves the screen. Layout changes always go
 * through captureLayoutMetrics first, which fetches the video view's current params that
 * setLandscapeLayout and setPortraitLayout then edit and reapply. Ad loading happens only when the
 * launching intent carries adFlag 2, and a loaded interstitial is shown on the last back press.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.VideoView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.callbacks.SwitchRunnable
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads2.loadAd
import app.ads2.NativeAdController
import app.ads2.NetworkUtils
import app.ads2.PreferenceStore
import app.ads2.AdLoader as VideoPlayerController
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import statussaver.deleted.messages.savevidieos.R
import app.videoplayer.OrientationChangeListener
import app.videoplayer.VideoPlayerCallbacks
import app.videoplayer.VideoPlayerClickListener2
import app.videoplayer.VideoPlayerEventObserver
import app.videoplayer.VideoPlayerFromSavedClickListener
import app.videoplayer.VideoPlayerViewModel

class VideoPlayerActivityFromSaved : AppCompatActivity() {
    /**
     * Created in onCreate after the content view is set; onPause, onResume and onDestroy reach it
     * through safe calls, so they do nothing while it is null.
     */
    var mediaController: VideoPlayerController? = null
    lateinit var dialog: Dialog
    lateinit var videoItem: File
    lateinit var file: File
    @JvmField var nativeAdController: NativeAdController? = null

    /**
     * Set to true by loadInterstitialIfNeeded before it starts observing the interstitial ad
     * state.
     */
    var isBackPressAdShowing = false
    @JvmField var interstitialAd: InterstitialAd? = null

    @JvmField var videoLayoutParams: ViewGroup.LayoutParams? = null
    /**
     * Reads and writes go straight through to videoLayoutParams, so both names share one value;
     * the same holds for mDeviceWidth, mDeviceHeight, mSensorManager and mAccelerometer below.
     */
    var bannerParentLayout: ViewGroup.LayoutParams? by ::videoLayoutParams
    @JvmField var screenWidth: Int? = null
    var mDeviceWidth: Int? by ::screenWidth
    @JvmField var screenHeight: Int? = null
    var mDeviceHeight: Int? by ::screenHeight
    /** The step of the resize button (VideoPlayerClickListener2), 0 to 3. */
    @JvmField var resizeMode = 0
    var adCallback = 0
    var backPressLocation: String = ""
    @JvmField var sensorManager: SensorManager? = null
    var mSensorManager: SensorManager? by ::sensorManager
    @JvmField var sensor: Sensor? = null
    var mAccelerometer: Sensor? by ::sensor
    lateinit var mSettingsContentObserver: SettingsObserver
    /**
     * The -10000 start value differs from any real reading, so the first sensor event always
     * passes the change check; with this negative value a first x reading of 3.0 counts as a sign
     * flip and yields ROTATION_270.
     */
    var lastAccelX = -10000.0f
    var lastAccelY = -10000.0f
    @JvmField val sensorEventListener = RotationSensorListener()

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    val permissionLauncher: ActivityResultLauncher<IntentSenderRequest> = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), VideoPlayerCallbacks(this, 0))

    val prefs: PreferenceStore by inject()
    val preferences: PreferenceStore get() = prefs

    val insViewModel: VideoPlayerViewModel by viewModel()
    val viewModel: VideoPlayerViewModel get() = insViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videoplayer)
        Log.e("TestVideoSc", "onCreate-VideoPlayerActivity")
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        this.window.setFormat(PixelFormat.TRANSLUCENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The accelerometer may be null on devices without one; nothing here registers
        // sensorEventListener with it.
        mSensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        mAccelerometer = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Handler() with no argument binds to the current thread's looper, here the main thread,
        // so SettingsObserver.onChange runs on the main thread.
        val handler = Handler()
        mSettingsContentObserver = SettingsObserver(handler, insViewModel)
        // Passing true also reports changes to every URI under Settings.System, such as the
        // auto-rotate setting; onDestroy must unregister it because the application context
        // outlives this activity.
        applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true, mSettingsContentObserver
        )
        insViewModel.stateFlag.observe(
            this, VideoPlayerEventObserver(this, 0)
        )
        // Reset on every launch, so setAdVisibility leaves the native ad views untouched until
        // something sets this back to true.
        prefs.saveBoolean("IsAdmobNativeLoaded", false)

        // Only adFlag 2 sets up the back-press interstitial, the banner and the back-press ad
        // observer; any other value or no extra loads no ads.
        if (intent.hasExtra("adFlag") && intent.getIntExtra("adFlag", 0) == 1) {
        } else if (intent.hasExtra("adFlag") && intent.getIntExtra("adFlag", 0) == 2) {
            //interstitial
            backPressLocation = getString(R.string.admob_ss_media_back_press_interstitial)


            loadInterstitialIfNeeded()
            loadBannerAdIfNeeded()
            insViewModel.repository.backPressAdState.observe(
                this, VideoPlayerCallbacks(this, 2)
            )
        }

        // Prepared here but shown elsewhere; cancelable so back or an outside tap dismisses it.
        dialog = Dialog(this@VideoPlayerActivityFromSaved)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.direct_share_dialog_layout)
        findViewById<ImageView>(R.id.videoplayer_back_btn)?.setOnClickListener(
            VideoPlayerClickListener2(this, 0)
        )

        findViewById<ImageView>(R.id.repost_video)?.setOnClickListener(
            VideoPlayerFromSavedClickListener(this, 0)
        )
        findViewById<ImageView>(R.id.share_video)?.setOnClickListener(
            VideoPlayerClickListener2(this, 1)
        )
        findViewById<ImageView>(R.id.download_video)?.setOnClickListener(
            VideoPlayerFromSavedClickListener(this, 1)
        )
        findViewById<ImageView>(R.id.inner_app_video_crop)?.setOnClickListener(
            VideoPlayerClickListener2(this, 2)
        )

        findViewById<AppBarLayout>(R.id.showimg_app_bar).visibility =
            if (requestedOrientation == Configuration.ORIENTATION_LANDSCAPE) View.GONE else View.VISIBLE
        findViewById<AppBarLayout>(R.id.showimg_app_bar).visibility = View.GONE
        // Created before the orientation branch below and before the listeners are attached at the
        // end of onCreate.
        mediaController = VideoPlayerController(this)
        intent.extras?.let {
            Log.e("TestVideoSc", "intent.extras?.let")
            if (intent.hasExtra("file")) {
                Log.e("TestVideoSc", "intent.hasExtra")
                // The extra must be a serialized File; any other type makes this cast throw.
                // Without the "file" extra, videoItem and file stay uninitialized and no path is
                // set.
                videoItem = intent.getSerializableExtra("file") as File
                file = File(videoItem?.absolutePath!!)
                mediaController?.setVideoPath(file.absolutePath)
            }
        }

        // Uses the real current configuration, so an activity launched or recreated in landscape
        // starts with the landscape layout, no ads and the flag set.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.e("TestVideoSc", "rotateToLandScape")

            prefs.saveBoolean("IsInLandscapedModed", true)
            setLandscapeLayout()
            setAdVisibility(false)

        } else {
            Log.e("TestVideoSc", "rotateToPotrait")
            prefs.saveBoolean("IsInLandscapedModed", false)
            setPortraitLayout()
            setAdVisibility(true)

        }

        mediaController?.orientationChangeListener = OrientationChangeListener(this)
        mediaController?.switchRunnable = SwitchRunnable(this)
        mediaController?.playerCallbacks = VideoPlayerCallbacks(this, 1)
    }

    /**
     * Back steps down in stages: landscape first returns to portrait and stops there; otherwise a
     * controller in screen mode 0 gets a portrait request; only after that does back show the
     * interstitial or finish.
     */
    override fun onBackPressed() {
        // Example: in landscape the first back forces portrait and clears the flag without
        // leaving, so a second back is needed to exit.
        if (prefs.preferences.getBoolean("IsInLandscapedModed", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            prefs.saveBoolean("IsInLandscapedModed", false)
            setPortraitLayout()
            setAdVisibility(true)
        } else {
            val controller = mediaController
            if (controller != null && controller.getScreenMode() == 0) {
                controller.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                // The interstitial path does not call super.onBackPressed, so the activity stays
                // open while the ad shows; FLAG_KEEP_SCREEN_ON is cleared on both paths.
                if (interstitialAd != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    interstitialAd?.show(this@VideoPlayerActivityFromSaved)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    super.onBackPressed()

                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; mSettingsContentObserver is always initialized
        // by then because onCreate sets it before any branch.
        applicationContext.contentResolver.unregisterContentObserver(mSettingsContentObserver)
        // Disables the controller's orientation listener, drops every pending callback on its
        // handler and stops the video so nothing fires after destruction.
        mediaController?.let {
            it.orientationEventListener.disable()
            it.handler.removeCallbacksAndMessages(null)
            it.videoView.stopPlayback()
        }
    }

    /**
     * Edits the params object fetched by captureLayoutMetrics and assigns it back; reassigning
     * layoutParams makes the view lay out again with the new size. If the view is missing, the
     * params stay null and nothing changes.
     */
    fun setLandscapeLayout() {
        captureLayoutMetrics()

        bannerParentLayout?.width = ViewGroup.LayoutParams.WRAP_CONTENT

        bannerParentLayout?.height = ViewGroup.LayoutParams.MATCH_PARENT

        findViewById<VideoView>(R.id.video_view)?.layoutParams = bannerParentLayout
    }

    /**
     * Mirror of setLandscapeLayout: full width with wrapped height instead of wrapped width with
     * full height.
     */
    fun setPortraitLayout() {
        captureLayoutMetrics()

        bannerParentLayout?.width = ViewGroup.LayoutParams.MATCH_PARENT

        bannerParentLayout?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        findViewById<VideoView>(R.id.video_view)?.layoutParams = bannerParentLayout

    }

    /**
     * True shows and false hides; the app bar follows the flag every time, the native ad container
     * and view only when "IsAdmobNativeLoaded" is true.
     */
    fun setAdVisibility(flag: Boolean) {
        if (flag) {
            if (prefs.preferences.getBoolean("IsAdmobNativeLoaded", false)) {
                findViewById<ConstraintLayout>(R.id.videoPlayer_ad_container).visibility = View.VISIBLE
                findViewById<NativeAdView>(R.id.adMob_NativeView).visibility = View.VISIBLE
            }

            findViewById<AppBarLayout>(R.id.showimg_app_bar).visibility = View.VISIBLE
        } else {
            if (prefs.preferences.getBoolean("IsAdmobNativeLoaded", false)) {
                findViewById<ConstraintLayout>(R.id.videoPlayer_ad_container).visibility = View.GONE
                findViewById<NativeAdView>(R.id.adMob_NativeView).visibility = View.GONE
            }
            findViewById<AppBarLayout>(R.id.showimg_app_bar).visibility = View.GONE

        }
    }

    /**
     * Runs only if the manifest lets this activity handle orientation changes itself; other
     * orientation values such as undefined change nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = newConfig.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeLayout()
            prefs.saveBoolean("IsInLandscapedModed", true)
            setAdVisibility(false)
        } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitLayout()
            prefs.saveBoolean("IsInLandscapedModed", false)
            setAdVisibility(true)
        }
    }

    override fun onPause() {
        super.onPause()
        mediaController?.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaController?.resume()
    }

    /**
     * On success the ad is stored for onBackPressed and given SavedAdCallback for its full-screen
     * events; on failure interstitialAd keeps its previous value.
     */
    fun loadInterstitialAd(whoseAd: Int) {
        Log.e("admob_ad_interst", "called")
        loadAd(
            this,
            "admob_ss_media_back_press_interstitial",
            backPressLocation,
            {
                interstitialAd = it
                Log.e("admob_ad_interst", "OnLoaded")
                interstitialAd?.setFullScreenContentCallback(SavedAdCallback(this))
            },
            {
                Log.e("admob_ad_interst", "OnFailed")
                if (whoseAd == 2) {
                }
            })
    }

    /**
     * Width and height come from the deprecated Display getters and are null if windowManager or
     * the display is null.
     */
    fun captureLayoutMetrics() {
        bannerParentLayout = findViewById<VideoView>(R.id.video_view)?.layoutParams
        mDeviceWidth = windowManager?.defaultDisplay?.width
        mDeviceHeight = windowManager?.defaultDisplay?.height

    }

    /** The name the resize button (VideoPlayerClickListener2) calls it by. */
    fun prepareResize() = captureLayoutMetrics()

    /**
     * Skipped for premium users and when no network is available; the ad result arrives through
     * the observed interstitial state, not a return value.
     */
    fun loadInterstitialIfNeeded() {
        if (!insViewModel.getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            isBackPressAdShowing = true
            insViewModel.repository.interstitialAdState.observe(
                this, VideoPlayerCallbacks(this, 3)
            )

        }
    }


    /**
     * Skipped in landscape as well as for premium users or without a network, since landscape
     * hides the ad views anyway.
     */
    fun loadBannerAdIfNeeded() {
        if (resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            if (!insViewModel.getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
                insViewModel.repository.bannerAdState.observe(
                    this, VideoPlayerEventObserver(this, 1)
                )

            }
        }
    }

    /**
     * Infers device rotation from sign flips of the accelerometer's x and y readings and releases
     * a forced orientation when the device turns away from it.
     */
    inner class RotationSensorListener : SensorEventListener {
        override fun onSensorChanged(
            event: SensorEvent
        ) {
            try {

                // ACCELEROMETER_ROTATION is 1 when system auto-rotate is on; with it off or unset
                // (default 0), every event is ignored.
                if ((Settings.System.getInt(
                        this@VideoPlayerActivityFromSaved.contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION,
                        0
                    ) == 1)
                ) {
                    if (lastAccelX != event.values[0] || lastAccelY != event.values[1]) {
                        // A sign flip chooses the rotation, checked in order x then y: x from
                        // negative to positive gives 270, positive to negative gives 90, y from
                        // negative to positive gives 180, positive to negative gives 0, and no
                        // flip gives -1.
                        val rotation = if ((lastAccelX < 0.0f) && (event.values[0] > 0.0f)) Surface.ROTATION_270
                        else if ((lastAccelX > 0.0f) && (event.values[0] < 0.0f)) Surface.ROTATION_90
                        else if ((lastAccelY < 0.0f) && (event.values[1] > 0.0f)) Surface.ROTATION_180
                        else if ((lastAccelY > 0.0f) && (event.values[1] < 0.0f)) Surface.ROTATION_0
                        else -1

                        // Acts only when the inferred rotation disagrees with a forced
                        // orientation. Example: requestedOrientation is portrait and x goes from
                        // 2.0 to -1.0, giving ROTATION_90, so the lock is released.
                        if (-1 != rotation && (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180))) {
                            sendOrientationChange(rotation)
                            // UNSPECIFIED hands orientation back to the system, so the next
                            // physical rotation changes the screen.
                            this@VideoPlayerActivityFromSaved.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }

                        // Stored only when a reading changed, so the next flip is measured against
                        // the last distinct values.
                        lastAccelX = event.values[0]
                        lastAccelY = event.values[1]

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAccuracyChanged(
            sensor: Sensor?, accuracy: Int
        ) {
        }
    }

    private fun sendOrientationChange(orientation: Int) {

    }

    /**
     * Any change under Settings.System, not only auto-rotate, posts true to stateFlag, which
     * onCreate observes through VideoPlayerEventObserver.
     */
    class SettingsObserver(handler: Handler?, private val videoModel: VideoPlayerViewModel) :
        ContentObserver(handler) {

        override fun deliverSelfNotifications(): Boolean {
            return super.deliverSelfNotifications()
        }

        /**
         * postValue is used so the update is delivered on the main thread even if the handler were
         * null and onChange ran on another thread.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
			videoModel.stateFlag.postValue(true)

        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
