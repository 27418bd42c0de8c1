/*
 * Runs the home screen: it wires the dashboard and drawer buttons to listener objects, keeps the
 * status service and its two switches in step with saved preferences, and only opens feature
 * screens once storage access, notification-listener access and, on Android 11+, a persisted grant
 * on the Android/media tree are in place. Once storage access exists, loadImages starts a
 * MediaStore cursor loader on id 0. Its callbacks walk the rows on the main dispatcher, post a
 * growing file list into the gallery view model, destroy the loader and call loadVideos, which
 * reuses id 0 for the video pass. The stored "gallery_accounts" value picks the standard or
 * business folder set for both passes. The one-time in-app product flows startBillingProcess →
 * querySkuDetails → purchase dialog → billing flow → onPurchasesUpdated → handlePurchases, which
 * verifies the purchase, acknowledges it and records "purchased". Flags shared with the listener
 * classes live in tinyDB and the view models.
 */
package statussaver.deleted.messages.savevidieos.ui.dashboard

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.text.format.DateUtils
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.loader.app.LoaderManager
import androidx.loader.app.LoaderManager.LoaderCallbacks
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.callbacks.DispatchListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.querySkuDetails
import com.google.android.gms.ads.nativead.NativeAdView
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import connectivity.NetworkReceiver
import app.data.DataRepository
import app.ads2.LoadingAdDialog
import app.ads2.NativeAdController
import app.ads2.NetworkUtils
import app.ads2.PreferenceStore
import app.ads2.RateDialog
import app.ads2.SignatureVerifier
import app.ads2.VideoFileDetail
import app.ads2.WhatsAppRootFetcher
import app.home.AutoSaverSwitchListener
import app.home.CallItemClickListener
import app.home.DismissDialogClickListener as DialogClickListener
import app.home.HomeClickListener
import app.home.HomeObserver
import app.home.HomeSharedViewModel
import com.android.billingclient.api.BillingFlowParams
import app.home.HomeMenuClickListener as NavClickListener
import app.home.NoOpAction
import app.home.PreferenceHelper
import app.home.PreferencesViewModel
import app.home.StartBusinessAppSyncAction
import app.home.SwitchCheckListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import app.logging.Analytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ads.StoragePathUtils

import java.io.File
import java.io.IOException
import java.util.ArrayList

import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.services.MediaObserverService
import statussaver.deleted.messages.savevidieos.services.NotificationListener
import statussaver.deleted.messages.savevidieos.services.StatusService
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryViewModel
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity
import statussaver.deleted.messages.savevidieos.utils.CustomDialogSingleButton

/**
 * The activity is the purchases listener handed to the billing client in onCreate, and also a
 * coroutine scope whose context is defined below.
 */
class HomeActivity : AppCompatActivity(),PurchasesUpdatedListener,CoroutineScope {
    @JvmField var moreInfoCount = 0

    /**
     * Attached only to the GlobalScope coroutines started by the nested loader callbacks, so an
     * exception thrown while walking cursor rows is logged under "exceptionHandler" instead of
     * reaching the thread's uncaught handler.
     */
    val exceptionHandler = ExceptionLogHandler()

    /**
     * Used in this activity's own coroutineContext, so failures in coroutines launched directly in
     * this scope are logged rather than rethrown.
     */
    val coroutineErrorHandler = CoroutineErrorLogHandler()

    /**
     * Rebuilt on every read as Main + job + handler. job is lateinit and assigned in onCreate, so
     * launching in this scope before onCreate throws UninitializedPropertyAccessException. Because
     * job is a SupervisorJob, one failing child does not cancel its siblings, and onDestroy
     * cancels them all at once.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + coroutineErrorHandler

    /**
     * Replaced with a new Dialog by showRateDialog on every back press that shows the rate prompt.
     * onBackPressed hands it to RateDialog with !!, so it has to be built first.
     */
    @JvmField var rateDialog: Dialog? = null
    /**
     * Set by the first back press once the exit box preference is on. A second press while it is
     * true leaves the screen. onCreate and shareApp reset it, so each visit needs two presses
     * again.
     */
    @JvmField var exitTapped = false
    /**
     * True when the launching intent carries a "tab" extra (its value is ignored). Back then skips
     * the rate prompt and the double-tap and goes straight to super.onBackPressed.
     */
    var openedFromTab = false
    /**
     * Built in onCreate. The SKU query reaches it through ?., but the billing-flow lambda,
     * acknowledgePurchase and queryPurchases use !!, so those paths rely on onCreate having run.
     */
    @JvmField var billingClient: BillingClient? = null
    /**
     * Assigned in onCreate before anything launches in this scope, and cancelled in onDestroy.
     */
    lateinit var job: Job
    /**
     * Holds the dialog from the latest successful SKU query. Each query replaces it.
     */
    private var purchaseDialog: CustomDialogSingleButton? = null
    /**
     * A single NetworkReceiver instance. onResume registers it with both the system and
     * LocalBroadcastManager, and the !! uses assume onCreate created it.
     */
    private var connectivityReceiver: BroadcastReceiver? = null
    val dataRepository: DataRepository by inject()
    val tinyDB: PreferenceStore by inject()
    /**
     * Ties the tree picker launched by openFolderPicker to its branch in onActivityResult. Any
     * other code, or a result other than RESULT_OK, falls to that method's else branch.
     */
    private val folderRequestCode = 12123
    @JvmField var tinyDBOverride: NativeAdController? = null
    val sharedViewModel: HomeSharedViewModel by viewModel()
    val settingsViewModel: PreferencesViewModel by viewModel()
    private val galleryViewModel: GalleryViewModel by viewModel()
    /**
     * Read from resources in onCreate. handlePurchases compares only each purchase's first SKU
     * against it, so a purchase of any other product is ignored.
     */
    private var productId: String = ""
    /**
     * Filled from the first SKU detail in querySkuDetails and shown in the purchase dialog.
     */
    private var productPrice: String = ""

