/*
 * Shows one status or recovered media item passed in the launching intent and lets the user play,
 * save, share or delete it. onCreate reads a MediaFileInfo from the "file" extra. Video, gif and
 * audio paths go to a VideoView, and every other path is loaded by Glide into a PhotoView. Click
 * listeners built with this activity call back into it. Saving runs on the activity's own
 * coroutine scope, whose Job is created in onCreate and cancelled in onDestroy. Interstitial ads
 * are set up only when the intent asks for them and the user is not premium.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import androidx.appcompat.app.AppCompatActivity
import app.ads2.NativeAdController
import app.ads2.NetworkUtils
import app.ads2.PreferenceStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import models.MediaFileInfo
import showimage.ActionClickListener
import app.showimage.callbacks.DeleteAndShareClickListener
import app.status.list.MediaScanListener
import app.showimage.callbacks.ShowImageFromSavedNoOpClickListener
import showimage.ResultCallback
import app.showimage.callbacks.ShowImageObserver
import app.showimage.callbacks.ShowImagePlayTimer
import showimage.ShowImageTouchListener
import app.showimage.callbacks.ShowImageViewModel
import showimage.VideoCompletionListener
import statussaver.deleted.messages.savevidieos.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileOutputStream

/**
 * Implements CoroutineScope so saveImage and saveVideo can call launch directly and inherit the
 * Main dispatcher, the job and the logging handler.
 */
