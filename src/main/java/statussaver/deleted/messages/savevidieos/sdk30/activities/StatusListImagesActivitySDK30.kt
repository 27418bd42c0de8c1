/*
 * Pages through status images taken from MemoryCache and lets the user rotate, share or download
 * the one on screen, while also driving ad loading for non-premium users. onCreate copies the
 * cached list into statusImages, may drop an entry and shift the start position, then wires the
 * pager, two dialogs and click listeners from app.ads, each built with this activity and an int
 * tag. Saving reads the display name through the content resolver, checks two target folders and
 * copies on the IO dispatcher inside this activity's own coroutine scope. That scope's job is
 * created in onCreate and cancelled in onDestroy, and interstitialAd is filled by
 * showInterstitialAd and read by onBackPressed.
 */
package statussaver.deleted.messages.savevidieos.sdk30.activities

import app.privilin.StatusImagePagerAdapter
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.documentfile.provider.DocumentFile
import app.ads.ImagesClickListener
import app.ads.ImagesStateObserver
import app.ads.StatusImageClickListener
import app.ads.StoragePathUtils
import app.ads2.NativeAdController
import app.ads2.NetworkUtils
import app.ads2.PreferenceStore
import app.ads2.getStatusDir
import app.ads2.loadAd
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.callbacks.CallbackDispatcher
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusImageViewPager
import statussaver.deleted.messages.savevidieos.utils.MemoryCache
import app.gallery.PremiumState

class StatusListImagesActivitySDK30 : AppCompatActivity(), CoroutineScope {


    companion object {
        const val ZERO = 0

        // The form the share dialog's listeners (app.ads) call it in.
        @JvmStatic
        fun shareToWhatsApp(activity: StatusListImagesActivitySDK30, type: Int, uri: Uri) = activity.shareToWhatsApp(type, uri)
    }



    /**
     * Resolved from Koin only when .value is first read, not when the activity is constructed.
     */
    @JvmField val appSettings: Lazy<PreferenceStore> = lazy {
        getKoin().get<PreferenceStore>()
    }
    /**
     * Set to true as soon as showInterstitialAd starts, before any ad has loaded.
     */
    @JvmField var interstitialShown = false
    /**
     * Created in onCreate, so reading coroutineContext before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var job: Job // Define a job instance
    private val imageAdapter = StatusImagePagerAdapter()


    @JvmField var directShareDialog: Dialog? = null



    @JvmField var swipeHintDialog: Dialog? = null



    /**
     * Index the pager opens at, taken from the "position" extra and adjusted when an entry is
     * removed.
     */
    private var currentPosition = 0

    @JvmField var adLoader: NativeAdController? = null

    @JvmField var interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null

    @JvmField val statusImages: ArrayList<DocumentFile> = ArrayList()

    val viewModel by viewModel<PremiumState>()

    // The names the ad observers and buttons (app.ads) call these by.
    fun getPremiumHelper(): PremiumState = viewModel

    fun loadNativeAd() = loadBannerAd()

    /**
     * Each call that passes the checks in observePremiumState registers one more observer.
     */
    fun loadInterstitialAd() = observePremiumState()

    fun loadBackPressAd(tag: Int) = showInterstitialAd(tag)