    private var handler: Handler = Handler()
    /**
     * Used by onCreate's storage request on Android 11+. A grant only leads to
     * checkFolderPermission, which opens the tree picker when no folder grant is stored. A denial
     * does nothing.
     */
    @JvmField val folderPermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            checkFolderPermission()
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
    }
    /**
     * On Android 11+ the status screen opens only while the persisted folder grant exists; without
     * it the folder picker is offered instead and the user must tap again. Below Android 11 the
     * storage grant alone is enough.
     */
    @JvmField val statusPermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (hasFolderPermission()) {
                    startActivity(Intent(this@HomeActivity, StatusActivity::class.java))
                } else {
                    checkFolderPermission()
                }
            } else {
                startActivity(Intent(this@HomeActivity, StatusActivity::class.java))
            }
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
    }
    /**
     * Acts only on Android 11+; below that a grant does nothing. With the folder grant in place,
     * the recovery screen needs write storage permission and notification-listener access as well.
     * If either is missing, the disclaimer screen opens instead.
     */
    @JvmField val messagePermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (hasFolderPermission()) {
                    if (ActivityCompat.checkSelfPermission(this@HomeActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && isNotificationListenerEnabled()) {
                        startActivity(Intent(this@HomeActivity, MessageRecoveryActivity::class.java))
                    } else {
                        startActivity(Intent(this@HomeActivity, DisclaimerActivity::class.java))
                    }
                } else {
                    checkFolderPermission()
                }
            }
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
    }
    /**
     * Same gating as statusPermissionListener, except that it leads to the gallery screen.
     */
    @JvmField val galleryPermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (hasFolderPermission()) {
                    startActivity(Intent(this@HomeActivity, GalleryActivity::class.java))
                } else {
                    checkFolderPermission()
                }
            } else {
                startActivity(Intent(this@HomeActivity, GalleryActivity::class.java))
            }
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
    }
    /**
     * Needs no folder grant: the screen opens as soon as the requested permissions are granted.
     */
    @JvmField val walkTalkPermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {

            val intent = Intent(this@HomeActivity, WalkAndTalkActivity::class.java)
            startActivity(intent)
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>?) {}
    }
    /**
     * Four callback objects, each bound to this activity and each keeping its own result list
     * across loads. loadImages and loadVideos pick one of them for loader id 0 according to
     * "gallery_accounts": 0 selects the standard set and 1 the business set.
     */
    private var videoLoaderCallbacks: LoaderCallbacks<Cursor> = WhatsAppVideosLoaderCallbacks(this)
    private var businessVideoLoaderCallbacks: LoaderCallbacks<Cursor> = BusinessVideosLoaderCallbacks(this)
    private var imageLoaderCallbacks: LoaderCallbacks<Cursor> = WhatsAppImagesLoaderCallbacks(this)
    private var businessImageLoaderCallbacks: LoaderCallbacks<Cursor> = BusinessImagesLoaderCallbacks(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)



        // Must come before any coroutine is launched in this scope, because coroutineContext reads
        // job.
        job = SupervisorJob()
        productId = resources.getString(R.string.in_app_billing_product_id)

        // With the activity set as listener, every purchase result arrives in onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        // Resets the stored "IsInLandscapedModed" flag to false on every creation.
        tinyDB.saveBoolean("IsInLandscapedModed", false)
        tinyDBOverride = null
        if (intent.hasExtra("tab")) {
            openedFromTab = true
        }
        // Only created here. It is registered in onResume and unregistered in onPause.
        connectivityReceiver = NetworkReceiver()
        // Each button gets a listener class and an integer index, and both classes use indexes 0
        // to 8. The class and index together are all that distinguish one button's handler from
        // another's. The ?. here and on stickers_button tolerates a layout without that view; the
        // other lookups assume the view exists.
        findViewById<RelativeLayout>(R.id.recovery_button)?.setOnClickListener(HomeClickListener(this, 0))

        findViewById<RelativeLayout>(R.id.status_button).setOnClickListener(NavClickListener(this, 4))
        findViewById<RelativeLayout>(R.id.stickers_button)?.setOnClickListener(HomeClickListener(this, 5))
        findViewById<RelativeLayout>(R.id.gallery_button).setOnClickListener(NavClickListener(this, 5))
        findViewById<RelativeLayout>(R.id.fakechat_button).setOnClickListener(HomeClickListener(this, 6))
        findViewById<RelativeLayout>(R.id.walktalk_button).setOnClickListener(NavClickListener(this, 6))
        findViewById<RelativeLayout>(R.id.wweb_button).setOnClickListener(HomeClickListener(this, 7))

        findViewById<RelativeLayout>(R.id.dm_button).setOnClickListener(NavClickListener(this, 7))
        findViewById<ImageView>(R.id.home_drawer_menu_icon2).setOnClickListener(HomeClickListener(this, 8))
        findViewById<ImageView>(R.id.drawer_back_button).setOnClickListener(NavClickListener(this, 8))
        findViewById<LinearLayout>(R.id.drawer_home).setOnClickListener(NavClickListener(this, 0))
        findViewById<RelativeLayout>(R.id.drawer_instruction).setOnClickListener(HomeClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.privacy).setOnClickListener(NavClickListener(this, 1))
        findViewById<LinearLayout>(R.id.drawer_share).setOnClickListener(HomeClickListener(this, 2))
        findViewById<ImageView>(R.id.share_icon).setOnClickListener(NavClickListener(this, 2))

        findViewById<ImageView>(R.id.rate_icon).setOnClickListener(HomeClickListener(this, 3))
        findViewById<RelativeLayout>(R.id.restart_service).setOnClickListener(NavClickListener(this, 3))
        // The two switches have separate listeners. onResume and restoreServiceState set isChecked
        // on both, which calls these listeners whenever the value changes.
        findViewById<Switch>(R.id.on_off_switch).setOnCheckedChangeListener(AutoSaverSwitchListener(this))

        findViewById<Switch>(R.id.status_on_off_switch).setOnCheckedChangeListener(SwitchCheckListener(this))

        findViewById<RelativeLayout>(R.id.drawer_premium).setOnClickListener(HomeClickListener(this, 4))

        // Observed for this activity's lifecycle. HomeObserver index 0 handles showAds, and index
        // 1 in observePremiumState handles isNeedToShowAd.
        settingsViewModel.dataRepository.showAds.observe(this, HomeObserver(this, 0))

        // A premium user never gets the isNeedToShowAd observer and has the premium drawer entry
        // hidden. onRestart repeats the hiding when premium turns on later.
        if (!settingsViewModel.getIsPremium()) {
            observePremiumState()
        } else {
            findViewById<RelativeLayout>(R.id.drawer_premium)?.visibility = View.GONE
        }
        exitTapped = false


        // Runs before the permission checks because it only touches the service and the two
        // switches.
        restoreServiceState()
        // On Android 11+ a missing storage permission is requested here. Below Android 11 nothing
        // is requested, and images load only if both permissions were already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Loads images as soon as storage is granted, whether or not a folder grant exists
                // yet.
                loadImages()
                if (hasFolderPermission()) {
                    // Refills the repository only when either images root list is null. All twelve
                    // roots, six for each app variant, are then read from their preference keys,
                    // with "" as the default when a key was never saved.
                    if (dataRepository.imagesRootList == null || dataRepository.bimagesRootList == null) {
                        dataRepository.imagesRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppImages", "", "tinyDB.getString(\"mrWhatsAppImages\")", this)
                        dataRepository.vrootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppVN", "", "tinyDB.getString(\"mrWhatsAppVN\")", this)
                        dataRepository.docsRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppDocs", "", "tinyDB.getString(\"mrWhatsAppDocs\")", this)
                        dataRepository.videosRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppVideo", "", "tinyDB.getString(\"mrWhatsAppVideo\")", this)
                        dataRepository.aRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppAudio", "", "tinyDB.getString(\"mrWhatsAppAudio\")", this)
                        dataRepository.statusesList = PreferenceHelper.getString(tinyDB.sharedPreferences, "WhatsAppStatuses", "", "tinyDB.getString(\"WhatsAppStatuses\")", this)

                        dataRepository.bimagesRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppBusinessImages", "", "tinyDB.getString(\"mrWhatsAppBusinessImages\")", this)
                        dataRepository.bvrootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppBusinessVN", "", "tinyDB.getString(\"mrWhatsAppBusinessVN\")", this)
                        dataRepository.bdocsRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppBusinessDocs", "", "tinyDB.getString(\"mrWhatsAppBusinessDocs\")", this)
                        dataRepository.bvideosRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppBusinessVideo", "", "tinyDB.getString(\"mrWhatsAppBusinessVideo\")", this)
                        dataRepository.baRootList = PreferenceHelper.getString(tinyDB.sharedPreferences, "mrWhatsAppBusinessAudio", "", "tinyDB.getString(\"mrWhatsAppBusinessAudio\")", this)
                        dataRepository.bstatusesList = PreferenceHelper.getString(tinyDB.sharedPreferences, "WhatsAppBusinessStatuses", "", "tinyDB.getString(\"WhatsAppBusinessStatuses\")", this)
                    }
                }
            } else {
                // The denied message is shown by TedPermission when the user refuses. On grant,
                // folderPermissionListener goes on to check the folder grant.
                TedPermission.with(this)
                    .setPermissionListener(folderPermissionListener)
                    .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                    .setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ).check()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                loadImages()
            }
        }
    }

    override fun onDestroy() {
        // Cancels only the coroutines launched in this activity's scope. The GlobalScope loader
        // coroutines and the scope made by startBillingProcess are not children of job and keep
        // running.
        job.cancel()
        handler.removeCallbacksAndMessages(null)
        // Marks the first session as finished however the activity ends. The second exit tap in
        // onBackPressed sets the same flag.
        if (!tinyDB.getBoolean("isInitialSetupDone", false)){
            tinyDB.saveBoolean("isInitialSetupDone",true)
        }
        super.onDestroy()
        // Wrapped in a try so an IllegalArgumentException from the unregister is logged rather
        // than thrown; onPause has normally unregistered this receiver already.
        try {
            LocalBroadcastManager
                    .getInstance(this)
                    .unregisterReceiver(connectivityReceiver!!)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Covers premium turning on while the activity was stopped. onCreate only checks at
        // creation and never hid the drawer ad view.
        if (settingsViewModel.getIsPremium()) {
            findViewById<NativeAdView>(R.id.drawer_ad_view).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.drawer_premium).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers with the system on API 24+ and with LocalBroadcastManager on API 23+. onPause
        // uses the same two version checks, so every registration has a matching unregistration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.registerReceiver(
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocalBroadcastManager
                    .getInstance(this)
                    .registerReceiver(
                            connectivityReceiver!!,
                            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                    )
        }

        // Re-syncs both switches with the stored flags, which toggleServiceState and the
        // permission results can change while the activity is in the background.
        findViewById<Switch>(R.id.on_off_switch).isChecked = settingsViewModel.isAutoSave()
        findViewById<Switch>(R.id.status_on_off_switch).isChecked = settingsViewModel.isNotificationForStatus()
    }

    override fun onPause() {
        super.onPause()
        // The system receiver registered in onResume goes again here, so resumes do not stack
        // registrations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterReceiver(connectivityReceiver)
        }
        // Pairs with the LocalBroadcastManager registration made in onResume under the same API 23
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocalBroadcastManager
                    .getInstance(this)
                    .unregisterReceiver(connectivityReceiver!!)
        }
    }

    override fun onBackPressed() {
        // The !! requires the layout to contain home_drawer_layout. An open drawer consumes the
        // press, and nothing else happens.
        if (findViewById<DrawerLayout>(R.id.home_drawer_layout)!!.isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.home_drawer_layout)?.closeDrawer(GravityCompat.START)
        } else {
            if (!openedFromTab) {
                // While the exit box preference is off, every back press shows the rate prompt
                // instead of leaving.
                if (!settingsViewModel.isExitBox()) {
                    // Builds the dialog that RateDialog fills in. rateDialog!! below depends on
                    // this line running first.
                    showRateDialog()
                    // The first callback records "isRated" and dispatches back. The second stores
                    // the user's exit-box choice and dispatches back only when exit is true. The
                    // last argument is always true on this path.
                    RateDialog().show({ _ ->
                        settingsViewModel.dataRepository.putBoolean("isRated", true)
                        onBackPressedDispatcher.onBackPressed()
                    }, { isExitBox, exit ->
                        settingsViewModel.dataRepository.putBoolean("isExitBox", isExitBox)
                        if (exit) {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }, rateDialog!!, this, !settingsViewModel.isExitBox())
                    // Returns so the same press cannot also count as the first exit tap.
                    return
                }
                // First press: arm exitTapped, show the toast and stay. A second press with
                // exitTapped still true goes on below.
                if (!exitTapped) {
                    exitTapped = true
                    Toast.makeText(this, getString(R.string.exit_tap_toast), Toast.LENGTH_SHORT).show()
                    return
                }
                if (!tinyDB.getBoolean("isInitialSetupDone", false)) {
                    tinyDB.saveBoolean("isInitialSetupDone", true)
                }
            }
            // Also reached directly when openedFromTab is true, which skips both the rate prompt
            // and the double tap.
            super.onBackPressed()
        }
    }

    /**
     * Reads the secure setting "enabled_notification_listeners", a colon-separated list of
     * component names such as "pkg/pkg.Listener:other/other.Svc", and checks whether this package
     * name appears anywhere in it as a substring. A null or empty setting counts as not enabled.
     */
    fun isNotificationListenerEnabled(): Boolean {
        val pkgName = applicationContext.packageName
        val flat = Settings.Secure.getString(
                contentResolver,
                "enabled_notification_listeners"
        )
        if (flat != null && flat.isNotEmpty()) {
            return flat.contains(pkgName)
        }
        return false
    }

    /**
     * The Android/media tree URI saved in onActivityResult is compared as a string with each
     * persisted URI permission. Before anything is saved, it falls back to the encoded form of the
     * same tree that onActivityResult accepts in decoded form. A match counts only if that grant
     * includes both read and write.
     */
    fun hasFolderPermission(): Boolean {
        var folderuri: String? = tinyDB.getString("FOLDER_URI", "")
        if (folderuri == null || folderuri == "")
            folderuri =
                    "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia"
        for (i in contentResolver.persistedUriPermissions.indices) {
            val uri = contentResolver.persistedUriPermissions[i].uri.toString()
            if ((uri == folderuri) && contentResolver.persistedUriPermissions[i]
                            .isWritePermission && contentResolver.persistedUriPermissions[i].isReadPermission
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Matches running services by fully qualified class name. The list comes from
     * ActivityManager.getRunningServices with no size limit.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Opens the system tree picker. Its result reaches onActivityResult under folderRequestCode.
     * On a device with no handler for the intent, the user gets a toast and nothing else happens.
     */
    private fun openFolderPicker() {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)

            // Starts the picker at the Android/media document, which is the only tree
            // onActivityResult accepts.
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, folderUri)

            startActivityForResult(intent, folderRequestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(this, "Your device has no application to read documents tree", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Opens the picker when no folder URI is stored, or when one is stored but its persisted grant
     * is gone, for example because it was revoked. With a valid grant it does nothing.
     */
    fun checkFolderPermission() {
        if (tinyDB.getString("FOLDER_URI", "") == "") {
            Log.w("Ads", "uri not stored")

            openFolderPicker()
        } else if (!hasFolderPermission()) {
            Log.w("Ads", "uri permission not stored")

            openFolderPicker()
        }
    }

    /**
     * Runs in the coroutine made by startBillingProcess. The SKU query runs on IO, the dialog is
     * built on Main, and a failed or empty query ends in an item-not-found toast.
     */
    private suspend fun querySkuDetails(isProductSaved: Boolean) {
        // Specify a list of product ID's
        val skuList = ArrayList<String>()
        skuList.add(productId)

        // Create an instance of SkuDetailsParams and specify the item type of In-app item.
        val skuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.INAPP)
            .build()

        // Query the SKU details on the IO dispatcher.
        val skuDetailsResult: SkuDetailsResult? = withContext(Dispatchers.IO) {
            // A null billingClient makes the result null, which falls through to the
            // item-not-found branch.
            billingClient?.querySkuDetails(skuDetailsParams)
        }

        // If there are SKU details, store productPrice and show the purchase dialog.
        // Otherwise show an item-not-found message.
        val skuDetailsList = skuDetailsResult?.skuDetailsList
        // Only the first returned detail is used, both for the displayed price and for the billing
        // flow.
        if (skuDetailsList != null && skuDetailsList.size > 0) {
            productPrice = skuDetailsList[0].price

            try {
                //Create an instance of a custom dialog
                withContext(Dispatchers.Main) {
                    // The positive action starts the billing flow for that same SKU detail. The
                    // outcome of the flow comes back through onPurchasesUpdated, not through this
                    // dialog.
                    purchaseDialog = CustomDialogSingleButton(
                            this@HomeActivity, true,
                            productPrice,
                            isProductSaved, {
                            billingClient!!.launchBillingFlow(this@HomeActivity, BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0]).build())
                            Unit
                    }, NoOpAction.instance as () -> Unit
                    )

                    // Skips showing the dialog if the activity is already finishing, since a
                    // dialog cannot attach to a finishing activity's window.
                    if (!this@HomeActivity.isFinishing)

                    //Show custom dialog
                        purchaseDialog!!.show()
                }
            } catch (e: Exception) {
                // Any exception thrown while building or showing the dialog ends up here as a
                // short toast of its message.
                Toast.makeText(
                        this@HomeActivity,
                        e.message,
                        Toast.LENGTH_SHORT
                ).show()
                e.printStackTrace()
            }

        } else {
            withContext(Dispatchers.Main) {
                // The item-not-found toast is suppressed if the activity is finishing.
                if (!this@HomeActivity.isFinishing) Toast.makeText(
                        applicationContext,
                        getString(R.string.error_item_not_found),
                        Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

    /**
     * Uses a fresh IO scope instead of the activity's own, so the query is not cancelled by
     * onDestroy.
     */
    fun startBillingProcess(isProductSaved: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            querySkuDetails(isProductSaved)
        }
    }



    /** Builds the rate dialog (the Java click handlers' name for showRateDialog). */
    fun initRateDialog() = showRateDialog()

    /**
     * Creates a new untitled, cancelable dialog with the rate layout on each call. RateDialog
     * attaches the behaviour and shows it.
     */
    private fun showRateDialog() {
        rateDialog = Dialog(this@HomeActivity)
        rateDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rateDialog!!.setCancelable(true)
        rateDialog!!.setContentView(R.layout.rate_us_dialog_layout)
    }

    /**
     * Sends a plain-text share through the system chooser. Failures to start it are logged only.
     */
    fun shareApp() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        val shareMessage = getString(R.string.share_txt) + "https://app-link.example/share"
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        try {
            startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            Log.e("msg_exception", "share intent $e")
        }
        // Resets the double-tap state, so coming back from sharing needs two back presses to exit.
        exitTapped = false
    }

    /**
     * Starts the status service only when both auto-save and status notification are on and the
     * service is not already running. It uses a foreground start on API 26+, and a failed start is
     * swallowed. The switches are re-synced either way.
     */
    fun restoreServiceState() {
        if (settingsViewModel.isAutoSave() && settingsViewModel.isNotificationForStatus() && !isServiceRunning(StatusService::class.java)) {
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(
                        Intent(
                            baseContext,
                            StatusService::class.java
                        )
                    )
                } else {
                    startService(Intent(baseContext, StatusService::class.java))
                }
            } catch (ex: Exception) {
            }
        }
        findViewById<Switch>(R.id.status_on_off_switch).isChecked = settingsViewModel.isNotificationForStatus()
        findViewById<Switch>(R.id.on_off_switch).isChecked = settingsViewModel.isAutoSave()
    }

    /**
     * Returns true only when both read and write storage are already granted. Otherwise it asks
     * for both and returns false, and the answer arrives in onRequestPermissionsResult under the
     * given code.
     */
    fun checkStoragePermission(REQUEST_CODE: Int): Boolean {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            // You can directly ask for the permission.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_CODE)
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == folderRequestCode) {
            if (data != null) {
                // A result without a data URI does nothing.
                data.data?.also { uri ->
                    sharedViewModel.selectedUri = uri
                    val documentsTreeUri = uri.toString()
                    // Decoding turns "…/tree/primary%3AAndroid%2Fmedia" into
                    // "…/tree/primary:Android/media", which is the form the checks below compare
                    // against.
                    val decodedUri = Uri.decode(documentsTreeUri)
                    Log.i("Ads", "got uri: $uri")
                    // A decoded tree ending in ":" is a volume root, such as "…/tree/primary:",
                    // and is always rejected.
                    val split =
                        decodedUri.toString().endsWith(":")
                    when {
                        split -> {
                            showWrongFolderDialog()
                            return
                        }
                        // Any tree other than exactly Android/media on the primary volume is
                        // rejected, including its subfolders.
                        decodedUri != "content://com.android.externalstorage.documents/tree/primary:Android/media" -> {
                            showWrongFolderDialog()
                            return
                        }
                        else -> {
                            // Makes the grant survive restarts, so hasFolderPermission finds it
                            // later with both read and write set.
                            contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                            val myUri = uri.toString()
                            val editor =
                                tinyDB.sharedPreferences.edit()
                            // Saved under the same "FOLDER_URI" key that hasFolderPermission and
                            // checkFolderPermission read.
                            editor.putString("FOLDER_URI", myUri).apply()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // Resets the selection to the standard set so that loadImages
                                // starts with those folders.
                                tinyDB.saveInt("gallery_accounts", 0)
                                loadImages()
                                val loadingAdDialog =
                                    LoadingAdDialog()
                                // A non-cancelable dialog is added before the root fetch starts,
                                // so the user cannot dismiss it while the fetch runs.
                                loadingAdDialog.isCancelable = false
                                supportFragmentManager.beginTransaction()
                                    .add(loadingAdDialog, "DialogFragment_FLAG")
                                    .commit()
                                WhatsAppRootFetcher.filter(
                                    sharedViewModel,
                                    dataRepository,
                                    tinyDB,
                                    StartBusinessAppSyncAction(this),
                                    this,
                                    "com.whatsapp",
                                    "WhatsApp"
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Handles the other request codes, and also a folder-picker result that was not
            // RESULT_OK, which matches no branch. Each branch acts only on Android 11+ and when
            // all-files access has been granted.
            when (requestCode) {
                // Codes 103 and 104 start the status service and turn on one preference each, as
                // the same codes do in onRequestPermissionsResult.
                103 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        startService(Intent(baseContext, StatusService::class.java))
                        settingsViewModel.setNotificationForStatus(true)
                    }
                }
                104 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        startService(Intent(baseContext, StatusService::class.java))
                        settingsViewModel.setAutoSave(true)
                    }
                }
                // Codes 2296 and 9999 open the status or gallery screen, or show a toast when
                // access was not granted.
                2296 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        val intent = Intent(this, StatusActivity::class.java)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show()
                    }
                }
                9999 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        val intent = Intent(this, GalleryActivity::class.java)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun showWrongFolderDialog() {
        // Shown when the picked tree is rejected. It cannot be dismissed by back or by tapping
        // outside, so one of its two buttons has to close it.
        val view: View = LayoutInflater.from(this).inflate(R.layout.layout_dialog_wrong_folder, null)
        val builder = AlertDialog.Builder(this, R.style.ThemePageSearchDialog).setView(view)
        val dialog = builder.create()
        dialog.setCancelable(false)
        val tvExit = view.findViewById<TextView>(R.id.tvExit)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)

        tvExit.setOnClickListener(CallItemClickListener(dialog,this))

        tvCancel.setOnClickListener(DialogClickListener(dialog, 0))
        dialog.show()
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        // Purchases whose first SKU differs from productId match no branch and are skipped. A
        // purchase with an empty SKU list would throw at skus[0].
        for (purchase in purchases) {
            //if item is purchased
            if (productId == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // A bad signature clears "purchased", shows a toast and returns, so any purchases
                // after it in the list are not looked at.
                if (isValidSignature(purchase)) {

                    // acknowledge the purchase if it is not acknowledged yet
                    if (!purchase.isAcknowledged) {
                        //acknowledge purchase
                        val instance = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()



                        // Acknowledgement is asynchronous and its result goes to purchaseUpdater.
                        // "purchased" is not set in this branch.
                        billingClient!!.acknowledgePurchase(instance, purchaseUpdater)
                    }
                    else {
                        // An acknowledged purchase is recorded once. The activity then finishes
                        // and restarts with its own intent so that onCreate runs again with
                        // premium on. Later calls find the flag set and do nothing.
                        if (!tinyDB.getBoolean("purchased", false)) {
                            tinyDB.saveBoolean("purchased", true)

                            finish()
                            startActivity(intent)
                        }
                    }
                } else {

                    tinyDB.saveBoolean("purchased", false)
                    //Toast invalid purchase
                    if (!this@HomeActivity.isFinishing)
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.error_invalid_purchase),
                            Toast.LENGTH_SHORT
                        ).show()
                    return
                }
            } else if (productId == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PENDING) {

                // A pending purchase clears the flag until it turns into a completed purchase.
                tinyDB.saveBoolean("purchased", false)
                //Show purchase pending Toast
                if (!this@HomeActivity.isFinishing)
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.error_purchase_pending),
                        Toast.LENGTH_SHORT
                    ).show()

            } else if (productId == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {

                // An unspecified state also clears the flag, with its own toast.
                tinyDB.saveBoolean("purchased", false)
                //Show purchase unknown Toast
                if (!this@HomeActivity.isFinishing)
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.error_purchase_unknown),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }


    /**
     * A property initializer, so it is created with this activity when the activity is constructed
     * and is ready before any purchase can be acknowledged.
     */
    private val purchaseUpdater = DispatchListener(this)

    /**
     * Checks the purchase JSON and signature against the base64 key kept in resources. An
     * IOException from the verifier counts as invalid.
     */
    private fun isValidSignature(purchase: Purchase): Boolean {
        return try {
            SignatureVerifier.verifyPurchase(
                    resources.getString(R.string.in_app_billing_base64_key),
                    purchase.originalJson, purchase.signature)
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // The branches are tried in order. OK with a list handles the new purchases; OK with a
        // null list falls to the debug-message branch.
        when {
            //if item newly purchased
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {

                handlePurchases(purchases)

            }
            billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {

                // For an item the user already owns, the stored in-app purchases are fetched and
                // sent through the same handling. A null list does nothing.
                billingClient!!.queryPurchases(BillingClient.SkuType.INAPP).purchasesList?.let {
                    handlePurchases(it)
                }

            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> {
                if (!this@HomeActivity.isFinishing)
                    Toast.makeText(
                            applicationContext,
                            getString(R.string.text_purchase_canceled),
                            Toast.LENGTH_SHORT
                    ).show()

            }
            // Any other response shows its debug message as a toast. An empty message shows
            // nothing at all.
            billingResult.debugMessage != "" -> {
                if (!this@HomeActivity.isFinishing)
                    Toast.makeText(applicationContext, billingResult.debugMessage, Toast.LENGTH_SHORT).show()

            }
        }
    }

    fun observePremiumState() {
        // The ad observer is registered only for non-premium users who are online when this runs.
        // If the device is offline at that moment, the check is not repeated until the next
        // onCreate.
        if (!settingsViewModel.getIsPremium() && NetworkUtils.checkForInternet(this)) {
            settingsViewModel.dataRepository.isNeedToShowAd.observe(this, HomeObserver(this, 1))
        }
    }


    /**
     * Records that a load was requested, then starts the images pass for the selected set. Any
     * other "gallery_accounts" value loads nothing.
     */
    fun loadImages() {
        try {
            tinyDB.saveBoolean("whatsAppMediaLoadCalled", true)
            when {
                tinyDB.getInt("gallery_accounts", 0) == 0 -> {
                    // If a loader with id 0 already exists, initLoader reuses it instead of
                    // creating a new one. That is why each callbacks class destroys id 0 when its
                    // pass ends.
                    LoaderManager.getInstance(this).initLoader(0, null, imageLoaderCallbacks)
                }
                tinyDB.getInt("gallery_accounts", 0) == 1 -> {
                    LoaderManager.getInstance(this).initLoader(0, null, businessImageLoaderCallbacks)
                }
            }
        } catch (e: RuntimeException) {
            Log.e("exVideos ", "ex : " + e.localizedMessage)
        }
    }

    /**
     * Called by the image callbacks after they destroy id 0, so this initLoader creates a fresh
     * loader for the video callbacks.
     */
    fun loadVideos() {
        try {
            when {
                tinyDB.getInt("gallery_accounts", 0) == 0 -> {
                    LoaderManager.getInstance(this).initLoader(0, null, videoLoaderCallbacks)
                }
                tinyDB.getInt("gallery_accounts", 0) == 1 -> {
                    LoaderManager.getInstance(this).initLoader(0, null, businessVideoLoaderCallbacks)
                }
            }
        } catch (e: RuntimeException) {
            Log.e("exVideos ", "ex : " + e.localizedMessage)
        }
    }

    /**
     * Standard-set image pass: find the images folder, query MediaStore for files under it, keep
     * those whose bounds decode, then hand over to loadVideos.
     */
    class WhatsAppImagesLoaderCallbacks(val activity: HomeActivity) :
        LoaderCallbacks<Cursor> {
        /**
         * A single list instance is posted again and again. It is cleared only when a loader is
         * created with the folder present.
         */
        val imageFiles =
            ArrayList<File>()

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            // Tries the folder under the storage root first and the one under Android/media
            // second.
            var file = File(StoragePathUtils.resolveExternalPath("/WhatsApp/Media/WhatsApp Images/"))
            if (!file.exists())
                file = File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/"))
            // The LIKE pattern "%<folder>%" matches any image whose path contains the folder,
            // including files in nested folders, newest first. A loader id other than 0 throws.
            if (file.exists()) {
                imageFiles.clear()
                Analytics.d("checkLoaded-onCreateLoader $id")
                when(id) {
                    0 -> return CursorLoader(
                        activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED),
                        MediaStore.Images.Media.DATA + " like ? ",
                        arrayOf("%" + file.absolutePath + "%"),
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                    )
                    else -> throw NullPointerException()
                }
            } else {
                // Folder missing: posts the list as it stands (empty unless an earlier load filled
                // it) and an empty video list, then throws so that loadImages logs the failure.
                getGalleryViewModel(activity).whatsAppImagesList.postValue(imageFiles)
                getGalleryViewModel(activity).whatsAppVideosList.postValue(ArrayList())
                throw NullPointerException()
            }
        }

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
            Analytics.d("checkLoaded-onLoadFinished")
            var filePathTemp: String
            when(loader.id) {
                // A null cursor does nothing. The loader is then neither destroyed nor followed by
                // the video pass.
                0 -> data?.let { cursor ->

                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                    // The loop runs on the main thread in GlobalScope, so it outlives the
                    // activity's job. It reads the cursor that the loader still owns.
                    GlobalScope.launch(Dispatchers.Main + activity.exceptionHandler) {
                        for (position in 0 until cursor.count) {

                            cursor.moveToPosition(position)
                            with(BitmapFactory.Options()) {
                                // Reads only the header, without allocating pixels. A file that
                                // cannot be decoded leaves outWidth and outHeight at -1 and is
                                // skipped; a readable 1080×1920 JPEG gives positive bounds and is
                                // kept.
                                inJustDecodeBounds = true
                                BitmapFactory.decodeFile(
                                    cursor.getString(columnIndex),
                                    this
                                )
                                if (outHeight > 0 && outWidth > 0) {
                                    filePathTemp = cursor.getString(columnIndex)
                                    // Blank paths and ".nomedia" marker files are left out.
                                    if (!filePathTemp.isBlank() && !filePathTemp.endsWith(
                                            ".nomedia"
                                        )
                                    ) {
                                        imageFiles.add(File(filePathTemp))
                                        // Posted after every addition. LiveData.postValue
                                        // dispatches only the latest value when several posts
                                        // arrive before the main thread runs, so observers can
                                        // skip the in-between sizes.
                                        getGalleryViewModel(activity)
                                            .whatsAppImagesList.postValue(
                                                imageFiles
                                            )
                                    }
                                }
                            }

                        }
                        // Every row is read: the images' loader is done with and the videos load next.
                        LoaderManager.getInstance(activity).destroyLoader(0)
                        activity.loadVideos()
                    }

                }

            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {

        }
    }

    /**
     * Business-set image pass. It works exactly like the standard one but uses the business
     * folders and the business lists in the gallery view model.
     */
    class BusinessImagesLoaderCallbacks(val activity: HomeActivity) :
        LoaderCallbacks<Cursor> {
        val imageFiles =
            ArrayList<File>()

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            // Tries the business folder under the storage root first and the one under
            // Android/media second.
            var file =
                File(StoragePathUtils.resolveExternalPath("/WhatsApp Business/Media/WhatsApp Business Images/"))
            if (!file.exists())
                file =
                    File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/"))
            if (file.exists()) {
                imageFiles.clear()

                Analytics.d("checkLoaded-onCreateLoader $id")
                when(id) {
                    0 -> return CursorLoader(
                        activity,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED),
                        MediaStore.Images.Media.DATA + " like ? ",
                        arrayOf("%" + file.absolutePath + "%"),
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                    )
                    else -> throw NullPointerException()
                }
            } else {
                // Folder missing: posts the business lists, then throws so that loadImages logs
                // the failure.
                getGalleryViewModel(activity).whatsAppBusinessImagesList.postValue(imageFiles)
                getGalleryViewModel(activity).whatsAppBusinessVideosList.postValue(ArrayList())
                throw NullPointerException()
            }
        }

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
            Analytics.d("checkLoaded-onLoadFinished")
            var filePathTemp: String
            when (loader.id) {
                0 -> data?.let { cursor ->

                    val columnIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                    // The loop runs on the main dispatcher in GlobalScope under
                    // activity.exceptionHandler.
                    GlobalScope.launch(Dispatchers.Main + activity.exceptionHandler) {
                        for (position in 0 until cursor.count) {

                            cursor.moveToPosition(position)
                            with(BitmapFactory.Options()) {
                                inJustDecodeBounds = true
                                BitmapFactory.decodeFile(
                                    cursor.getString(columnIndex),
                                    this
                                )
                                // Keeps only files whose header decodes to positive bounds, and
                                // leaves out blank paths and ".nomedia" files.
                                if (outHeight > 0 && outWidth > 0) {
                                    filePathTemp = cursor.getString(columnIndex)
                                    if (!filePathTemp.isBlank() && !filePathTemp.endsWith(
                                            ".nomedia"
                                        )
                                    ) {
                                        imageFiles.add(File(filePathTemp))
                                        getGalleryViewModel(activity)
                                            .whatsAppBusinessImagesList
                                            .postValue(imageFiles)
                                    }
                                }
                            }

                        }
                        // Frees id 0 before loadVideos so that the next initLoader builds the
                        // business video loader.
                        LoaderManager.getInstance(activity).destroyLoader(0)
                        activity.loadVideos()
                    }

                }

            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {

        }
    }

    /**
     * Standard-set video pass. Each kept row becomes a VideoFileDetail holding the file, its
     * formatted duration and its formatted size.
     */
    class WhatsAppVideosLoaderCallbacks(val activity: HomeActivity) :
        LoaderCallbacks<Cursor> {
        val videoItems =
            ArrayList<VideoFileDetail>()

        /**
         * Tries the video folder under the storage root first and the one under Android/media
         * second. When it exists, the list is cleared and a loader is returned for id 0.
         */
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            var file = File(StoragePathUtils.resolveExternalPath("/WhatsApp/Media/WhatsApp Video/"))
            if (!file.exists())
                file = File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/"))
            if (file.exists()) {
                videoItems.clear()

                Analytics.d("checkLoaded-onCreateLoader $id")
                when(id) {
                    0 -> return CursorLoader(
                        activity,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DURATION),
                        MediaStore.Video.Media.DATA + " like ? ",
                        arrayOf("%" + file.absolutePath + "%"),
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC"
                    )
                    else -> throw NullPointerException()
                }
            } else {
                // Folder missing: only the video list is posted before the throw, which loadVideos
                // catches and logs.
                getGalleryViewModel(activity).whatsAppVideosList.postValue(videoItems)
                throw NullPointerException()
            }
        }

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
            Analytics.d("checkLoaded-onLoadFinished")
            var filePathTemp: String
            var fileSizeTemp: String = "0"
            var fileMaxLenghtTemp: String
            when(loader.id) {
                0 -> data?.let { cursor ->

                    val columnIndexPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                    // The duration column is read in milliseconds, as MediaStore stores it.
                    val columnIndexMaxLength = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                    GlobalScope.launch(Dispatchers.Main + activity.exceptionHandler) {
                        for (position in 0 until cursor.count) {

                            cursor.moveToPosition(position)
                            filePathTemp = cursor.getString(columnIndexPath)
                            if (!filePathTemp.isBlank() && !filePathTemp.endsWith(
                                    ".nomedia"
                                )
                            ) {
                                filePathTemp = File(filePathTemp).absolutePath
                                // The size comes from the file on disk, not from MediaStore, and
                                // is formatted for display; 1,500,000 bytes shows as about 1.5 MB.
                                fileSizeTemp = Formatter.formatFileSize(activity, File(filePathTemp).length())

                                // The duration is cut to whole seconds and then formatted; 125,000
                                // ms becomes 125 s, shown as "02:05".
                                fileMaxLenghtTemp = cursor.getLong(columnIndexMaxLength).let { milliSeconds ->
                                    DateUtils.formatElapsedTime(milliSeconds / 1000)
                                }

                                videoItems.add(VideoFileDetail(File(filePathTemp), fileMaxLenghtTemp, fileSizeTemp))

                            }

                            // Posted after every row, including skipped ones, so the list is
                            // republished even when nothing new was added.
                            getGalleryViewModel(activity)
                                .whatsAppVideosList.postValue(
                                    videoItems
                                )

                        }
                        // Done with, so a later loadImages makes a new images loader instead of
                        // being handed this one's videos.
                        LoaderManager.getInstance(activity).destroyLoader(0)
                    }

                }

            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {

        }
    }

    /**
     * Business-set video pass. It has the same steps as the standard one but feeds
     * whatsAppBusinessVideosList.
     */
    class BusinessVideosLoaderCallbacks(val activity: HomeActivity) :
        LoaderCallbacks<Cursor> {
        val videoItems =
            ArrayList<VideoFileDetail>()

        /**
         * Looks for the business video folder under the storage root, then under Android/media.
         */
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            var file =
                File(StoragePathUtils.resolveExternalPath("/WhatsApp Business/Media/WhatsApp Business Video/"))
            if (!file.exists())
                file =
                    File(StoragePathUtils.resolveExternalPath("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/"))
            if (file.exists()) {
                videoItems.clear()

                Analytics.d("checkLoaded-onCreateLoader $id")
                when(id) {
                    0 -> return CursorLoader(
                        activity,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED,MediaStore.Video.Media.DURATION),
                        MediaStore.Video.Media.DATA + " like ? ",
                        arrayOf("%" + file.absolutePath + "%"),
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC"
                    )
                    else -> throw NullPointerException()
                }
            } else {
                // Folder missing: posts the business video list, then throws so that loadVideos
                // logs the failure.
                getGalleryViewModel(activity).whatsAppBusinessVideosList.postValue(videoItems)
                throw NullPointerException()
            }
        }

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
            Analytics.d("checkLoaded-onLoadFinished")
            var filePathTemp: String
            var fileSizeTemp: String = "0"
            var fileMaxLenghtTemp: String
            when (loader.id) {
                0 -> data?.let { cursor ->

                    val columnIndexPath =
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                    GlobalScope.launch(Dispatchers.Main + activity.exceptionHandler) {
                        for (position in 0 until cursor.count) {

                            cursor.moveToPosition(position)
                            filePathTemp = cursor.getString(columnIndexPath)
                            if (!filePathTemp.isBlank() && !filePathTemp.endsWith(
                                    ".nomedia"
                                )
                            ) {
                                filePathTemp = File(filePathTemp).absolutePath
                                fileSizeTemp =
                                    Formatter.formatFileSize(
                                        activity,
                                        File(filePathTemp).length()
                                    )
                                // Looks up the duration column again for each row; it is the same
                                // index every time.
                                fileMaxLenghtTemp = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)).let { milliSeconds ->
                                    DateUtils.formatElapsedTime(milliSeconds / 1000)
                                }

                                videoItems.add(VideoFileDetail(File(filePathTemp), fileMaxLenghtTemp, fileSizeTemp))

                            }

                            getGalleryViewModel(activity)
                                .whatsAppBusinessVideosList
                                .postValue(videoItems)

                        }
                        // This is the last pass of the chain; nothing further loads after the
                        // business videos.
                        LoaderManager.getInstance(activity).destroyLoader(0)
                    }

                }

            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The current grant state is checked instead of grantResults, so the branches run for any
        // request code whenever both storage permissions are now held. In that case the gallery
        // set is reset to the standard one and images reload first.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            tinyDB.saveInt("gallery_accounts", 0)
            loadImages()
            when (requestCode) {
                99 -> {
                    //Start Media Observer Service
                    val serviceIntent = Intent(this, MediaObserverService::class.java)
                    // Stopping before starting makes this a restart of the media observer service,
                    // using a foreground start on API 26+.
                    this.stopService(serviceIntent)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent)
                    } else {
                        startService(serviceIntent)
                    }
                    // Opens notification-listener settings with this app's "package/class"
                    // component name in the fragment-argument extras, so the settings screen can
                    // point to its entry. Failure to open it is only logged.
                    val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                    val scn = packageName + "/" + NotificationListener::class.java.name
                    intent.putExtra(":settings:fragment_args_key", scn)
                    val bundle = Bundle()
                    bundle.putString(":settings:fragment_args_key", scn)
                    intent.putExtra(":settings:show_fragment_args", bundle)

                    try {
                        startActivity(intent)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    Toast.makeText(
                            this,
                            getString(R.string.disable_enable),
                            Toast.LENGTH_LONG
                    ).show()
                }
                // Both codes start the status service with a plain start and turn on one
                // preference each: code 103 turns on status notification and code 104 turns on
                // auto-save.
                103 -> {
                    startService(Intent(baseContext, StatusService::class.java))
                    settingsViewModel.setNotificationForStatus(true)
                }
                104 -> {
                    startService(Intent(baseContext, StatusService::class.java))
                    settingsViewModel.setAutoSave(true)
                }
            }
        }
        // The superclass is called after the handling above, for every result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Logs only the exception's message and swallows the exception, so a failing loader loop
     * simply stops.
     */
    class ExceptionLogHandler() : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("exceptionHandler", exception.message.toString())
        }
    }

    /**
     * Logs the exception's toString and swallows it, for coroutines in the activity's own scope.
     */
    class CoroutineErrorLogHandler() :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("CoroutineException", "$exception handled !")
        }
    }

    companion object {

        /**
         * A document URI rather than a tree URI, built once when the class loads and used only as
         * the picker's starting location.
         */
        @JvmField val folderUri: Uri = DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents",
                "primary:Android/media/"
        )

        init {
            // The tree URI is built but not kept.
            DocumentsContract.buildTreeDocumentUri(
                    "com.android.externalstorage.documents",
                    "primary:Android/media/"
            )
        }

        /**
         * Returns the activity's own view-model instance, so all four loader callbacks post into
         * the one the activity holds.
         */
        @JvmStatic
        fun getGalleryViewModel(activity: HomeActivity): GalleryViewModel {
            return activity.galleryViewModel
        }

        /**
         * intType 1 turns auto-save off and any other value turns status notification off. A
         * running service is stopped only when both flags are now off. When the service is not
         * running, versions below Android 11 ask for storage with code 100, which has no branch of
         * its own in onRequestPermissionsResult beyond the common image reload.
         */
        @JvmStatic
        fun toggleServiceState(activity: HomeActivity, intType: Int) {
            val mServiceIntent = Intent(activity, StatusService::class.java)
            if (intType == 1) {
                activity.settingsViewModel.setAutoSave(false)
                Log.e("status_service", "AUto save is::" + activity.settingsViewModel.isAutoSave())
            } else {
                activity.settingsViewModel.setNotificationForStatus(false)
                Log.e("status_service", "status notification is::" + activity.settingsViewModel.isNotificationForStatus())
            }
            if (activity.isServiceRunning(StatusService::class.java)) {
                if (activity.settingsViewModel.isAutoSave() || activity.settingsViewModel.isNotificationForStatus()) {
                    Log.e("status_service", "service is not stopped")
                    Log.e("status_service", "Auto Save is::" + activity.settingsViewModel.isAutoSave())
                    Log.e("status_service", "notification is::" + activity.settingsViewModel.isNotificationForStatus())
                } else {
                    activity.stopService(mServiceIntent)
                    Log.e("status_service", "service is stopped")
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    activity.checkStoragePermission(100)
                }
                Log.e("status_service", "service is not running")
            }
        }

    }
}
