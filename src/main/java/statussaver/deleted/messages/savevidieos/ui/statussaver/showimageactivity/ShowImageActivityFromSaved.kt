/*
 * Shows one saved media file passed in the intent, either in a VideoView for video and audio
 * extensions or in a zoomable PhotoView loaded through Glide, and wires the play, share, delete
 * and back buttons to listener objects built with this activity. Ads are observed only when the
 * launching intent carries adFlag 2 and the user is not premium with a network available. Playback
 * position is saved in onStop and restored in onRestart, and the coroutine Job created in onCreate
 * is cancelled in onDestroy.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads2.NativeAdController
import app.ads2.NetworkUtils
import app.ads2.PreferenceStore
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.showimage.callbacks.SavedDeleteAndShareClickListener
import app.showimage.callbacks.ShowImagePlayTimer
import app.showimage.callbacks.ShowImageFromSavedClickListener
import app.showimage.callbacks.ShowImageFromSavedNoOpClickListener
import app.showimage.callbacks.ShowImageFromSavedObserver
import app.showimage.callbacks.ShowImageFromSavedResultObserver
import app.showimage.callbacks.ShowImageFromSavedTouchListener
import app.showimage.callbacks.ShowImageViewModel as ShowImageFromSavedViewModel
import app.showimage.callbacks.ShowImageVideoCompletionListener
import statussaver.deleted.messages.savevidieos.R

class ShowImageActivityFromSaved : AppCompatActivity(), CoroutineScope {
    lateinit var shareDialog: Dialog
    lateinit var sourceFile: File
    lateinit var playbackFile: File
    /**
     * Starts at 0; onRestart sets it to 2 after restoring the paused video.
     */
    @JvmField var playbackState = 0
    /**
     * Holds the VideoView position from onStop plus one, so a stop at 5000 ms restores to 5001.
     */
    @JvmField var savedPosition = DEFAULT_VALUE
    @JvmField var countDownTimer: CountDownTimer? = null
    @JvmField var adShown = false
    /**
     * Null makes onBackPressed finish directly; no line in this class assigns it.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    private lateinit var job: Job
    val viewModel: ShowImageFromSavedViewModel by viewModel()
    /**
     * Koin resolves the store only when value is first read.
     */
    @JvmField val helperLazy: Lazy<PreferenceStore> = inject()
    @JvmField var adHelper: NativeAdController? = null
    @JvmField var backPressAdId = ""
    /**
     * Logs any uncaught coroutine exception and swallows it, so failures in this scope do not
     * crash the activity.
     */
    private val exceptionHandler = ExceptionLogger(CoroutineExceptionHandler)

    /**
     * job is lateinit and set in onCreate, so reading this context earlier throws.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        ShowImageFromSavedResultObserver(this, 0)
    )

    @SuppressLint("RestrictedApi")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_show_image)

        // A fresh Job per creation; onDestroy cancels it and with it every coroutine launched in
        // this scope.
        job = Job()

        @Suppress("UNUSED_VARIABLE")
        val progressBar: SeekBar = findViewById(R.id.media_progress)

        shareDialog = Dialog(this)
        shareDialog.requestWindowFeature(1)

        shareDialog.setCancelable(true)
        shareDialog.setContentView(R.layout.direct_share_dialog_layout)
        countDownTimer = ShowImagePlayTimer(this)

       // Ad observers are attached only when adFlag is present and equals 2; a missing flag, 1 or
       // any other value skips all ad setup.
       if (intent.hasExtra("adFlag") && intent.getIntExtra("adFlag", DEFAULT_VALUE) != 1) {
           if (intent.getIntExtra("adFlag", DEFAULT_VALUE) == 2) {
               backPressAdId =
                   getString(R.string.admob_ss_media_back_press_interstitial)
               observeInterstitialAd()
               observeNativeAd()
               viewModel.adRepository.adStatus.observe(this, ShowImageFromSavedObserver(this, 0))
           }
       }

        // The cast throws if the extra is missing or not a File, so callers must always pass it.
        sourceFile = intent.getSerializableExtra("file") as File
        playbackFile = File(sourceFile.absolutePath)

       // The download_img1 button is reused here with a delete icon.
       findViewById<ImageView>(R.id.download_img1).setImageResource(R.drawable.white_delete)

        // Matching is a plain suffix test on the path: clip.mp4 and clip.gif take the VideoView
        // branch, photo.jpg goes to Glide; only m4a requires the dot.
        if (sourceFile.absolutePath.endsWith("mp4") ||
            sourceFile.absolutePath.endsWith("3gp") ||
            sourceFile.absolutePath.endsWith("gif") ||
            sourceFile.absolutePath.endsWith("opus") ||
            sourceFile.absolutePath.endsWith("mp3") ||
            sourceFile.absolutePath.endsWith(".m4a")
        ) {
            findViewById<VideoView>(R.id.show_video)?.visibility = View.VISIBLE
            findViewById<PhotoView>(R.id.show_image)?.visibility = View.GONE
            findViewById<VideoView>(R.id.show_video)?.setVideoURI(Uri.fromFile(playbackFile))
            // Positions the video at 1 ms before the user presses play.
            findViewById<VideoView>(R.id.show_video)?.seekTo(1)
            findViewById<ImageView>(R.id.play_btn)?.visibility = View.VISIBLE
        } else if (!sourceFile.absolutePath.endsWith("opus")) {
            // Any exception while building the request is reported as out of memory.
            try {
                Glide.with(this)
                    .load(sourceFile.absolutePath)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .dontAnimate()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?, model: Any?,
                            target: Target<Drawable>?, isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide apply its own handling, here the no_image
                            // error drawable.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?, model: Any?,
                            target: Target<Drawable>?, dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide place the drawable into the PhotoView
                            // itself.
                            return false
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontTransform()
                    .into(findViewById<PhotoView>(R.id.show_image))
            } catch (ex: Exception) {
                Toast.makeText(this, "Device is Out of memory", Toast.LENGTH_SHORT).show()
            }
        }

        // The integer argument given to each listener class selects which action that instance
        // performs for this activity.
        findViewById<VideoView>(R.id.show_video).setOnClickListener(ShowImageFromSavedNoOpClickListener.INSTANCE)
        findViewById<VideoView>(R.id.show_video).setOnTouchListener(ShowImageFromSavedTouchListener(this))
        findViewById<VideoView>(R.id.show_video).setOnCompletionListener(ShowImageVideoCompletionListener(this))
        findViewById<ImageView>(R.id.play_btn).setOnClickListener(ShowImageFromSavedClickListener(this, 0))
       findViewById<ImageView>(R.id.rotate_img1)?.setOnClickListener(SavedDeleteAndShareClickListener(this, 0))
       findViewById<ImageView>(R.id.share_img1)?.setOnClickListener(ShowImageFromSavedClickListener(this, 1))
       findViewById<ImageView>(R.id.download_img1)?.setOnClickListener(SavedDeleteAndShareClickListener(this, 1))
        findViewById<ImageView>(R.id.showimg_back_btn)
            .setOnClickListener(ShowImageFromSavedClickListener(this, 2))
    }

    fun observeNativeAd() {
        // Premium users and offline devices never start observing the native ad.
        if (!viewModel.isPremium && NetworkUtils.isNetworkAvailable(this)) {
            viewModel.adRepository.nativeAd.observe(this, ShowImageFromSavedObserver(this, 1))
        }
    }

    fun observeInterstitialAd(){
        if (!viewModel.isPremium && NetworkUtils.isNetworkAvailable(this)) {
            // Set as soon as observation starts, before any ad has actually loaded or been
            // displayed.
            adShown = true
            viewModel.adRepository.interstitialAd.observe(this, ShowImageFromSavedResultObserver(this, 1))
        }
    }

    override fun onBackPressed() {
        if (!viewModel.isPremium) {
            // With an ad loaded, back shows it and this method does not finish the activity.
            if (interstitialAd != null) {
                interstitialAd?.show(this)
            } else {
                // isFinishing guards against calling finish a second time on repeated back
                // presses.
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


    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onRestart() {
        // Only mp4, opus and m4a paths get their position and play button restored here.
        if (sourceFile.absolutePath.endsWith("mp4") ||
            sourceFile.absolutePath.endsWith("opus") ||
            sourceFile.absolutePath.endsWith(".m4a")
        ) {
            findViewById<ImageView>(R.id.play_btn).setImageResource(R.drawable.video_icon_png)
            findViewById<ImageView>(R.id.play_btn).visibility = View.VISIBLE
            // Restores the position captured in onStop, before super.onRestart runs.
            findViewById<VideoView>(R.id.show_video).seekTo(savedPosition)
            playbackState = 2
        }
        Log.i("video_controller", "onRestart")
        super.onRestart()
    }

    override fun onStop() {
        super.onStop()
        // The position is read before pausing; the added one keeps a stop at 0 ms from restoring
        // to 0.
        savedPosition = findViewById<VideoView>(R.id.show_video).currentPosition + 1
        findViewById<VideoView>(R.id.show_video).pause()
        Log.i("video_controller", "onStop")
    }

    companion object {
        /**
         * Default for savedPosition and for the adFlag lookup when the extra is absent.
         */
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
    }

    /**
     * Built with the CoroutineExceptionHandler key so the coroutine machinery finds it as this
     * context's exception handler.
     */
    private class ExceptionLogger constructor(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("CoroutineException", "$exception handled !")
        }
    }

}
