/*
 * Plays a list of status videos one at a time in a full-screen activity and lets the user save,
 * share or send the current one, rotating its layout between portrait and landscape. onCreate
 * copies the cached document list, starts the video at the intent's "position" through AdLoader,
 * then wires buttons, observers and player listeners that call back into the public methods here.
 * The "IsInLandscapedModed" preference is kept in step with the current orientation by onCreate,
 * onConfigurationChanged and onBackPressed, and it decides whether Back only returns to portrait
 * or leaves the screen. Ads load only while the user is not premium and a network is available,
 * and coroutines run on a Job created in onCreate and cancelled in onDestroy.
 */
package statussaver.deleted.messages.savevidieos.sdk30.activities

import app.privilin.StatusVideoPagerAdapter
import app.ads.BannerAdListener
import app.ads.StatusVideoClickListener
import app.ads.StoragePathUtils
import app.ads.VideoClickListener
import app.ads.VideoPagerListener
import app.ads.VideoStateObserver
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.database.ContentObserver
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.documentfile.provider.DocumentFile
import app.callbacks.ChangeListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.appbar.AppBarLayout
import app.ads2.AdLoader
import app.ads2.NativeAdController
import app.ads2.NetworkUtils
import app.ads2.PreferenceStore
import app.ads2.getStatusDir
import app.ads2.loadAd
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.utils.MemoryCache
import app.status.list.PremiumViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Acts as its own CoroutineScope, so launch calls inside it use coroutineContext below and share
 * one cancellable Job.
 */
class StatusListVideoActivitySDK30 : AppCompatActivity(), CoroutineScope {
    /**
     * Registered on the application content resolver in onCreate and unregistered in onDestroy; it
     * must be set before onDestroy runs, because reading an unset lateinit throws.
     */
    private lateinit var mSettingsContentObserver: SettingsObserver

    private val viewModel: PremiumViewModel by viewModel()



    @JvmField var sensorManager: SensorManager? = null
    @JvmField var rotationSensor: Sensor? = null
    /**
     * Delegates to rotationSensor, so the accelerometer stored in onCreate is also what outside
     * callers read through the JvmField.
     */
    private var accelerometer: Sensor? by ::rotationSensor
    var screenHeight: Int? = null
    var screenWidth: Int? = null
    var videoLayoutParams: ViewGroup.LayoutParams? = null
    @JvmField var interstitialShown = false
    /**
     * Alias for interstitialShown; setting it in showBackPressInterstitial sets the public field
     * too.
     */
    private var backPressShown: Boolean by ::interstitialShown
    var layoutOrientation = 0
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Alias for interstitialAd; the ad stored on a successful load is the one onBackPressed shows.
     */
    private var mInterstitialAd: InterstitialAd? by ::interstitialAd
    /**
     * Assigned in onCreate after the listeners are attached, so coroutineContext may only be read
     * after that point.
     */
    private lateinit var job: Job
    @JvmField var playerController: AdLoader? = null
    /**
     * Created with the activity and only refreshed in onRestart.
     */
    private val viewPager = StatusVideoPagerAdapter()
    @JvmField var adLoader: NativeAdController? = null
    val prefs: PreferenceStore by inject()
    @JvmField var fullscreenDialog: Dialog? = null
    /**
     * Filled once in onCreate from MemoryCache; currentPosition indexes into it.
     */
    @JvmField var videoList = ArrayList<DocumentFile>()


    @JvmField var currentPosition: Int = 0

    private val exceptionHandler = ExceptionLogger()


    /**
     * Combines the main dispatcher, the activity Job and ExceptionLogger, so coroutines update the
     * UI directly, stop when job is cancelled, and have uncaught failures logged rather than
     * thrown.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler


    /**
     * Observes adsEnabledLiveData with observer code 2 only when the user is not premium and
     * online; each call adds a new observer object tied to this activity's lifecycle.
     */
    private fun observePremiumState() {
        if (!viewModel.isPremium && NetworkUtils.isNetworkAvailable(this)) {
            viewModel.repository.adsEnabledLiveData.observe(
                this,
                VideoStateObserver(this@StatusListVideoActivitySDK30, 2)
            )
        }
    }