    /**
     * Coroutines launched in this scope only log uncaught exceptions here instead of crashing the
     * app.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("CoroutineException", "$exception handled !")
        }
    }

    /**
     * Rebuilt on each read, and always includes the same job, so cancelling it in onDestroy stops
     * every coroutine started through launch.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status_list_images)
        val intent = intent
        // The download button is hidden only when the extra isFromGallery is true; a missing
        // intent or extras leaves it visible.
        if (intent != null && intent.extras != null && intent.getBooleanExtra("isFromGallery", false)) {
            findViewById<ImageView>(R.id.download_img1).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.download_img1).visibility = View.VISIBLE
        }
        job = Job() // Initialize the job

        observePremiumState()

        // Non-premium users get the banner flow and an adState observer with tag 0.
        if (!viewModel.getIsPremium()) {
            Log.e("test_ads", "is premium")
            loadBannerAd()

            viewModel.repository.adState.observe(this, ImagesStateObserver(this, 0))
        }

        try {
            // The !! throws when the cached list is null; the catch then leaves statusImages
            // empty, setPhotoList uncalled and currentPosition at 0.
            statusImages.addAll(MemoryCache.getInstance().wafilesStatusImagesURIs!!)

            // Only index 1 is checked for an empty path. Example: five entries, index 1 with an
            // empty path and position extra 3 give four entries and currentPosition 2, because the
            // remaining entries move down by one.
            if (statusImages.size > 1) {
                if (statusImages[1].uri.path == "") {
                    statusImages.removeAt(1)
                    currentPosition = intent.getIntExtra("position", 0) - 1

                } else {
                    currentPosition = intent.getIntExtra("position", 0)
                }
            } else {
                currentPosition = intent.getIntExtra("position", 0)
            }

            imageAdapter.setPhotoList(statusImages)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<StatusImageViewPager>(R.id.viewpager_images)?.adapter = imageAdapter
        findViewById<StatusImageViewPager>(R.id.viewpager_images)?.currentItem = currentPosition

        // The share dialog is built and given its layout here, but it is not shown here.
        directShareDialog = Dialog(this)
        directShareDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        directShareDialog!!.setCancelable(true)
        directShareDialog!!.setContentView(R.layout.direct_share_dialog_layout)

        // Any exception while building the hint dialog or wiring its two buttons is ignored.
        try {
            swipeHintDialog = Dialog(this, R.style.DialogTheme)
            swipeHintDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            swipeHintDialog!!.setCancelable(true)
            swipeHintDialog!!.setContentView(R.layout.status_hint_forswipe_layout)
            val hintwfcard = swipeHintDialog!!.findViewById<ImageView>(R.id.close_gift_card)
            val closehintdialog = swipeHintDialog!!.findViewById<Button>(R.id.skip_hint)

            hintwfcard.setOnClickListener(StatusImageClickListener(this, 2))
            closehintdialog.setOnClickListener(ImagesClickListener(this, 2))

        } catch (exception: Exception) {

        }

        // The hint appears only while the view model reports it has not yet been shown.
        when (!viewModel.isSwipeHintShown()) {
            true -> {
                swipeHintDialog!!.show()
            }

            false -> {

            }
        }

    // Tags for StatusImageClickListener: 0 is rotate, 1 download, 2 the hint's close card. Tags
    // for ImagesClickListener: 0 is share, 1 back, 2 skip hint.
    findViewById<ImageView>(R.id.rotate_img1)?.setOnClickListener(
        StatusImageClickListener(
            this,
            0
        )
    )
    findViewById<ImageView>(R.id.share_img1)?.setOnClickListener(
        ImagesClickListener(
            this,
            0
        )
    )

    findViewById<ImageView>(R.id.download_img1)?.setOnClickListener(
    StatusImageClickListener(
        this,
        1
    )
)
    findViewById<ImageView>(R.id.showimg_back_btn).setOnClickListener(
        ImagesClickListener(
        this,
        1
    ))



    }

    /**
     * Registers the adLoadState observer with tag 1 only for non-premium users with a network
     * connection. It is called from onCreate and through loadInterstitialAd.
     */
    fun observePremiumState() {
        if (!viewModel.getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            viewModel.repository.adLoadState.observe(this, ImagesStateObserver(this, 1))
        }
    }

    /**
     * Same premium and network guard as observePremiumState, but it observes bannerAdState through
     * a CallbackDispatcher.
     */
    fun loadBannerAd() {
        if (!viewModel.getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            Log.e("test_ads", "load banner")
            viewModel.repository.bannerAdState.observe(this, CallbackDispatcher(this))
        }
    }

    /**
     * Saves the currently shown image unless it
     * has already been saved to one of the
     * status directories.
     *
     */


