/*
 * Shows one sticker pack from the "item" extra and lets the user add it to WhatsApp. onCreate
 * fills the header and, using StickerPackUtils.isPackAdded, shows either the "added" label or the
 * Add button. It fills a four-column grid from the files under filesDir/<sticker_pack_id>, and
 * when that path is missing it downloads the pack's zip there through StickerPackDownloader.
 * addPackToWhatsApp sends the ENABLE_STICKER_PACK intent with request code 200. onActivityResult
 * then updates the Add button and label, and shows UpdateWhatsAppDialogFragment when a cancel
 * returns no data. selectedPack and stickersAdapter hold the state; item, stickerPack and adapter
 * all read and write those two fields.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.NetworkUtils
import app.ads2.isWebp
import app.ads2.loadAd
import app.ads2.loadImage
import app.ads2.loadImageTransformed
import com.google.android.gms.ads.interstitial.InterstitialAd as FullScreenAd
import app.callbacks.CallbackDispatcher
import app.clicks.ClickHandler
import app.listeners.ClickHandler as ActivityClickListener
import app.braletor.StickerPackUtils
import app.stickers2.StickerDataViewModel
import app.stickers2.StickerPackDownloader
import app.stickers2.StickersAdapter
import app.ui.ConfirmDialogClickListener
import app.ui.DialogClickListener
import appcompat.BaseActivity
import com.downloader.request.DownloadRequestBuilder as DownloadSpec
import com.bumptech.glide.load.resource.bitmap.FitCenter as ImageTransformation
import app.logging.Analytics
import java.io.File
import org.koin.androidx.viewmodel.ext.android.getViewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem
import java.util.Objects

class DetailStickerActivity : BaseActivity() {
    /**
     * Resolved on first use. onCreate reads its "purchased" preference and observes its
     * purchaseResult.
     */
    private val purchaseViewModel by lazy {
        getViewModel(StickerDataViewModel::class, null, null)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Extra keys of the ENABLE_STICKER_PACK intent built in addPackToWhatsApp.
     */
    val stickerPackIdKey = "sticker_pack_id"
    val authorityKey = "sticker_pack_authority"
    val packNameKey = "sticker_pack_name"
    /**
     * onActivityResult compares against both this field and the literal 200, which is the same
     * value.
     */
    val packRequestCode = 200
    var item: StickersPacksListItem?
        get() = selectedPack
        set(value) { selectedPack = value }
    var adapter: StickersAdapter?
        get() = stickersAdapter
        set(value) { stickersAdapter = value }
    /** The pack under the name the click handlers use. */
    val stickerPack: StickersPacksListItem?
        get() = selectedPack
    /** [item] and [adapter] as fields, for the Java download listener (StickerPackDownloader). */
    @JvmField var selectedPack: StickersPacksListItem? = null
    @JvmField var stickersAdapter: StickersAdapter? = null
    var interstitialAd: FullScreenAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_sticker)
        // The cast throws if the extra is absent or has another type. The !! below then requires
        // the pack to have a sticker_pack_id.
        item = intent.getSerializableExtra("item") as StickersPacksListItem
        val addingStickerPackId = item?.sticker_pack_id
        if (StickerPackUtils.isPackAdded(this, addingStickerPackId!!)) {
            findViewById<TextView>(R.id.tvAddedStickerPack).visibility = VISIBLE
            findViewById<RelativeLayout>(R.id.addtoWA).visibility = GONE
            findViewById<TextView>(R.id.tvPreview).visibility = GONE
        } else {
            findViewById<TextView>(R.id.tvAddedStickerPack).visibility = GONE
            findViewById<RelativeLayout>(R.id.addtoWA).visibility = VISIBLE
            findViewById<TextView>(R.id.tvPreview).visibility = VISIBLE
        }
        val imageTransformation = ImageTransformation()
        // The header icon comes from the first sticker, so the pack needs at least one sticker or
        // the index lookup throws.
        if (this.isWebp(item!!.stickers[0])) {
            loadImageTransformed(
                this,
                item!!.stickers[0],
                findViewById(R.id.sticker_icon),
                imageTransformation
            )
        } else {
            loadImage(this, item!!.stickers[0], findViewById(R.id.sticker_icon))
        }
        findViewById<TextView>(R.id.sticker_txt).text =
            item?.sticker_pack_name
        findViewById<TextView>(R.id.sticker_publisher).text =
            item?.publisher
        adapter = StickersAdapter()
        // Four stickers per row.
        findViewById<RecyclerView>(R.id.detail_sticker_recycler)?.layoutManager =
            GridLayoutManager(
                this, 4
            )
        findViewById<RecyclerView>(R.id.detail_sticker_recycler)?.adapter = adapter
        // purchaseResult is observed only when no purchase is stored and the device is online at
        // creation time.
        if (!purchaseViewModel.tinyDb.preferences.getBoolean("purchased", false)) {
            if (NetworkUtils.isConnected(this)) {
                purchaseViewModel.repository.purchaseResult.observe(
                    this,
                    CallbackDispatcher(this)
                )
            }
        }

        findViewById<RelativeLayout>(R.id.addtoWA)?.setOnClickListener(
            ActivityClickListener(
                this
            )
        )
        findViewById<ImageView>(R.id.back_icon)?.setOnClickListener(ClickHandler(this))

        val file = File(filesDir, item?.sticker_pack_id)
        if (file.exists()) {
            // The folder already exists, so every entry in it goes to the adapter and the progress
            // bar is hidden because nothing needs downloading.
            adapter?.addWebpFiles(file.listFiles()!!)
            findViewById<ProgressBar>(R.id.detail_sticker_progreesBar)?.visibility = GONE
        } else {
            // The pack isn't stored locally yet, so fetch it
            val decompressor = (
                DownloadSpec(
                    item?.sticker_pack_zip_url,
                    File(filesDir, item?.sticker_pack_id).absolutePath,
                    File(filesDir, item?.sticker_pack_id).name + ".zip"
                )
            ).build()

            // The zip is saved as <sticker_pack_id>.zip inside filesDir/<sticker_pack_id>, so an
            // id "abc" gives filesDir/abc/abc.zip, the folder the existing-files branch above
            // lists on later visits.
            decompressor.start(StickerPackDownloader(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Rather than trusting RESULT_OK alone, this asks StickerPackUtils again, and the label
        // only switches if the pack now reports as added.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            val addingStickerPackId = item?.sticker_pack_id
            if (StickerPackUtils.isPackAdded(this, addingStickerPackId!!)) {
                findViewById<TextView>(R.id.tvAddedStickerPack).visibility = VISIBLE
                findViewById<RelativeLayout>(R.id.addtoWA).visibility = GONE
                findViewById<TextView>(R.id.tvPreview).visibility = GONE
            }
        }
        // A cancel brings the Add button back. A validation_error extra, when present, is shown as
        // a long toast.
        if (requestCode == packRequestCode && resultCode == RESULT_CANCELED) {
            findViewById<TextView>(R.id.tvAddedStickerPack).visibility = GONE
            findViewById<RelativeLayout>(R.id.addtoWA).visibility = VISIBLE
            findViewById<TextView>(R.id.tvPreview).visibility = VISIBLE
            if (data != null) {
                data.getStringExtra("validation_error")?.let {
                    Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                }
            } else {
                UpdateWhatsAppDialogFragment().show(supportFragmentManager, "sticker_pack_not_added")
            }
        }
    }

    /**
     * Explains that the pack could not be added. OK confirms, and the other button goes through
     * DialogClickListener, which both receive this fragment.
     */
    class UpdateWhatsAppDialogFragment : DialogFragment() {
        companion object {
            const val DEFAULT_INDEX = 0
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // activity!! requires the fragment to be attached when the dialog is built.
            return AlertDialog.Builder(activity!!).apply {
                setMessage(R.string.add_pack_fail_prompt_update_whatsapp)
                setCancelable(true)
                setPositiveButton(android.R.string.ok, ConfirmDialogClickListener(this@UpdateWhatsAppDialogFragment))
                setNegativeButton(
                    R.string.add_pack_fail_prompt_update_play_link,
                    DialogClickListener(this@UpdateWhatsAppDialogFragment)
                )
            }.create()
        }

        /** Opens a store page (the dialog's buttons name it openUrl). */
        fun openUrl(url: String) = openPlayStore(url)

        /**
         * The argument is parsed as a URI and the intent is limited to the com.android.vending
         * package. If that app cannot handle it, ActivityNotFoundException is caught and a toast
         * is shown instead.
         */
        fun openPlayStore(whatsAppPackageName: String) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(whatsAppPackageName)
                    `package` = "com.android.vending"
                })
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    activity,
                    R.string.cannot_find_play_store,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Loads the interstitial for the admob_add_to_wa_Interstitial unit through loadAd, using the
     * ad unit id from resources. On success the ad is kept in interstitialAd with
     * AddPackFullScreenCallback attached. The argument i only picks a branch of the failure
     * callback.
     */
    fun loadInterstitial(i: Int) {
        val addAdmob = getString(R.string.admob_add_to_wa_Interstitial)
        val tag = "admob_add_to_wa_Interstitial"
        // The ad waits for the Add button; once it is gone the pack is added.
        val onLoaded: (FullScreenAd) -> Unit = {
            interstitialAd = it
            interstitialAd?.fullScreenContentCallback = AddPackFullScreenCallback(this)
        }
        val onAdFailed: () -> Unit = {
            when (i) {
                1 -> {

                }
                2 -> {
                    Objects.requireNonNull(this)
                }
            }
        }
        loadAd(this, tag, addAdmob, onLoaded, onAdFailed)
    }

    fun addStickerPack() = addPackToWhatsApp()

    /**
     * The authority extra names the app's sticker content provider, and the id and name extras are
     * read from item, which must be non-null here.
     */
    fun addPackToWhatsApp() {
        val intent = Intent()
        intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        intent.putExtra(stickerPackIdKey, item!!.sticker_pack_id)
        intent.putExtra(authorityKey, "statussaver.deleted.messages.savevidieos.stickercontentprovider")
        intent.putExtra(packNameKey, item!!.sticker_pack_name)
        try {
            // The result arrives in onActivityResult under request code 200. If no app handles the
            // action, the exception is logged to Analytics and nothing else happens.
            startActivityForResult(intent, packRequestCode)
        } catch (e: ActivityNotFoundException) {
            Analytics.logException(e)
        }
    }

}