    private fun loadBannerAd() {
        Log.e("test_ads", "load banner")
        // A null resources or configuration gives a null orientation, which is not landscape and
        // so still loads the banner.
        val orientation = resources?.configuration?.orientation
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

                if (!viewModel.isPremium && NetworkUtils.isNetworkAvailable(this)) {
                    viewModel.repository.bannerAdLiveData.observe(
                        this,
                        BannerAdListener(this@StatusListVideoActivitySDK30, 1)
                    )
                }
            }

    }


    /**
     * Copies the picked video into getStatusDir() under its display name, unless a file with that
     * name exists there or in the resolved "/Status Saver/WhatsApp Status/" folder, in which case
     * it shows the "already exists" toast.
     */
    fun saveVideoFile(uri: Uri) {
        val projection = arrayOf(MediaStore.Video.Media.DISPLAY_NAME)
        // The projection asks only for DISPLAY_NAME, and the first row's value becomes the target
        // file name; the not-null assertion throws if the query returns no cursor.
        val returnCursor =
            contentResolver.query(uri, projection, null, null, null)!!
        val nameIndex = returnCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val fileName: String = returnCursor.getString(nameIndex)
        returnCursor.close()
        val imageFile = File(getStatusDir(), fileName)
        val path = File(StoragePathUtils.resolveExternalPath("/Status Saver/WhatsApp Status/"))
        var exits = false
        if (path.exists()) {
            val localFile = File(path, fileName)
            if (localFile.exists()) {
                exits = true
            }
        }
        if (!imageFile.exists() && !exits) {
            // The copy runs on the IO dispatcher and is awaited on the main thread, so the toast
            // is shown on the UI thread; cancelling job in onDestroy stops the wait, and no toast
            // follows.
            launch(Dispatchers.Main) {
                try {
                    val copied = async(Dispatchers.IO) {
                        try {
                            contentResolver.openInputStream(uri)!!.use { `in`: InputStream ->
                                FileOutputStream(imageFile).use { out ->
                                    val b = ByteArray(1024)
                                    var read: Int = -1
                                    // Copies in chunks of up to 1024 bytes: a 2500-byte stream is
                                    // written as 1024, 1024 and 452 bytes, and the next read
                                    // returns -1 to end the loop.
                                    while (`in`.read(b).also { read = it } != -1) {
                                        out.write(b, 0, read)
                                    }
                                }
                            }
                            true
                        } catch (e: Exception) {
                            // Removes the partly written file so a later save attempt does not
                            // take it for an existing copy and skip.
                            imageFile.delete()
                            Log.e("Exception", e.toString())
                            false
                        }
                    }.await()
                    if (copied) {
                        Toast.makeText(
                            this@StatusListVideoActivitySDK30,
                            getString(R.string.saved_),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            Toast.makeText(
                this@StatusListVideoActivitySDK30,
                getString(R.string.already_exits),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * In landscape the first Back press only returns to portrait and shows the ads again; in
     * portrait it clears the screen flags and either shows a loaded interstitial or finishes the
     * activity.
     */
    override fun onBackPressed() {
        try {
            if (prefs.preferences.getBoolean("IsInLandscapedModed", false)) {
                // Locks the activity to portrait; sensorListener sets the request back to
                // unspecified when the device turns.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    prefs.saveBoolean("IsInLandscapedModed", false)
                    setPortraitLayout()
                    setAdVisibility(true)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    if (!viewModel.isPremium) {
                        // When an ad is shown this branch does not call finish itself; it leaves
                        // the screen open behind the ad.
                        if (mInterstitialAd != null) {
                            mInterstitialAd!!.show(this)
                        } else {
                            if (!isFinishing) {
                                finish()
                            }
                        }
                    } else {
                        if (!isFinishing) {
                            finish()
                        }

                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_list_video)
        // Full screen, a translucent pixel format and keep-screen-on are set before any view work;
        // onBackPressed later clears the keep-screen-on flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setFormat(PixelFormat.TRANSLUCENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The download button is hidden only when "isFromGallery" is true; with no extras it stays
        // visible.
        if (intent != null && intent.extras != null) {
            if (intent.getBooleanExtra("isFromGallery", false)) {
                findViewById<ImageView>(R.id.download_img1).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.download_img1).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.download_img1).visibility = View.VISIBLE
        }


        if (requestedOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById<AppBarLayout>(R.id.showimg_live_app_bar).visibility = View.GONE
        } else {
            findViewById<AppBarLayout>(R.id.showimg_live_app_bar).visibility = View.VISIBLE
        }

        // for Auto rotation
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The observer uses a Handler on the current thread and watches all of Settings.System,
        // including descendants, so any system setting change posts true to premiumState.
        mSettingsContentObserver = SettingsObserver(Handler(), viewModel)
        applicationContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true,
            mSettingsContentObserver
        )

        // Observer code 1 reacts to premiumState, including the values posted by SettingsObserver.
        viewModel.premiumState.observe(this@StatusListVideoActivitySDK30, VideoStateObserver(this, 1))

        //Feed Ad
        prefs.saveBoolean("IsAdmobNativeLoaded", false)
        observePremiumState()
        if (!viewModel.isPremium) {
            Log.e("test_ads", "is premium")
            //banner
            loadBannerAd()

            //interstitial
            viewModel.repository.internetStatus.observe(
                this@StatusListVideoActivitySDK30,
                VideoStateObserver(this@StatusListVideoActivitySDK30, 0)
            )
        }

        findViewById<ImageView>(R.id.rotate_img1)?.setOnClickListener(StatusVideoClickListener(this, 0))
        findViewById<ImageView>(R.id.share_img1)?.setOnClickListener(VideoClickListener(this, 0))
        findViewById<ImageView>(R.id.download_img1)?.setOnClickListener(StatusVideoClickListener(this, 1))
        findViewById<ImageView>(R.id.showimg_back_btn).setOnClickListener(VideoClickListener(this, 1))
        findViewById<ImageView>(R.id.inner_app_video_crop)?.setOnClickListener(StatusVideoClickListener(this, 2))
        // Created here, before any button can start saveVideoFile, because the coroutine scope
        // needs it.
        job = Job()
        playerController = AdLoader(this)
        // Hidden here and then shown or hidden again by setAdVisibility just below, depending on
        // the current orientation.
        findViewById<AppBarLayout>(R.id.showimg_live_app_bar).visibility = View.GONE
        try {
            // A null cache or an out-of-range "position" throws inside this try, so the list may
            // stay empty and no video starts, but the activity still opens.
            videoList.addAll(MemoryCache.getInstance().waUrisStatusVids!!)
            Log.e(
                "live_video_list",
                "list ${videoList.size}"
            )
            currentPosition = intent.getIntExtra("position", 0)
            playerController?.playVideo(videoList[currentPosition].uri.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Uses the real configuration orientation so the stored preference matches what is on
        // screen when the activity is created.
        if (this.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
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
        // The listeners are attached after playVideo has been called, so they only see events from
        // that point on.
        playerController?.let {
            it.pagerListener = VideoPagerListener(this@StatusListVideoActivitySDK30)
            it.changeListener = ChangeListener(this@StatusListVideoActivitySDK30)
            it.adListener = BannerAdListener(this@StatusListVideoActivitySDK30, 0)
        }
        // The dialog is built once per activity and dismissed in onDestroy if it is still showing.
        fullscreenDialog = Dialog(this)
        fullscreenDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fullscreenDialog!!.setCancelable(true)
        fullscreenDialog!!.setContentView(R.layout.direct_share_dialog_layout)
    }


    fun updateScreenSize() {
        // Stores the player view's own LayoutParams object, so the width and height set by the two
        // layout methods change that same instance.
        videoLayoutParams = playerController?.videoView?.layoutParams

        // Display width and height as reported when called; a missing window manager or display
        // leaves them null.
        screenWidth = windowManager?.defaultDisplay?.width
        screenHeight = windowManager?.defaultDisplay?.height
    }


    /**
     * Landscape fills the height and sizes the width to the content; setPortraitLayout does the
     * reverse.
     */
    fun setLandscapeLayout() {
        updateScreenSize()
        videoLayoutParams?.let {
            it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }


    fun setPortraitLayout() {
        updateScreenSize()
        videoLayoutParams?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }


    /**
     * A null uri builds the intent but starts nothing; otherwise it opens a chooser with read
     * permission on the stream.
     */
    fun shareVideo(uri: Uri?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "application/octet-stream"
        shareIntent.type = "video/*"
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share_txt) + "https://link.example/app"
        )
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (uri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.send)))
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape and portrait are handled; any other orientation value leaves layout,
        // preference and ads unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setLandscapeLayout()
                prefs.saveBoolean("IsInLandscapedModed", true)
                setAdVisibility(false)

            }
            Configuration.ORIENTATION_PORTRAIT -> {
                setPortraitLayout()
                prefs.saveBoolean("IsInLandscapedModed", false)
                setAdVisibility(true)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines still running from saveVideoFile before the observer is removed and
        // the dialog dismissed.
        job.cancel()
        applicationContext.contentResolver.unregisterContentObserver(mSettingsContentObserver)
        if (fullscreenDialog!= null && fullscreenDialog!!.isShowing){
            fullscreenDialog!!.dismiss()
        }
    }


    override fun onPause() {
        super.onPause()
        playerController?.pause()
    }


    override fun onRestart() {
        // The adapter is refreshed before super.onRestart when the activity returns from the
        // stopped state.
        viewPager.refresh()
        super.onRestart()
    }


    override fun onResume() {
        super.onResume()
        playerController?.resume()
    }

    // Configure Ads While Orientation change
    fun setAdVisibility(isPortrait: Boolean) {
        // In portrait the app bar is always shown, and the native ad container and view are shown
        // too only when "IsAdmobNativeLoaded" is true; landscape hides them under the same rules.
        val adVisibility = if (isPortrait) View.VISIBLE else View.GONE
        if (prefs.preferences.getBoolean("IsAdmobNativeLoaded", false)) {
            findViewById<ConstraintLayout>(R.id.live_videos_ad_container)?.visibility =
                adVisibility
            findViewById<NativeAdView>(R.id.adMob_NativeView)?.visibility = adVisibility
        }
        findViewById<AppBarLayout>(R.id.showimg_live_app_bar)?.visibility = adVisibility
    }



    private fun showBackPressInterstitial(from: Int) {
        // Marked before the load completes, so the flag is true even if no ad arrives.
        backPressShown = true
        val interstitialId = getString(R.string.admob_ss_media_back_press_interstitial)
        loadAd(
            this,
            "admob_ss_media_back_press_interstitial",
            interstitialId,
            {
                // Stores the loaded ad for onBackPressed and attaches StatusListVideoListener as
                // its full-screen callback before it can be shown.
                mInterstitialAd = it
                it.setFullScreenContentCallback(
                    StatusListVideoListener(this)
                )
            },
            {
                if (from == 2) {

                }
            })
    }
    // The names the ad observers and buttons (app.ads) call these by.
    fun getPremiumHelper(): PremiumViewModel = viewModel

    /**
     * Here the "native" entry point loads the banner through loadBannerAd.
     */
    fun loadNativeAd() = loadBannerAd()

    fun loadInterstitialAd() = observePremiumState()

    fun loadBackPressAd(from: Int) = showBackPressInterstitial(from)

    companion object {
        const val REQUEST_NONE = 0

        @JvmStatic
        fun sendToWhatsApp(activity: StatusListVideoActivitySDK30, from: Int, uri: Uri) {
            val waIntent = Intent(Intent.ACTION_SEND)
            waIntent.type = "application/octet-stream"
            waIntent.setDataAndType(uri, "*/*")
            waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            waIntent.putExtra(Intent.EXTRA_STREAM, uri)
            waIntent.setPackage(if (from == 1) "com.whatsapp" else "com.whatsapp.w4b")
            activity.startActivity(Intent.createChooser(waIntent, "send"))

        }
    }
    /**
     * Both start far below zero, so the first event with a positive x counts as a sign change and
     * gives ROTATION_270.
     */
    private var lastX = -10000f
    private var lastY = -10000f



    @JvmField val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            try {
                // Acts only when the system auto-rotate setting is 1; with it off, or the setting
                // missing (default 0), events are ignored and lastX and lastY are not updated.
                if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {

                    // Sensor is on, proceed
                    if (lastX != event!!.values[0] || lastY != event.values[1]) {
                        var newOrientation =
                            -1 // Stays the same by default, assuming nothing happened
                        // The x sign changes are checked first, so a change in both axes is
                        // decided by x. For example, lastX -2 and new x 3 give ROTATION_270.
                        if (lastX < 0 && event.values[0] > 0) {
                            newOrientation = Surface.ROTATION_270
                        } else if (lastX > 0 && event.values[0] < 0) {
                            newOrientation = Surface.ROTATION_90
                        } else if (lastY < 0 && event.values[1] > 0) {
                            newOrientation = Surface.ROTATION_180
                        } else if (lastY > 0 && event.values[1] < 0) {
                            newOrientation = Surface.ROTATION_0
                        }

                        // If there was a change, set it
                        if ((newOrientation
                                    != -1) && (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (newOrientation == Surface.ROTATION_90 || newOrientation == Surface.ROTATION_270)
                                    ||
                                    (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && (newOrientation == Surface.ROTATION_0 || newOrientation == Surface.ROTATION_180)))
                        ) {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }
                        // Stored after every changed reading, even when no orientation change was
                        // detected, so the next event is compared with this one.
                        lastX = event.values[0]
                        lastY = event.values[1]
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }


    class SettingsObserver(
        handler: Handler,
        private val videoModel: PremiumViewModel
    ) : ContentObserver(handler) {
        /**
         * Ignores which setting changed and always posts true; postValue delivers it on the main
         * thread to the observer added in onCreate.
         */
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            videoModel.premiumState.postValue(true)
        }
    }

    /**
     * Keyed as a CoroutineExceptionHandler so coroutineContext picks it up; uncaught exceptions
     * from launch are only logged at debug level.
     */
    class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("CoroutineException", "$exception handled !")
        }
    }

}