    fun saveImageFile(v: Uri) {
        val filePaths = v
        // The first row's DISPLAY_NAME is used as the file name in both save folders. A null
        // cursor throws on the !! below.
        val cursor = contentResolver.query(
            filePaths, arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME),
            null, null, null
        )
        val columnIndex =
            cursor!!.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)
        cursor.moveToFirst()

        val fileNames = cursor.getString(columnIndex)
        cursor.close()

        val mediaStorageDir = File(getStatusDir(), fileNames)


        // A file with the same name in this second folder also counts as already saved, so no copy
        // is made.
        var rootDir2 = File(StoragePathUtils.resolveExternalPath("/Status Saver/WhatsApp Status/"))
        val isAlreadyExists =
            rootDir2.exists() && File(rootDir2, fileNames).exists()

        if (!mediaStorageDir.exists() && !isAlreadyExists) {
            launch(Dispatchers.Main) {
                try {

                    // The copy runs on IO while the coroutine suspends on Main. Success is judged
                    // only by the file existing afterwards, because copyImageFile does not
                    // rethrow.
                    val job = async(Dispatchers.IO) { copyImageFile(v, mediaStorageDir) }
                    job.await()
                    if (mediaStorageDir.exists()) {
                        Toast.makeText(this@StatusListImagesActivitySDK30, getString(R.string.saved_), Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        } else {
            Toast.makeText(this, getString(R.string.already_exits), Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Streams the content URI into the target file in 1024-byte chunks until read returns -1. On
     * any exception the partial file is deleted and the error logged, so no half-written file is
     * left to pass the exists check.
     */
    private fun copyImageFile(uri: Uri, mediaStorageDir: File) {
        try {
            contentResolver.openInputStream(uri)!!.use { insput ->
                FileOutputStream(mediaStorageDir).use { output ->
                    val buffer = ByteArray(1024)
                    var read: Int
                    while (true) {
                        read = insput.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            mediaStorageDir.delete()
            Log.e("Exception", e.toString())

        }
    }

    fun shareToWhatsApp(type: Int, uri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "application/octet-stream"
        share.type = "image/*"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        // 1 targets WhatsApp, anything else WhatsApp Business
        share.setPackage(if (type == 1) "com.whatsapp" else "com.whatsapp.w4b")
        // setPackage limits the chooser to that one package.
        startActivity(Intent.createChooser(share, "send"))
    }

    fun shareImage(uri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "application/octet-stream"
        // The final type is image/jpeg. The text extra is the share_txt string with a link
        // appended.
        share.type = "image/jpeg"
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_txt) + "https://link.example/app")
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(
            Intent.createChooser(
                share,
                getString(R.string.send)
            )
        )
    }

    /**
     * Non-premium users with a loaded interstitial see the ad instead of the activity closing. In
     * every other case finish is called unless the activity is already finishing, and super is
     * never called.
     */
    override fun onBackPressed() {
        if (!viewModel.getIsPremium()) {
            if (interstitialAd != null) {
                interstitialAd?.show(this)
            } else {
                if (isFinishing) {
            return
        } else {
            finish()
        }   }  }else {
            if (isFinishing) {
                return
            } else {
                finish()
            }
        }
    }

    /**
     * Cancelling the job cancels the scope's coroutines, so a pending save cannot show its toast
     * after destruction.
     */
    override fun onDestroy() {
        // on destroying cancel the job
        job.cancel()
        super.onDestroy()

    }

    /**
     * The tag argument is not read. The ad unit id comes from a string resource, and on load the
     * ad is kept for onBackPressed with a StatusListImagesListener callback attached.
     */
    fun showInterstitialAd(tag: Int) {
        interstitialShown = true
        val value = getString(R.string.admob_ss_media_back_press_interstitial)
        loadAd(this,
            "admob_ss_media_back_press_interstitial", value, {
                this.interstitialAd = it
                it.setFullScreenContentCallback(StatusListImagesListener(this))
            }, {
                // no follow-up action once the ad flow is over
            }
        )

    }

    }
