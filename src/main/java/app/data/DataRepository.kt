package app.data

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import app.ads2.PreferenceStore
import app.braletor.StickerCache
import app.logging.AppLogger
import app.messages.MessageDao
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.utils.MediaType
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails

/**
 * The app's shared state, one Koin single: the default preferences, the recovered-message DAO,
 * Remote Config, the connectivity and remote ad-slot LiveData the screens observe, and the
 * WhatsApp / WhatsApp Business folders granted on Android 11+.
 *
 * The ad slots are filled by CallbackDispatcher (kind 10) when a Remote Config fetch completes;
 * the screens read them under their own names, which are the same LiveData objects.
 */
class DataRepository(
    @JvmField val preferences: PreferenceStore,
    @JvmField val messageDao: MessageDao,
    @JvmField val remoteConfig: FirebaseRemoteConfig,
    @JvmField val context: Context,
    @JvmField val logger: AppLogger,
    private val stickerCache: StickerCache
) {
    /** The recovered-message DAO under the name the message screens use. */
    @JvmField val store: MessageDao = messageDao

    // Connectivity, written by connectivity.NetworkReceiver; every name below is the same object.
    @JvmField val internetStatus = MutableLiveData<Boolean>()
    @JvmField val isInternet = internetStatus
    @JvmField val internetState = internetStatus
    @JvmField val recoveryEvent = internetStatus
    @JvmField val showAds = internetStatus
    @JvmField val stickersState = internetStatus
    @JvmField val adConfigUpdate = internetStatus
    @JvmField val adStateUpdate = internetStatus
    @JvmField val interstitialState = internetStatus
    @JvmField val adStatus = internetStatus
    @JvmField val adState = internetStatus
    @JvmField val nativeAdLiveData = internetStatus
    @JvmField val backPressAdState = internetStatus
    @JvmField val loadedLiveData = internetStatus
    @JvmField val adSettingsLiveData = internetStatus

    // Remote ad slots (RemoteAdSettings entries), one LiveData each.
    @JvmField val splashInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val homeNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val ssBottomNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val ssBackPressInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val mrBackPressInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val mrBottomNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val firstMediaNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val secondMediaNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val thirdMediaNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val fourthMediaNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val fifthMediaNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val sixthMediaNative = MutableLiveData<RemoteAdDetails>()
    @JvmField val firstMediaBackPress = MutableLiveData<RemoteAdDetails>()
    @JvmField val secondMediaBackPress = MutableLiveData<RemoteAdDetails>()
    @JvmField val thirdMediaBackPress = MutableLiveData<RemoteAdDetails>()
    @JvmField val fourthMediaBackPress = MutableLiveData<RemoteAdDetails>()
    @JvmField val fifthMediaBackPress = MutableLiveData<RemoteAdDetails>()
    @JvmField val sixthMediaBackPress = MutableLiveData<RemoteAdDetails>()
    @JvmField val addToWaInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val wsBackPressInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val fcBackPressInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val wcBackPressInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val dmBackPressInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val glBackPressInterstitial = MutableLiveData<RemoteAdDetails>()
    @JvmField val wwBackPressInterstitial = MutableLiveData<RemoteAdDetails>()

    // The slots under the names the screens read them by.
    @JvmField val isNeedToShowAd = homeNative                   // Home native
    @JvmField val bannerAd = ssBottomNative                     // status hub banner
    @JvmField val adConfig = ssBackPressInterstitial            // status hub back press
    @JvmField val messagesState = mrBackPressInterstitial       // message recovery back press
    @JvmField val purchaseResult = addToWaInterstitial          // sticker pack "add to WhatsApp"
    @JvmField val adsState = wsBackPressInterstitial            // sticker store back press
    @JvmField val premiumStatus = firstMediaNative              // status image viewer
    @JvmField val nativeAd = secondMediaNative                  // saved image viewer
    @JvmField val bannerAdState = thirdMediaNative              // SDK30 image list, saved video player
    @JvmField val bannerAdLiveData = fourthMediaNative          // recovered video player
    @JvmField val bannerLiveData = thirdMediaNative             // status image list
    @JvmField val premiumState = firstMediaBackPress            // status image viewer
    @JvmField val adStateLiveData = firstMediaBackPress         // status image list
    @JvmField val interstitialAd = secondMediaBackPress         // saved image viewer
    @JvmField val adLoadState = thirdMediaBackPress             // SDK30 image list
    @JvmField val interstitialAdState = fourthMediaBackPress    // saved video player
    @JvmField val interstitialAdLiveData = fifthMediaBackPress  // recovered video player
    @JvmField val adsEnabledLiveData = sixthMediaBackPress      // status video list

    /** The status service's on/off state, posted by StatusService. */
    @JvmField val statusServiceFlag = MutableLiveData<Boolean>()

    /** The last status video list fetched for the status video tab. */
    @JvmField val liveData = MutableLiveData<ArrayList<DocumentFile>>()

    /** The media type the recovered-media tab filters by. */
    @JvmField val fileTypeLiveData = MutableLiveData<MediaType>()
    private var selectedFileType: MediaType? = null

    // WhatsApp and WhatsApp Business media folders (Android 11+ tree grant), named like their
    // preference keys.
    @JvmField var mrWhatsAppImages: DocumentFile? = null
    @JvmField var mrWhatsAppVN: DocumentFile? = null
    @JvmField var mrWhatsAppDocs: DocumentFile? = null
    @JvmField var mrWhatsAppVideo: DocumentFile? = null
    @JvmField var mrWhatsAppAudio: DocumentFile? = null
    @JvmField var whatsAppStatuses: DocumentFile? = null
    @JvmField var mrWhatsAppBusinessImages: DocumentFile? = null
    @JvmField var mrWhatsAppBusinessVN: DocumentFile? = null
    @JvmField var mrWhatsAppBusinessDocs: DocumentFile? = null
    @JvmField var mrWhatsAppBusinessVideo: DocumentFile? = null
    @JvmField var mrWhatsAppBusinessAudio: DocumentFile? = null
    @JvmField var whatsAppBusinessStatuses: DocumentFile? = null

    // The same folders under the names HomeActivity sets them by.
    var imagesRootList: DocumentFile? by ::mrWhatsAppImages
    var vrootList: DocumentFile? by ::mrWhatsAppVN
    var docsRootList: DocumentFile? by ::mrWhatsAppDocs
    var videosRootList: DocumentFile? by ::mrWhatsAppVideo
    var aRootList: DocumentFile? by ::mrWhatsAppAudio
    var statusesList: DocumentFile? by ::whatsAppStatuses
    var bimagesRootList: DocumentFile? by ::mrWhatsAppBusinessImages
    var bvrootList: DocumentFile? by ::mrWhatsAppBusinessVN
    var bdocsRootList: DocumentFile? by ::mrWhatsAppBusinessDocs
    var bvideosRootList: DocumentFile? by ::mrWhatsAppBusinessVideo
    var baRootList: DocumentFile? by ::mrWhatsAppBusinessAudio
    var bstatusesList: DocumentFile? by ::whatsAppBusinessStatuses

    // The two status folders under the names the status screens and StatusService use.
    var whatsAppStatusTree: DocumentFile? by ::whatsAppStatuses
    var whatsAppTreeDocument: DocumentFile? by ::whatsAppStatuses
    var whatsAppStatusFolder: DocumentFile? by ::whatsAppStatuses
    var businessStatusTree: DocumentFile? by ::whatsAppBusinessStatuses
    var businessTreeDocument: DocumentFile? by ::whatsAppBusinessStatuses
    var businessStatusFolder: DocumentFile? by ::whatsAppBusinessStatuses

    /**
     * The sticker catalog database. Taken on first use, so that the Koin definition that turns on
     * its persistence runs first.
     */
    val database: FirebaseDatabase by lazy { FirebaseDatabase.getInstance() }

    /** The sticker catalog node. */
    fun getStickersQuery(): Query = database.getReference(context.getString(R.string.sticker_node))

    /** A flag of the default preferences; false when it was never written. */
    fun getBoolean(key: String): Boolean? = preferences.preferences.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) = preferences.saveBoolean(key, value)

    fun writeFlag(key: String, value: Boolean) = preferences.saveBoolean(key, value)

    fun isStatusNotificationEnabled(): Boolean = getBoolean("isNotificationForStatus")!!

    fun isAutoSaveEnabled(): Boolean = getBoolean("isAutoSave")!!

    fun setFileType(type: MediaType?) {
        selectedFileType = type
    }

    /** Marks a captured message deleted or not, off the main thread. */
    fun markDeleted(id: Int, deleted: Boolean, isMsg: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isMsg) messageDao.markDeleted(id, deleted)
        }
    }

    /** The status videos (mp4, 3gpp, wav) of a status folder, newest first. */
    suspend fun fetchStatuses(tree: DocumentFile): ArrayList<DocumentFile> = withContext(Dispatchers.IO) {
        val videos = tree.listFiles().filter { file ->
            val type = file.type ?: ""
            type.contains("video/mp4") || type.contains("video/3gpp") || type.contains("video/wav")
        }
        ArrayList(videos.sortedByDescending { it.lastModified() })
    }
}
