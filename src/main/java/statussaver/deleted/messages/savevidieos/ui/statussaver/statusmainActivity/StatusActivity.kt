/*
 * Runs the status screen: a three-page pager of image, video and saved tabs under a header whose
 * open-app icon follows the chosen account, plus a selection mode that swaps that header for
 * select, share and download buttons. Header buttons get listener objects tagged with integers,
 * and those listeners call back into the share, delete, selection and account methods here; many
 * public methods are plain aliases for those callers. Share and delete act on the fragment of the
 * current pager page: API 30 and up use media-store or document URIs, older versions use
 * FileProvider URIs built from files. Every tab reloads on resume and on a new intent, and an
 * account switch notifies the registered CompletionListeners once. The activity is its own
 * CoroutineScope on the main dispatcher, tied to a Job made in onCreate and cancelled in
 * onDestroy.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity

import android.app.Activity
import android.app.NotificationManager
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.tabs.TabLayout

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.ads2.PreferenceStore
import app.ads2.NativeAdController
import app.ads2.NetworkUtils
import app.ads2.getDocumentFile
import app.ads2.loadAd
import app.ads2.getMediaType

import app.ui.Logger

import app.logging.Analytics

import app.fragment.TabFragmentAdapter

import app.data.DataRepository

import app.media.StatusScanListener

import app.callbacks2.CompletionListener

import app.home.HomeSharedViewModel

import app.status.fragment.DownloadAllVideosCoroutine
import app.status.fragment.DownloadDoneCoroutine

import app.statussave.DownloadAllImagesJob
import app.statussave.ShowSaveResultJob

import app.util3.ScopeUtils.isServiceRunning

import app.statusactions.StatusActivityClickListener
import app.statusactions.StatusPopupClickListener
import app.statusactions.AdConfigObserver
import app.statusactions.AdStateObserver
import app.statusactions.FragmentLookup
import app.statusactions.StatusPageChangeListener
import app.statusactions.StatusViewModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.BooleanRef

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.services.StatusService
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment.StatusDownloadFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment
import statussaver.deleted.messages.savevidieos.utils.MediaType
import statussaver.deleted.messages.savevidieos.utils.SmartViewPagerWithSlide

import java.io.File
import java.util.ArrayList

/**
 * Implementing CoroutineScope makes `launch` on this activity use coroutineContext below; `job`
 * must be assigned in onCreate before that context is read, or the lateinit access throws.
 */
class StatusActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Resolved from Koin on first use, so nothing here touches the container before onCreate;
     * loadWhatsAppPaths reads the stored folder tree URIs from this store.
     */
    val prefs: PreferenceStore by lazy {
        getKoin().get<PreferenceStore>()
    }
    /**
     * Filled by preloadInterstitialAd once an ad has loaded; while it is non-null, a back press
     * outside selection mode shows the ad instead of finishing the activity.
     */
    @JvmField var interstitialAd: InterstitialAd? = null
    /**
     * The order of addFragment calls in onCreate fixes the page indexes 0 image, 1 video, 2 saved,
     * which share, deleteSelected and refreshCurrentTab test against.
     */
    val tabAdapter: TabFragmentAdapter = TabFragmentAdapter(supportFragmentManager, 0)
    val homeViewModel: HomeSharedViewModel by lazy {
        getViewModel<HomeSharedViewModel>(HomeSharedViewModel::class)
    }
    /**
     * Supplies statusAccounts (an account code where 1 and 2 pick separate apps and 0, 3 and 4
     * pick the regular one), isPremium and the repository LiveData that the ad observers watch.
     */
    val statusViewModel: StatusViewModel by lazy {
        getViewModel<StatusViewModel>(StatusViewModel::class)
    }
    /**
     * Holds the DocumentFile folders that loadWhatsAppPaths assigns from stored tree URIs.
     */
    val dataRepository: DataRepository by lazy {
        getKoin().get<DataRepository>()
    }
    @JvmField var popupWindow: PopupWindow? = null
    /**
     * True from enterSelectionMode until exitSelectionMode; onBackPressed and clearPageState check
     * it before doing anything else.
     */
    var isSelectionMode = false
    var isInSelection = false
    lateinit var job: Job
    /**
     * Main dispatcher plus job plus handler: every child launched here is cancelled together with
     * job, and an uncaught failure goes to the handler below instead of reaching the thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler
    /**
     * Only logs, so a coroutine of this scope that throws ends quietly. The coroutineContext
     * getter reads this field only after construction, so declaring it later in the class is fine.
     */
    val exceptionHandler: CoroutineExceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            Log.d("CoroutineException", "$exception handled !")
        }

    }
    /**
     * Stays null until onCreate or the first addCompletionListener creates it; reloadForAccount
     * notifies a copy of it.
     */
    var completionListeners: MutableList<CompletionListener>? = null
    /**
     * onAdStateChanged asks for a banner only while this is null.
     */
    @JvmField var bannerAd: NativeAdController? = null
    /**
     * Checks run in order: an open selection is closed first, then a loaded interstitial is shown,
     * and only then does the activity finish; isFinishing stops a second finish call.
     */
    override fun onBackPressed() {
        if (isSelectionMode) {
            exitSelectionMode()
        } else {
            if (interstitialAd != null) {
                interstitialAd?.show(this)
            } else {
                if (!isFinishing) {
                    finish()
                }
            }
        }
    }
    /**
     * Each preference key holds a tree URI string that getDocumentFile turns into a folder; twelve
     * folders are set, six for each of two apps (images, voice notes, documents, video, audio,
     * statuses).
     */
    fun loadWhatsAppPaths() {

        dataRepository.mrWhatsAppImages = getDocumentFile(this, prefs.getString("mrWhatsAppImages"))
        dataRepository.mrWhatsAppVN = getDocumentFile(this, prefs.getString("mrWhatsAppVN"))
        dataRepository.mrWhatsAppDocs = getDocumentFile(this, prefs.getString("mrWhatsAppDocs"))
        dataRepository.mrWhatsAppVideo = getDocumentFile(this, prefs.getString("mrWhatsAppVideo"))
        dataRepository.mrWhatsAppAudio = getDocumentFile(this, prefs.getString("mrWhatsAppAudio"))
        dataRepository.whatsAppStatuses = getDocumentFile(this, prefs.getString("WhatsAppStatuses"))
        dataRepository.mrWhatsAppBusinessImages = getDocumentFile(this, prefs.getString("mrWhatsAppBusinessImages"))
        dataRepository.mrWhatsAppBusinessVN = getDocumentFile(this, prefs.getString("mrWhatsAppBusinessVN"))
        dataRepository.mrWhatsAppBusinessDocs = getDocumentFile(this, prefs.getString("mrWhatsAppBusinessDocs"))
        dataRepository.mrWhatsAppBusinessVideo = getDocumentFile(this, prefs.getString("mrWhatsAppBusinessVideo"))
        dataRepository.mrWhatsAppBusinessAudio = getDocumentFile(this, prefs.getString("mrWhatsAppBusinessAudio"))
        dataRepository.whatsAppBusinessStatuses = getDocumentFile(this, prefs.getString("WhatsAppBusinessStatuses"))

    }
    /**
     * Acts only while the pager is on page 2, the saved tab. From API 30 on, files are not deleted
     * here: their media-store URIs are gathered and the system delete-confirmation dialog is
     * started through the fragment's launcher. Below API 30, each selected file is deleted through
     * its FileProvider URI and rescanned, and then the tab reloads.
     */
    fun deleteSelected() {
        if (findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).currentItem == 2) {
            val statusDownloadFragment = FragmentLookup.getFragment(this, R.id.download_fragment) as StatusDownloadFragment
            if (Build.VERSION.SDK_INT >= 30) {
                // Look up the media-store entries of the selected files and ask the user to confirm their deletion
                val arrayList = ArrayList<Uri>()
                // The do-while body runs at least once, so it is entered only when there is a
                // selected position.
                val i2 = statusDownloadFragment.adapter.selectedPositions.size
                if (i2 > 0) {
                    var i = 0
                    do {
                        Logger.logWithIndex(i, "1position|:", "adapter:")
                        // Positions outside the file list are skipped; for example, with
                        // selections [0, 5] and three files, only position 0 is handled.
                        if (statusDownloadFragment.adapter.selectedPositions[i] > -1 && statusDownloadFragment.adapter.selectedPositions[i] < statusDownloadFragment.adapter.files.size) {
                            val readExternalStorage1 = statusDownloadFragment.adapter.selectedPositions[i]
                            var uri: Uri? = null
                            // Images are looked up in the Images table; every other type goes to
                            // the Video table, so a file that neither table holds yields no URI
                            // and stays in place.
                            if (getMediaType(statusDownloadFragment.adapter.files[readExternalStorage1].absolutePath) == MediaType.IMAGE) {
                                val filePath = statusDownloadFragment.adapter.files[readExternalStorage1].absolutePath
                                try {
                                    val file = File(filePath)
                                    Analytics.log("checkDelete- $file")
                                    if (file.exists()) {
                                        val contentResolver = statusDownloadFragment.activity?.contentResolver!!
                                        val arrayOf = arrayOf(file.absolutePath)
                                        val strArr = arrayOf("_id", "_data")
                                        // Matches the media-store row whose _data column equals
                                        // the file's absolute path.
                                        val query =
                                            contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, strArr, "_data" + "=?", arrayOf, null)
                                        if (query != null) {
                                            while (query.moveToNext()) {
                                                val string = query.getString(query.getColumnIndex("_id"))
                                                val getDEViceStringId = java.lang.Long.parseLong(string)
                                                Analytics.log("checkFileID- $getDEViceStringId")
                                                try {
                                                    // The first matching row gives the URI, e.g. row id
                                                    // 42 becomes the images content URI with /42
                                                    // appended, and the break stops at that row.
                                                    uri = ContentUris.withAppendedId(
                                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                        getDEViceStringId
                                                    )
                                                    break
                                                } catch (e: SecurityException) {
                                                    // Below API 29 the exception is rethrown to the
                                                    // outer catch; from 29 on a
                                                    // RecoverableSecurityException only moves on to the
                                                    // next row, and any other SecurityException is
                                                    // rethrown.
                                                    if (Build.VERSION.SDK_INT < 29) {
                                                        throw e
                                                    }
                                                    val recoverableSecurityException = e as? RecoverableSecurityException ?: throw e
                                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                                }
                                            }
                                            query.close()
                                        }
                                    }
                                } catch (e2: Exception) {
                                    // A failure on one file is logged and that file gets no URI;
                                    // the rest of the selection is still handled.
                                    e2.printStackTrace()
                                }
                            } else {
                                val file2 = statusDownloadFragment.adapter.files[readExternalStorage1].absolutePath
                                try {
                                    val file = File(file2)
                                    Analytics.log("checkDelete- $file")
                                    if (file.exists()) {
                                        val contentResolver = statusDownloadFragment.activity?.contentResolver!!
                                        val arrayOf2 = arrayOf(file.absolutePath)
                                        val strArr2 = arrayOf("_id", "_data")
                                        val query2 = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr2, "_data" + "=?", arrayOf2, null)
                                        if (query2 != null) {
                                            while (query2.moveToNext()) {
                                                val string2 = query2.getString(query2.getColumnIndex("_id"))
                                                val getDEViceStringId2 = java.lang.Long.parseLong(string2)
                                                Analytics.log("checkFileID- $getDEViceStringId2")
                                                try {
                                                    // Same lookup as for images, against the Video
                                                    // table, again taking the first matching row.
                                                    uri = ContentUris.withAppendedId(
                                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                        getDEViceStringId2
                                                    )
                                                    break
                                                } catch (e2: SecurityException) {
                                                    if (Build.VERSION.SDK_INT < 29) {
                                                        throw e2
                                                    }
                                                    val recoverableSecurityException2 = e2 as? RecoverableSecurityException ?: throw e2
                                                    recoverableSecurityException2.userAction.actionIntent.intentSender
                                                }
                                            }
                                            query2.close()
                                        }
                                    }
                                } catch (e3: Exception) {
                                    Analytics.log("checkDeleteExxxx- $e3")
                                }
                            }
                            // Only files found in the media store join the delete request.
                            if (uri != null) {
                                arrayList.add(uri)
                            }
                        }
                        i++
                    } while (i < i2)
                }
                // If no file was found, no dialog appears; in both cases this branch returns
                // without the reload and clearState calls at the end of the method.
                if (arrayList.size > 0) {
                    val mediaStore: IntentSender?
                    if (Build.VERSION.SDK_INT >= 30) {
                        val activity: Activity? = statusDownloadFragment.activity
                        mediaStore = MediaStore.createDeleteRequest(activity!!.contentResolver, arrayList).intentSender
                    } else {
                        mediaStore = null
                    }
                    if (mediaStore != null) {
                        // The IntentSenderRequest goes through the fragment's registered launcher,
                        // so the user's answer is delivered to the fragment, not to this activity.
                        statusDownloadFragment.permissionLauncher.launch(IntentSenderRequest.Builder(mediaStore).build())
                    }
                }
                return
            }
            // Below API 30: delete each selected file directly.
            val i3 = statusDownloadFragment.adapter.selectedPositions.size
            if (i3 > 0) {
                var i4 = 0
                do {
                    Logger.logWithIndex(i4, "1position|:", "adapter:")
                    if (statusDownloadFragment.adapter.selectedPositions[i4] > -1 && statusDownloadFragment.adapter.selectedPositions[i4] < statusDownloadFragment.adapter.files.size) {
                        // The URI uses the app's FileProvider authority; deleting it through the
                        // content resolver asks FileProvider to remove the file it maps to.
                        val uriForFile = FileProvider.getUriForFile(statusDownloadFragment.requireContext(), "statussaver.deleted.messages.savevidieos.provider", File(statusDownloadFragment.adapter.files[statusDownloadFragment.adapter.selectedPositions[i4]].path))
                        statusDownloadFragment.requireContext().contentResolver.delete(uriForFile, null, null)
                        // The rescan lets the media store drop the entry for the deleted path;
                        // StatusScanListener.STATUS_FRAGMENT receives the callback.
                        MediaScannerConnection.scanFile(statusDownloadFragment.requireContext(), arrayOf(File(statusDownloadFragment.adapter.files[statusDownloadFragment.adapter.selectedPositions[i4]].path).absolutePath), null, StatusScanListener.STATUS_FRAGMENT)
                    }
                    i4++
                } while (i4 < i3)
            }
            // The list is reloaded, the selection state cleared and the refresh flag reset, in
            // that order.
            statusDownloadFragment.reloadFiles()
            statusDownloadFragment.clearState()
            statusDownloadFragment.isRefreshing = false
        }
    }
    /**
     * Only non-premium users with a network get a banner; the observer is tied to this activity's
     * lifecycle, and code 0 tells AdStateObserver which handling to apply.
     */
    fun loadBanner() {
        if (!statusViewModel.isPremium) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                statusViewModel.repository.bannerAd.observe(this, AdStateObserver(this, 0))
                Log.e("test_ads","load banner")
            }
        }
    }
    /**
     * Branches on the pager page: 0 image, 1 video, 2 saved. With clickedAll true, the selected
     * items are shared in one SEND_MULTIPLE chooser; with false, the image and video pages start a
     * save job in the fragment's scope, and the saved page does nothing.
     */
    fun share(clickedAll: Boolean) {
        val currentItem = findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).currentItem
        if (currentItem != 0) {
            if (currentItem == 1) {
                val statusVideoFragment = FragmentLookup.getFragment(this, R.id.video_fragment) as StatusVideoFragment
                if (clickedAll) {
                    val arrayList4 = ArrayList<Uri>()
                    if (Build.VERSION.SDK_INT >= 30) {
                        // API 30 and up share the URIs the status list adapter already holds;
                        // below that, files from the legacy adapter are wrapped in FileProvider
                        // URIs, and files that no longer exist are left out.
                        val mediaFileDataArrayList = statusVideoFragment.statusListAdapter.items
                        if (mediaFileDataArrayList != null && mediaFileDataArrayList.size > 0) {
                            val size2 = statusVideoFragment.statusListAdapter.selectedPositions.size
                            if (size2 > 0) {
                                var i2 = 0
                                do {
                                    // The same bounds check as in deleteSelected keeps stale
                                    // positions out of the list.
                                    if (statusVideoFragment.statusListAdapter.selectedPositions[i2] < statusVideoFragment.statusListAdapter.items.size && statusVideoFragment.statusListAdapter.selectedPositions[i2] > -1) {
                                        arrayList4.add(statusVideoFragment.statusListAdapter.items[statusVideoFragment.statusListAdapter.selectedPositions[i2]].uri)
                                    }
                                    i2++
                                } while (i2 < size2)
                            }
                        }
                    } else {
                        val size3 = statusVideoFragment.legacyFileAdapter.selectedPositions.size
                        if (size3 > 0) {
                            var i2 = 0
                            do {
                                if (statusVideoFragment.legacyFileAdapter.selectedPositions[i2] < statusVideoFragment.legacyFileAdapter.files.size && statusVideoFragment.legacyFileAdapter.selectedPositions[i2] > -1) {
                                    Log.i("adapter:", "1position|:" + i2)
                                    if (File(statusVideoFragment.legacyFileAdapter.files[statusVideoFragment.legacyFileAdapter.selectedPositions[i2]].absolutePath).exists()) {
                                        arrayList4.add(FileProvider.getUriForFile(statusVideoFragment.requireContext(), "statussaver.deleted.messages.savevidieos.provider", File(statusVideoFragment.legacyFileAdapter.files[statusVideoFragment.legacyFileAdapter.selectedPositions[i2]].absolutePath)))
                                    }
                                }
                                i2++
                            } while (i2 < size3)
                        }
                    }
                    // Nothing is shared when no URI was collected. The type that remains is
                    // video/mp4, and the text extra is the share_txt string followed by a fixed
                    // link.
                    if (arrayList4.size > 0) {
                        val intent2 = Intent("android.intent.action.SEND_MULTIPLE")
                        intent2.type = "application/octet-stream"
                        intent2.type = "video/mp4"
                        val stringBuilder2 = StringBuilder()
                        stringBuilder2.append(statusVideoFragment.getString(R.string.share_txt))
                        stringBuilder2.append("https://app.example/share")
                        intent2.putExtra("android.intent.extra.TEXT", stringBuilder2.toString())
                        // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                        // app read the content URIs in the stream extra.
                        intent2.addFlags(1)
                        intent2.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList4)
                        statusVideoFragment.startActivity(Intent.createChooser(intent2, statusVideoFragment.getString(R.string.send)))
                        return
                    }
                    // Unlike the saved page, the video page leaves selection mode as it is after
                    // sharing.
                    return
                }
                try {
                    // The save job runs in the video fragment's own scope on the main dispatcher;
                    // on API 30 and up, a BooleanRef is created here and handed to it. An
                    // exception while launching is dropped.
                    if (Build.VERSION.SDK_INT >= 30) {
                        val booleanRef = BooleanRef()
                        val downloadAllVideos: suspend CoroutineScope.() -> Unit = { DownloadAllVideosCoroutine(statusVideoFragment, booleanRef) }
                        statusVideoFragment.launch(Dispatchers.Main, block = downloadAllVideos)
                        return
                    }
                    val downloadCoroutine: suspend CoroutineScope.() -> Unit = { DownloadDoneCoroutine(statusVideoFragment) }
                    statusVideoFragment.launch(Dispatchers.Main, block = downloadCoroutine)
                    return
                } catch (e: Exception) {
                    return
                }
            } else if (currentItem != 2) {
                return
            } else {
                if (clickedAll) {
                    val fragment3 = FragmentLookup.getFragment(this, R.id.download_fragment) as StatusDownloadFragment
                    val arrayList5 = ArrayList<Uri>()
                    val size4 = fragment3.adapter.selectedPositions.size
                    if (size4 > 0) {
                        var i2 = 0
                        do {
                            if (fragment3.adapter.selectedPositions[i2] < fragment3.adapter.files.size && fragment3.adapter.selectedPositions[i2] > -1) {
                                Log.i("adapter:", "1position|:" + i2)
                                arrayList5.add(
                                    FileProvider.getUriForFile(
                                        fragment3.requireContext(),
                                        "statussaver.deleted.messages.savevidieos.provider",
                                        File(fragment3.adapter.files[fragment3.adapter.selectedPositions[i2]].path)
                                    )
                                )
                            }
                            i2++
                        } while (i2 < size4)
                    }
                    if (arrayList5.isNotEmpty()) {
                        val intent2 = Intent("android.intent.action.SEND_MULTIPLE")
                        intent2.type = "application/octet-stream"
                        intent2.type ="*/*"
                        val stringBuilder2 = StringBuilder()
                        stringBuilder2.append(fragment3.getString(R.string.share_txt))
                        stringBuilder2.append("https://app.example/share")
                        intent2.putExtra("android.intent.extra.TEXT", stringBuilder2.toString())
                        intent2.addFlags(1)
                        intent2.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList5)
                        fragment3.startActivity(Intent.createChooser(intent2, fragment3.getString(R.string.send)))
                    }
                    exitSelectionMode()
                }
                return
            }
        }
        // Reached only for page 0, the image tab.
        val statusImageFragment: StatusImageFragment
        if (clickedAll) {
            statusImageFragment = FragmentLookup.getFragment(this, R.id.image_fragment) as StatusImageFragment
            val arrayList3 = ArrayList<Uri>()
            // Same split as for videos: document URIs from API 30 on, FileProvider URIs over
            // existing files below.
            if (Build.VERSION.SDK_INT >= 30) {
                val statusDocumentAdapter = statusImageFragment.documentAdapter
                if (statusDocumentAdapter != null && statusDocumentAdapter.items.size > 0) {
                    val size2 = statusImageFragment.documentAdapter.selectedPositions.size
                    if (size2 > 0) {
                        var i2 = 0
                        do {
                            if (statusImageFragment.documentAdapter.selectedPositions[i2] < statusImageFragment.documentAdapter.items.size && statusImageFragment.documentAdapter.selectedPositions[i2] > -1) {
                                arrayList3.add(statusImageFragment.documentAdapter.items[statusImageFragment.documentAdapter.selectedPositions[i2]].uri)
                            }
                            i2++
                        } while (i2 < size2)
                    }
                }
            } else {
                val size3 = statusImageFragment.fileAdapter.selectedPositions.size
                if (size3 > 0) {
                    var i2 = 0
                    do {
                        if (statusImageFragment.fileAdapter.selectedPositions[i2] < statusImageFragment.fileAdapter.images.size && statusImageFragment.fileAdapter.selectedPositions[i2] > -1) {
                            Log.i("adapter:", "1position|:" + i2)
                            if (File(statusImageFragment.fileAdapter.images[statusImageFragment.fileAdapter.selectedPositions[i2]].absolutePath).exists()) {
                                arrayList3.add(FileProvider.getUriForFile(statusImageFragment.requireContext(), "statussaver.deleted.messages.savevidieos.provider", File(statusImageFragment.fileAdapter.images[statusImageFragment.fileAdapter.selectedPositions[i2]].absolutePath)))
                            }
                        }
                        i2++
                    } while (i2 < size3)
                }
            }
            // The type that remains is image/jpg; read permission is granted through flag 1 as
            // above.
            if (arrayList3.size > 0) {
                val intent2 = Intent("android.intent.action.SEND_MULTIPLE")
                intent2.type = "application/octet-stream"
                intent2.type = "image/jpg"
                val stringBuilder2 = java.lang.StringBuilder()
                stringBuilder2.append(statusImageFragment.getString(R.string.share_txt))
                stringBuilder2.append("https://app.example/share")
                intent2.putExtra("android.intent.extra.TEXT", stringBuilder2.toString())
                intent2.addFlags(1)
                intent2.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList3)
                statusImageFragment.startActivity(Intent.createChooser(intent2, statusImageFragment.getString(R.string.send)))
            }
        } else {
            // Not clickedAll: a save job runs in the image fragment's scope, DownloadAllImagesJob
            // from API 30 on and ShowSaveResultJob below, each given that coroutine scope.
            statusImageFragment = FragmentLookup.getFragment(this, R.id.image_fragment) as StatusImageFragment
            if (Build.VERSION.SDK_INT >= 30) {
                val booleanRef2 = BooleanRef()
                statusImageFragment.launch(Dispatchers.Main) { DownloadAllImagesJob(statusImageFragment, booleanRef2).execute(this) }
            } else {
                statusImageFragment.launch(Dispatchers.Main) { ShowSaveResultJob(statusImageFragment).execute(this) }
            }
        }

    }

    /**
     * Clears the selection of the visible page only and redraws it so selection marks disappear;
     * the image and video pages also reset their loading flags, and the saved page uses
     * clearState.
     */
    fun refreshCurrentTab() {
        val i = findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).currentItem
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    (FragmentLookup.getFragment(this, R.id.download_fragment) as StatusDownloadFragment).clearState()
                }
            } else {
                val fragment2 = FragmentLookup.getFragment(this, R.id.video_fragment) as StatusVideoFragment
                fragment2.initialLoadDone = false
                val adapter2: RecyclerView.Adapter<*>
                // The adapter that holds the selection depends on the API level, the same split
                // that share uses.
                if (Build.VERSION.SDK_INT >= 30) {
                    fragment2.statusListAdapter.selectedPositions.clear()
                    adapter2 = fragment2.statusListAdapter
                } else {
                    fragment2.legacyFileAdapter.selectedPositions.clear()
                    adapter2 = fragment2.legacyFileAdapter
                }
                adapter2.notifyDataSetChanged()
            }
        } else {
            val fragment = FragmentLookup.getFragment(this, R.id.image_fragment) as StatusImageFragment
            fragment.isFetching = false
            val adapter: RecyclerView.Adapter<*>
            if (Build.VERSION.SDK_INT >= 30) {
                fragment.documentAdapter.selectedPositions.clear()
                adapter = fragment.documentAdapter
            } else {
                fragment.fileAdapter.selectedPositions.clear()
                adapter = fragment.fileAdapter
            }
            adapter.notifyDataSetChanged()
        }
        findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).currentItem

    }
    private fun requestInterstitialAdKeepAlive() {
    }

    /**
     * Exactly one of the three header icons stays visible. The gb icon is looked up with a safe
     * call, so a layout without it is accepted; the other two must exist.
     */
    fun showWhatsAppIcon() {
        findViewById<ImageView>(R.id.open_whatsapp_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.open_whatsappBiz_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.open_gb_whatsapp_icon)?.visibility = View.GONE
    }

    fun showBusinessIcon() {
        findViewById<ImageView>(R.id.open_whatsapp_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.open_whatsappBiz_icon).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.open_gb_whatsapp_icon)?.visibility = View.GONE
    }

    fun showGbWhatsAppIcon() {
        findViewById<ImageView>(R.id.open_whatsapp_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.open_whatsappBiz_icon).visibility = View.GONE
        findViewById<ImageView>(R.id.open_gb_whatsapp_icon)?.visibility = View.VISIBLE
    }
    /**
     * setContentView must come before any findViewById, and job before anything reads
     * coroutineContext.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status)
        job = Job()
        if (completionListeners == null) completionListeners = mutableListOf()

        if (intent.extras != null) {
            Log.e("StatusService", "hasExtra")
            Log.e("StatusService", "\"" + intent.extras!!.getInt("flag"))
            // getInt returns 0 for a missing key, so only an explicit flag of 1 moves the pager to
            // index 1.
            if (intent.extras!!.getInt("flag") == 1) {
                findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).setCurrentItem(1)
            }
        } else {
            Log.e("StatusService", "nohasExtra ${intent.extras}")
        }
        // Account codes outside 0 to 4 leave the header icons as the layout defines them.
        when (statusViewModel.statusAccounts) {
            0 -> showWhatsAppIcon()
            1 -> showBusinessIcon()
            2 -> showGbWhatsAppIcon()
            3, 4 -> showWhatsAppIcon()
        }

        // This order sets the pages: 0 image, 1 video, 2 saved.
        tabAdapter.addFragment(StatusImageFragment())
        tabAdapter.addFragment(StatusVideoFragment())
        tabAdapter.addFragment(StatusDownloadFragment())
        findViewById<TabLayout>(R.id.status_tab_layout).setupWithViewPager(findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager))
        // The labels assume three tabs exist; getTabAt returning null would throw here.
        findViewById<TabLayout>(R.id.status_tab_layout).getTabAt(0)!!.text = getString(R.string.image)
        findViewById<TabLayout>(R.id.status_tab_layout).getTabAt(1)!!.text = getString(R.string.video)
        findViewById<TabLayout>(R.id.status_tab_layout).getTabAt(2)!!.text = getString(R.string.status_download)

        findViewById<SmartViewPagerWithSlide>(R.id.status_viewpager).addOnPageChangeListener(StatusPageChangeListener(this))

        // Each header button gets a listener tagged with an integer; StatusActivityClickListener
        // and StatusPopupClickListener read the tag, so a button's action depends on both the
        // class and the number.
        findViewById<ImageView>(R.id.open_whatsapp_icon)?.setOnClickListener(
            StatusActivityClickListener(this,0)
        )
        findViewById<ImageView>(R.id.open_gb_whatsapp_icon)?.setOnClickListener(
            StatusPopupClickListener(this,0)
        )
        findViewById<ImageView>(R.id.open_whatsappBiz_icon)?.setOnClickListener(
            StatusActivityClickListener(this,1)
        )
        findViewById<ImageView>(R.id.status_manage).setOnClickListener(
            StatusPopupClickListener(this,1)
        )
        findViewById<ImageView>(R.id.status_menu_icon).setOnClickListener(
            StatusActivityClickListener(this,2)
        )
        findViewById<ImageView>(R.id.status_delete_all).setOnClickListener(
            StatusPopupClickListener(this,2)
        )
        findViewById<ImageView>(R.id.status_select_all).setOnClickListener(
            StatusActivityClickListener(this,3)
        )
        findViewById<ImageView>(R.id.status_share_all).setOnClickListener(
            StatusPopupClickListener(this,3)
        )
        findViewById<ImageView>(R.id.status_download_all).setOnClickListener(
            StatusActivityClickListener(this,4)
        )

        // Banner and ad config are requested only for non-premium users; both methods also check
        // the network themselves.
        if (!statusViewModel.isPremium) {
            Log.e("test_ads","is premium")
            loadBanner()
        }
        observeAdConfig()
        Log.i("StatusService", "w ${statusViewModel.prefs.preferences.getBoolean("statusService",false)}")
        // When the "statusService" preference is on and the service is not already running, it is
        // started. From API 26 on, a foreground start is required, and the service must then call
        // startForeground. Any failure to start is ignored.
        if (statusViewModel.prefs.preferences.getBoolean("statusService",false)){
            val intent = Intent(this, StatusService::class.java)
            Log.i("StatusService", "x ${isServiceRunning(this,StatusService::class.java)}")
            if (!isServiceRunning(this,StatusService::class.java)) {
                try {

                    if (Build.VERSION.SDK_INT >= 26) {
                        startForegroundService(Intent(baseContext, StatusService::class.java))
                    } else {
                        startService(Intent(baseContext, StatusService::class.java))
                    }

                }catch (e:Exception){

                }
            }
        }else{
            Log.i("StatusService", "y ${    statusViewModel.prefs.preferences.getBoolean("isStatusServiceDailog",false)}")
            statusViewModel.prefs.preferences.getBoolean("isStatusServiceDailog",false)
        }
        // These code-1 observers are registered on every create, without the premium and network
        // checks that guard the code-0 ones.
        statusViewModel.repository.adConfigUpdate.observe(this, AdConfigObserver(this, 1))
        statusViewModel.repository.adStateUpdate.observe(this, AdStateObserver(this, 1))
    }
    /**
     * Registers the code-0 ad config observer only for non-premium users while the network is
     * available.
     */
    fun observeAdConfig() {
        if (!statusViewModel.isPremium) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                statusViewModel.repository.adConfig.observe(this, AdConfigObserver(this, 0))
            }
        }
    }

    /**
     * Maps the account code to a package: 1 and 2 open their own apps, and 0, 3 and 4 open the
     * regular app. A missing app shows a long toast, and any other code returns quietly. The
     * launch intent is unwrapped with !!, so an installed app with no launcher entry throws, and
     * the outer catch drops that.
     */
    fun openWhatsApp() {
        try {
            val message: String
            when (statusViewModel.statusAccounts) {
                1 -> {
                    if (isPackageInstalled("com.whatsapp.w4b")) {
                        val launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.whatsapp.w4b")!!
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(launchIntentForPackage)
                        return
                    }
                    message = "Business WhatApp is not installed on this device"
                }
                2 -> {
                    if (isPackageInstalled("com.gbwhatsapp")) {
                        val launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.gbwhatsapp")!!
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(launchIntentForPackage)
                        return
                    }
                    message = "Gb WhatsApp is not installed on this device"
                }
                0, 3, 4 -> {
                    if (isPackageInstalled("com.whatsapp")) {
                        val launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.whatsapp")!!
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(launchIntentForPackage)
                        return
                    }
                    message = "WhatsApp is not installed on this device"
                }
                else -> return
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
        }
    }

    /**
     * getPackageInfo throws for a package it cannot find, so any exception reads as not installed;
     * on API 30 and up, package visibility rules can also hide an installed package.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        var installed = false
        try {
            packageManager.getPackageInfo(packageName, 0)
            installed = true
        } catch (e: Exception) {
        }
        return installed
    }

    /**
     * Hides the header title, the manage icon and all open-app icons, then shows the select, share
     * and download buttons with the counter at "1". isSelectionMode is set outside the try, so the
     * mode starts even if a view lookup fails.
     */
    fun enterSelectionMode() {
        try {
            findViewById<TextView>(R.id.status_header_txt)?.visibility = View.GONE
            findViewById<ImageView>(R.id.status_manage)?.visibility = View.GONE
            findViewById<ImageView>(R.id.open_whatsapp_icon)?.visibility = View.GONE
            findViewById<ImageView>(R.id.open_whatsappBiz_icon)?.visibility = View.GONE
            findViewById<ImageView>(R.id.open_gb_whatsapp_icon)?.visibility = View.GONE
            findViewById<ImageView>(R.id.status_select_all)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.status_share_all)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.status_download_all)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.status_select_txt)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.status_select_txt)?.text = "1"
        } catch (e: Exception) {
        }
        isSelectionMode = true
    }

    /**
     * A count of 0, e.g. after unticking the last item, leaves selection mode entirely instead of
     * showing 0.
     */
    fun updateSelectionCount(count: Int) {
        if (count == 0) {
            exitSelectionMode()
        } else {
            findViewById<TextView>(R.id.status_select_txt)?.text = count.toString()
        }
    }

    /**
     * Only fragments currently held by the fragment manager reload; image and video call
     * loadStatuses(true, false), and the saved tab rereads its files.
     */
    fun refreshFragments() {
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {

                is StatusImageFragment -> fragment.loadStatuses(true, false)

                is StatusVideoFragment -> {
                    Log.e("swipeRefresh","swipeUpdate")
                    fragment.loadStatuses(true, false)
                }

                is StatusDownloadFragment -> fragment.reloadFiles()
            }
        }
    }

    /**
     * Synchronized on the activity, like the listener methods; only the image and video tabs
     * reload, with the caller's refresh value.
     */
    @Synchronized
    fun dataUpdated(refresh: Boolean) {
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {

                is StatusImageFragment -> fragment.loadStatuses(true, refresh)

                is StatusVideoFragment -> {
                    Log.e("swipeRefresh","dataUpdated")
                    fragment.loadStatuses(true, refresh)
                }
            }
        }
    }
    /**
     * Synchronized with addCompletionListener so both lock the same monitor.
     */
    @Synchronized
    fun removeCompletionListener(listener: CompletionListener) {
        completionListeners!!.remove(listener)
    }
    @Synchronized
    fun addCompletionListener(listener: CompletionListener) {
        // Created on demand so a listener added before `onCreate` is not lost. `onCreate` then
        // keeps the list it finds.
        if (completionListeners == null) {
            completionListeners = mutableListOf()
        }
        completionListeners!!.add(listener)
    }
    /**
     * Restores only the icon of the current account, clears the selection of the visible page
     * through refreshCurrentTab, then hides every selection button, including delete.
     */
    fun exitSelectionMode() {
        findViewById<TextView>(R.id.status_header_txt)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.status_manage)?.visibility = View.VISIBLE


        when (statusViewModel.statusAccounts) {
            0, 3, 4 -> findViewById<ImageView>(R.id.open_whatsapp_icon)?.visibility = View.VISIBLE
            1 -> findViewById<ImageView>(R.id.open_whatsappBiz_icon)?.visibility = View.VISIBLE
            2 -> findViewById<ImageView>(R.id.open_gb_whatsapp_icon)?.visibility = View.VISIBLE
        }

        refreshCurrentTab()

        findViewById<ImageView>(R.id.status_select_all)?.visibility = View.GONE
        findViewById<ImageView>(R.id.status_delete_all)?.visibility = View.GONE
        findViewById<TextView>(R.id.status_select_txt)?.visibility = View.GONE
        findViewById<ImageView>(R.id.status_share_all)?.visibility = View.GONE
        findViewById<ImageView>(R.id.status_download_all)?.visibility = View.GONE

        isSelectionMode = false
        isAllSelected = false
    }

    /**
     * Loads an interstitial with the back-press unit id from resources. On success, the ad is
     * stored and given StatusActivityHandler as its full-screen callback; on failure, only flag 2
     * leads to requestInterstitialAdKeepAlive.
     */
    fun preloadInterstitialAd(flag:Int) {
        isInSelection = true

        val adUnitId = getString(R.string.admob_ss_back_press_interstitial)
        loadAd(this, "admob_ss_back_press_interstitial", adUnitId, {
            interstitialAd = it
            it.fullScreenContentCallback = StatusActivityHandler(this)
        }, {
            if (flag == 2) {
                requestInterstitialAdKeepAlive()
            }
        })

    }


    /**
     * Rereads files on the saved tab only, whichever page is showing.
     */
    fun reloadDownloadFragment() {
        (FragmentLookup.getFragment(this, R.id.download_fragment) as StatusDownloadFragment).reloadFiles()
    }

    var isBackButtonClicked = false
    /**
     * The job is cancelled before super, so coroutines launched on this scope stop with the
     * activity.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }
    override fun onNewIntent(intent: Intent) {
        // Refresh all fragments on new intent
        refreshFragments()
        super.onNewIntent(intent)
    }

    /**
     * Because refreshFragments runs on every resume, the lists reload after any other screen
     * closes, including the share chooser or the system delete dialog.
     */
    override fun onResume() {
        super.onResume()
        // Dismiss notification 122
        (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(122)

        // Refresh all fragments on resume
        refreshFragments()
    }



    // The names the tabs, listeners, dialogs and observers of this screen call it by.
    companion object {
        const val REQUEST_CODE = 0
    }

    /** Set by the select-all button: its next tap clears the selection. */
    var isAllSelected = false

    /** Set when the account popup picks an account; the tabs then reload for it once. */
    private var accountSwitched = false

    /**
     * The methods from here on are entry points for the listeners, tabs and observers; each
     * forwards to the method it names without adding checks.
     */
    fun isAppInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

    fun getViewModel(): StatusViewModel = statusViewModel

    fun accountPreferences(): StatusViewModel = statusViewModel

    fun getPreferenceStore(): PreferenceStore = prefs

    /**
     * true shares the current page's selection; false starts the save job on the image or video
     * page.
     */
    fun processSelectedMedia(clickedAll: Boolean) = share(clickedAll)

    fun deleteSelectedMedia() = deleteSelected()

    /**
     * Clears the selection of the visible page only.
     */
    fun clearSelection() = refreshCurrentTab()

    fun resetSelectionUi() = exitSelectionMode()

    fun updateSelectedCount(count: Int) = updateSelectionCount(count)

    fun onSelectionStarted() = enterSelectionMode()

    fun refreshList() = refreshFragments()

    fun refreshStatusList() = refreshFragments()

    fun updateUi() = reloadDownloadFragment()

    /**
     * The flag is consumed by reloadForAccount, so the listeners run once per switch.
     */
    fun setAccountChanged(changed: Boolean) {
        accountSwitched = changed
    }

    fun onAccountSelected(changed: Boolean) = setAccountChanged(changed)

    /**
     * After an account is picked: the header shows that account's open-app icon and every tab
     * that registered a CompletionListener reloads from the account's folder.
     */
    private fun reloadForAccount() {
        // Any code other than 1 or 2 shows the regular app's icon.
        when (statusViewModel.statusAccounts) {
            1 -> showBusinessIcon()
            2 -> showGbWhatsAppIcon()
            else -> showWhatsAppIcon()
        }
        // The flag is reset before notifying, so a reload started by a listener does not notify
        // again; the toList copy lets a listener remove itself during onComplete without breaking
        // the loop.
        if (accountSwitched) {
            accountSwitched = false
            completionListeners?.toList()?.forEach { it.onComplete() }
        }
    }

    /**
     * These six loaders all run the same reloadForAccount; the account comes from statusViewModel,
     * not from the method name.
     */
    fun loadWhatsAppStatuses() = reloadForAccount()

    fun loadBusinessStatuses() = reloadForAccount()

    fun loadGbStatuses() = reloadForAccount()

    fun loadStatuses() = reloadForAccount()

    fun loadSecondaryStatuses() = reloadForAccount()

    fun loadAlternateStatuses() = reloadForAccount()

    /** Android 11+: the granted WhatsApp folders are read again from the stored tree URIs. */
    fun requestStatusAccess() = loadWhatsAppPaths()

    /**
     * Same as requestStatusAccess: reads the twelve folders again from preferences.
     */
    fun loadStatusTrees() = loadWhatsAppPaths()

    /**
     * The folders are read again before the image and video tabs reload with refresh set to true.
     */
    fun refresh() {
        loadWhatsAppPaths()
        dataUpdated(true)
    }

    /** The video tab's empty-state button opens the selected account's app. */
    fun onVideoFragmentClick() = openWhatsApp()

    /**
     * The register and unregister pairs below go to the same listener list as
     * addCompletionListener and removeCompletionListener.
     */
    fun addRefreshListener(listener: CompletionListener) = addCompletionListener(listener)

    fun removeRefreshListener(listener: CompletionListener) = removeCompletionListener(listener)

    fun registerFragment(listener: CompletionListener) = addCompletionListener(listener)

    fun unregisterFragment(listener: CompletionListener) = removeCompletionListener(listener)

    fun loadBannerAd() = loadBanner()

    /**
     * A priority of 2 is the only value preloadInterstitialAd treats differently when the ad fails
     * to load.
     */
    fun loadAdForPriority(priority: Int) = preloadInterstitialAd(priority)

    fun requestAd() = observeAdConfig()

    /** Connectivity changed: a banner that could not load yet is asked for again. */
    fun onAdStateChanged() {
        // Does nothing once bannerAd is set; otherwise loadBanner applies its own premium and
        // network checks.
        if (bannerAd == null) loadBanner()
    }

    /** A page change leaves selection mode (its selection belonged to the other page). */
    fun clearPageState() {
        if (isSelectionMode) exitSelectionMode()
        // Reset even when selection mode was not active, so select-all starts fresh on the new
        // page.
        isAllSelected = false
    }

    /** Delete applies to saved statuses only, so its button belongs to the saved tab's selection. */
    fun refreshPageState() {
        // Hides the delete button on every call, whichever page is showing.
        findViewById<ImageView>(R.id.status_delete_all)?.visibility = View.GONE
    }
}