class ShowImageActivity : AppCompatActivity(), CoroutineScope {
    private lateinit var job: Job
    /**
     * onRestart sets this to 2 when it restores a paused media position.
     */
    var playbackState = 0
    /**
     * Playback position in milliseconds, captured in onStop and restored in onRestart.
     */
    var savedPosition = 0
    @JvmField var mediaItem: MediaFileInfo? = null
    var mediaFile: File? = null
    /**
     * Created through Koin on first access rather than when the activity is constructed.
     */
    val viewModel: ShowImageViewModel by lazy(ShowImageViewModelProvider(this))
    var controlsTimer: CountDownTimer? = null
    var shareDialog: Dialog? = null
    @JvmField var adShown = false
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * Stays empty unless the intent's adFlag is 2.
     */
    var backPressAdUnit: String = ""
    /**
     * Registered under the CoroutineExceptionHandler key, so coroutineContext uses it as the
     * handler for uncaught coroutine exceptions.
     */
    private val eventCallback: CoroutineExceptionHandler = ExceptionLogger(CoroutineExceptionHandler)
    /**
     * Stays an unresolved Lazy, so Koin is only queried when a caller reads value.
     */
    @JvmField val preferences: Lazy<PreferenceStore> = lazy(PremiumServiceProvider(this))
    lateinit var statusStore: NativeAdController
    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ResultCallback(this, 0))
    private var toastMessage = ""

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_image)
        // Must run before any launch, because coroutineContext reads this lateinit job.
        job = Job()
        val mediaProgressBar = findViewById<SeekBar>(R.id.media_progress)
        shareDialog = Dialog(this)
        shareDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        shareDialog!!.setCancelable(true)
        shareDialog!!.setContentView(R.layout.direct_share_dialog_layout)
        controlsTimer = ShowImagePlayTimer(this)
        // For example, adFlag 2 loads the back-press interstitial and starts all three observers.
        // adFlag 1, 0 or 3, or no extra at all, leaves backPressAdUnit empty and interstitialAd
        // null.
        if (intent.hasExtra("adFlag") && intent.getIntExtra("adFlag", DEFAULT_VALUE) != 1) {
            if (intent.getIntExtra("adFlag", DEFAULT_VALUE) == 2) {
                backPressAdUnit =
                    getString(R.string.admob_ss_media_back_press_interstitial)
                loadInterstitialAd()
                observePremiumState()
                viewModel.repository.interstitialState.observe(this,
                    ShowImageObserver(this, 0))
            }

        }

        // The intent must carry a MediaFileInfo under "file". Without it, the !! below throws
        // during onCreate.
        mediaItem = intent.getParcelableExtra("file")
        mediaFile = File(mediaItem!!.path)
        // Type 12 gets the recovered-media header and a delete icon on the download button. Type
        // 11 gets the same icon further down, with a "Saved Status" header.
        if (mediaItem!!.type == 12) {
            val headerText = findViewById<TextView>(R.id.pl_header_txt)
            headerText.text = getString(R.string.media_recovered)
            val deleteImageView = findViewById<ImageView>(R.id.download_img1)
            deleteImageView.setImageResource(R.drawable.white_delete)
        }
        // Matching is case-sensitive, so "clip.MP4" falls through to Glide. gif and the audio
        // formats are routed to the VideoView along with mp4 and 3gp.
        if (mediaItem!!.path.endsWith(
                "mp4",
                ignoreCase = false,
            ) || mediaItem!!.path.endsWith("3gp", ignoreCase = false)  ||
                    mediaItem!!.path.endsWith("gif", ignoreCase = false) ||
                    mediaItem!!.path.endsWith("opus", ignoreCase = false) ||
                    mediaItem!!.path.endsWith("mp3", ignoreCase = false) || mediaItem!!.path.endsWith(".m4a", ignoreCase = false)
        ) {
            findViewById<VideoView?>(R.id.show_video)?.visibility = View.VISIBLE
            findViewById<PhotoView?>(R.id.show_image)?.visibility = View.GONE
            findViewById<VideoView?>(R.id.show_video)?.setVideoURI(Uri.fromFile(mediaFile))
            findViewById<VideoView?>(R.id.show_video)?.seekTo(1)
            findViewById<ImageView?>(R.id.play_btn)?.visibility = View.VISIBLE
        } else if (!mediaItem!!.path.endsWith("opus", ignoreCase = false)) {
            // Only exceptions thrown while starting the request are caught here. A file Glide
            // cannot decode shows the no_image error drawable instead.
            try {
                Glide.with(this)
                    .load(mediaItem!!.path)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .dontAnimate()
                    .listener(GlideImageListener())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontTransform()
                    .into(findViewById<PhotoView>(R.id.show_image))
            } catch (error: Exception) {
                Toast.makeText(this, "Device is Out of memory", Toast.LENGTH_SHORT).show()
            }
        }

        if (mediaItem!!.type == 11) {
            val deleteImageView = findViewById<ImageView>(R.id.download_img1)
            deleteImageView.setImageResource(R.drawable.white_delete)
            val headerText = findViewById<TextView>(R.id.pl_header_txt)
            headerText.text = "Saved Status"
        }
        // The video view gets a shared no-op click listener, while its touch and completion events
        // go to listeners built with this activity.
        findViewById<VideoView>(R.id.show_video).setOnClickListener(ShowImageFromSavedNoOpClickListener.INSTANCE)
        findViewById<VideoView>(R.id.show_video)
            .setOnTouchListener(ShowImageTouchListener(this))
        findViewById<VideoView>(R.id.show_video)
            .setOnCompletionListener(VideoCompletionListener(this))
        // The same listener classes are reused with an index for each button. The ?. lookups keep
        // layouts without rotate, share or download views from crashing.
        findViewById<ImageView>(R.id.play_btn).setOnClickListener(ActionClickListener(this, 0))
        findViewById<ImageView?>(R.id.rotate_img1)
            ?.setOnClickListener(DeleteAndShareClickListener(this, 0))
        findViewById<ImageView?>(R.id.share_img1)?.setOnClickListener(ActionClickListener(this, 1))
        findViewById<ImageView?>(R.id.download_img1)
            ?.setOnClickListener(DeleteAndShareClickListener(this, 1))
        findViewById<ImageView>(R.id.showimg_back_btn)
            .setOnClickListener(ActionClickListener(this, 2))
    }

    /**
     * Does nothing for premium users or when offline. Otherwise it sets adShown before any ad
     * exists and observes premiumState through ResultCallback.
     */
    fun loadInterstitialAd() {
        if (!viewModel.getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            adShown = true
            viewModel.repository.premiumState.observe(this,
                ResultCallback(this, 1))

        }
    }

    /**
     * Only mp4, opus and .m4a paths are restored: the play icon returns and the VideoView seeks to
     * the position saved in onStop. For example, a stop at 4200 ms stores 4201, and playback
     * resumes from there.
     */
    override fun onRestart() {
        if (mediaItem!!.path.endsWith("mp4", ignoreCase = false) || mediaItem!!.path.endsWith(
                "opus",
                ignoreCase = false,
            ) || mediaItem!!.path.endsWith(".m4a", ignoreCase = false)
        ) {
            val playView = findViewById<ImageView>(R.id.play_btn)
            playView.setImageResource(R.drawable.video_icon_png)
            playView.visibility = View.VISIBLE
            findViewById<VideoView>(R.id.show_video).seekTo(savedPosition)
            playbackState = 2
        }
        Log.i("video_controller", "onRestart")
        super.onRestart()
    }

    /**
     * Evaluated on each launch. It combines the main thread, the activity job that onDestroy
     * cancels, and ExceptionLogger.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + eventCallback

    /**
     * Writes the bitmap as a quality-100 JPEG into MessageRecovery/WhatsApp Statuses on external
     * storage, named after mediaFile. An existing file is never overwritten.
     */
    fun saveImage(image: Bitmap) {
        val ss = Environment.getExternalStorageDirectory().toString()
        val myDir = File(ss + "//MessageRecovery/WhatsApp Statuses")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val fileName = mediaFile!!.name
        val file = File(myDir, fileName)
        if (file.exists()){
            Toast.makeText(this, getString(R.string.already_exits), Toast.LENGTH_SHORT).show()
            return
        }
        // Compression runs on the IO dispatcher, and the scan and toast run back on Main after
        // await. If writing fails, the async block returns false and no message appears.
        launch(Dispatchers.Main) {
            try {
                val asyncDeferred = async(Dispatchers.IO) {

                    try {
                        FileOutputStream(file).use { out ->
                            image.compress(Bitmap.CompressFormat.JPEG, 100, out)
                            out.flush()
                        }
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
                val result = asyncDeferred.await()
                if (result) {
                    val photo1 = file
                    MediaScannerConnection.scanFile(this@ShowImageActivity, arrayOf(photo1.absolutePath), null,
                        MediaScanListener.INSTANCE)
                    Toast.makeText(this@ShowImageActivity, getString(R.string.saved_), Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies mediaFile byte for byte into Status Saver/WhatsApp Status on an IO thread, then scans
     * the target and shows toastMessage on Main. It also creates the MessageRecovery folder that
     * saveImage writes to.
     */
    fun saveVideo() {
        val s = Environment.getExternalStorageDirectory().toString()
        val myDir = File(s + "//MessageRecovery/WhatsApp Statuses")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val from = File(mediaFile!!.path)
            launch(Dispatchers.Main) {
            try {
                val asyncDeferred = async(Dispatchers.IO) {
                    val myDir1 = File(Environment.getExternalStorageDirectory().toString() + "//Status Saver/WhatsApp Status/")
                    if (!myDir1.exists()) {
                        myDir1.mkdirs()
                    }
                    val to = File(myDir1, from.name)
                    try {
                        toastMessage = "Unable to save"
                        if (to.exists()) {
                            // If the copy fails for any other reason, toastMessage keeps the
                            // failure message set above.
                            toastMessage = getString(R.string.already_exits)
                        }
                        // Does not overwrite; an existing target throws and keeps the "already exists" message
                        from.copyTo(to, false, 8 * 1024)
                        toastMessage = getString(R.string.saved_)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The target File is returned even when the copy failed. The scan and toast
                    // below therefore always run, and toastMessage alone tells success from
                    // failure.
                    to
                }
                // toastMessage is written on the IO thread and read here only after await, so this
                // toast shows the value the copy step left.
                val result = asyncDeferred.await()
                MediaScannerConnection.scanFile(
                    this@ShowImageActivity,
                    arrayOf(result.absolutePath),
                    null,
                    MediaScanListener.INSTANCE
                )
                Toast.makeText(this@ShowImageActivity, toastMessage, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same premium and network guard as loadInterstitialAd, but it observes premiumStatus through
     * ShowImageObserver.
     */
    fun observePremiumState() {
        if (!viewModel.getIsPremium() && NetworkUtils.isNetworkAvailable(this))
            viewModel.repository.premiumStatus.observe(this,
                ShowImageObserver(this, 1))
    }

    /**
     * A non-premium user with a loaded interstitialAd sees the ad, and this method does not finish
     * the activity. Otherwise the activity finishes unless it is already finishing.
     * super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        if (!viewModel.getIsPremium()) {
            if (interstitialAd != null) {
                interstitialAd!!.show(this)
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

    /**
     * Cancelling the job also cancels any saveImage or saveVideo coroutine still running.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Adding 1 means a stop at 0 ms stores 1, the same position onCreate seeks to.
        savedPosition = findViewById<VideoView>(R.id.show_video).currentPosition + 1
        findViewById<VideoView>(R.id.show_video).pause()
        Log.i("video_controller", "onStop")
    }
    companion object {
        /**
         * Fallback when adFlag cannot be read as an int. It is not 2, so it leaves ads off.
         */
        const val DEFAULT_VALUE = 0
    }
}
