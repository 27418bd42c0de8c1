/*
 * Shows status images in a two-column grid, read from a granted document folder on Android 11 and
 * later and from fixed external-storage paths on older versions. On 11+,
 * processStatusFetchFromChild lists, filters and sorts that folder, then puts the list into
 * statusViewModel.statusItems; observers registered on that LiveData then update the grid. Below
 * 11, swipeRefresh reads the files on an IO coroutine and fills fileAdapter directly. Both paths
 * switch the same empty-state icon, text, button, progress bar and swipe spinner. The scope's job
 * is created in onCreateView and cancelled in onDestroy, and the host must be StatusActivity,
 * whose refresh-listener list the fragment joins in onAttach and leaves on detach.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.DataRepository as AccountConfig
import app.privilin.ImageSelectionAdapter as StatusDocumentAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks2.CompletionListener as RefreshListener
import app.logging.Analytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.statussave.FragmentRefreshListener
import app.statussave.StatusImageClickListener as ImageClickListener
import app.statussave.ImageFileFilter
import app.statussave.LastModifiedComparator
import app.statussave.ImageAdapter as StatusFileAdapter
import app.statussave.StatusObserver
import app.statussave.StatusViewModel as StatusSettings
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import app.ads2.PreferenceStore as PrefsHolder
import app.ads2.RecyclerClickListener
import app.statussave.StatusViewModel
import java.io.File
import java.util.ArrayList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * As its own CoroutineScope, a bare launch call inside the fragment runs on coroutineContext, so
 * it is tied to job and exceptionHandler.
 */
class StatusImageFragment : Fragment(), RefreshListener, CoroutineScope {

    /**
     * Read only on the pre-11 path, where it supplies the prefs holding the selected account.
     */
    private val statusSettings: StatusSettings by viewModel()

    /**
     * Holds the File list bound to the grid below Android 11; swipeRefresh sets its items and
     * notifies it on the main thread.
     */
    var fileAdapter: StatusFileAdapter = StatusFileAdapter()
    @JvmField var documentAdapter: StatusDocumentAdapter = StatusDocumentAdapter()

    /**
     * Set in onViewCreated; until then the ?. calls on these views do nothing.
     */
    private var noImageIcon: ImageView? = null
    private var noImageText: TextView? = null

    private val prefsHolder: PrefsHolder by inject()

    private val statusViewModel: StatusViewModel by viewModel()

    /**
     * Built with the CoroutineExceptionHandler key, so it fills the handler slot of
     * coroutineContext and logs uncaught failures from launches in this scope.
     */
    private val exceptionHandler = FetchExceptionHandler(CoroutineExceptionHandler)

    private val accountConfig: AccountConfig by inject()

    var isFetching = false

    /**
     * Reading this before onCreateView assigns job throws, because job is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler
    private lateinit var job: Job


    /**
     * Ends a load on the 11+ path: hides the progress bar, shows the grid, picks the empty state
     * from documentAdapter's size and stops the swipe spinner.
     */
    fun refreshViews() {
        view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.status_image_recycler)!!.visibility = View.VISIBLE

        // A null item list counts as zero, so it shows the empty state.
        if ((documentAdapter!!.items?.size ?: 0) > 0) {
            noImageIcon?.visibility = View.GONE
            noImageText?.visibility = View.GONE
            view?.findViewById<Button>(R.id.go_to_app)?.visibility = View.GONE
        } else {
            noImageIcon?.visibility = View.VISIBLE
            noImageText?.visibility = View.VISIBLE
            view?.findViewById<Button>(R.id.go_to_app)?.visibility = View.VISIBLE
        }

        documentAdapter!!.notifyDataSetChanged()

        view?.findViewById<SwipeRefreshLayout>(R.id.status_img_swipe)!!.isRefreshing = false
    }

    private fun processStatusFetchFromChild(onComplete: () -> Unit) {

        // The account index defaults to 0 when unset. Only 0 and 1 have document folders here,
        // with 1 selecting businessStatusFolder.
        val selectedAccount = prefsHolder.sharedPreferences.getInt("status_accounts", 0)
        if (selectedAccount == 0 || selectedAccount == 1) {

            // The access request does not stop the method. If the folder stays null, account 0
            // falls through to the empty-list branch below.
            if (accountConfig.whatsAppStatusFolder == null)
                (activity as StatusActivity).requestStatusAccess()

            var documentFileStatuses: DocumentFile? = accountConfig.whatsAppStatusFolder

            if (selectedAccount == 1)
                documentFileStatuses = accountConfig.businessStatusFolder

            if (documentFileStatuses != null) {
                // Runs in this fragment's scope, so job.cancel in onDestroy cancels it.
                launch(Dispatchers.Main) {
                    val fileList: ArrayList<DocumentFile> = arrayListOf()
                    // The listing itself runs on the main thread; only the filtering and sorting
                    // move to IO.
                    val statusFiles: Array<DocumentFile> = documentFileStatuses.listFiles()

                    // Filter and sort the folder contents off the main thread
                    async(Dispatchers.IO) {
                        if (statusFiles.isNotEmpty()) {
                            fileList.addAll(statusFiles.filter {
                                // Matching is exact and case-sensitive, and a null type matches
                                // nothing. Example: A (image/jpeg, modified 300), B (video/mp4,
                                // 500), C (image/png, 100) yields [A, C], newest first.
                                it.type.equals("image/png", false) ||
                                        it.type.equals("image/jpg", false) ||
                                        it.type.equals("image/jpeg", false)
                            }.sortedByDescending { it.lastModified() })
                        }
                    }.await()

                    Analytics.log("processStatusFetch:Done")
                    // Set after await, back on Main, which LiveData's value setter requires.
                    statusViewModel.statusItems.value = fileList

                    onComplete()
                }
            } else {
                Analytics.log("processStatusFetch:Done")
                statusViewModel.statusItems.value = arrayListOf()
                onComplete()
            }
        } else {
            Analytics.log("processStatusFetch:Done")
            statusViewModel.statusItems.value = arrayListOf()
            onComplete()
        }
    }

    /**
     * isRefresh chooses between fetching again and only observing the current LiveData; isGoBack
     * resets the grid to a loading state first.
     */
    private fun swipeRefresh(isRefresh: Boolean, isGoBack: Boolean) {

        try {

            // Android 11+ reads statuses through the granted document folder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // Hides the grid and every empty-state view so only the progress bar shows until
                // the fetch ends.
                if (isGoBack) {
                    view?.findViewById<RecyclerView>(R.id.status_image_recycler)!!.visibility =
                        View.GONE
                    view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
                    noImageIcon?.visibility = View.GONE
                    noImageText?.visibility = View.GONE
                    view?.findViewById<Button>(R.id.go_to_app)?.visibility = View.GONE
                } else {
                    // Without isGoBack, the spinner replaces the empty state only when nothing is
                    // shown yet, so existing items stay visible during a refresh.
                    if ((documentAdapter!!.items?.size ?: 0) == 0) {
                        noImageIcon?.visibility = View.GONE
                        noImageText?.visibility = View.GONE
                        view?.findViewById<Button>(R.id.go_to_app)?.visibility = View.GONE
                        view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
                    }
                }

                // The observer is attached only after the fetch has set the new list.
                if (isRefresh) {
                    processStatusFetchFromChild {
                        statusViewModel.statusItems.observe(
                            viewLifecycleOwner,
                            StatusObserver(
                                this,
                                1
                            )
                        )
                    }
                } else {
                    statusViewModel.statusItems.observe(
                        viewLifecycleOwner,
                        StatusObserver(
                            this,
                            0
                        )
                    )
                }
            } else {
                // Pre-11 path: shows the progress bar only while the grid is empty, then reads the
                // folder off the main thread.
                if ((fileAdapter!!.items?.size ?: 0) == 0) {
                    noImageIcon?.visibility = View.GONE
                    noImageText?.visibility = View.GONE
                    view?.findViewById<Button>(R.id.go_to_app)?.visibility = View.GONE
                    view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
                }
                // This runs in a new standalone scope, outside job and exceptionHandler, so
                // onDestroy does not cancel it.
                CoroutineScope(Dispatchers.IO).launch {

                    val files = ArrayList<File>()
                    try {
                        // Example: account 1 reads the business folder under external storage; any
                        // value outside 1 to 4 uses the default path.
                        val selectedAccount = statusSettings.prefs.sharedPreferences.getInt("status_accounts", 0)
                        var readFrom = File(
                            Environment.getExternalStorageDirectory().toString() +
                                    when (selectedAccount) {
                                        1 -> "/WhatsApp Business/Media/.Statuses"
                                        2 -> "/GBWhatsApp/Media/.Statuses"
                                        3 -> "/parallel_intl/0/WhatsApp/Media/.Statuses"
                                        4 -> "/parallel_intl/0/WhatsApp Business/Media/.Statuses"
                                        else -> "/WhatsApp/Media/.Statuses"
                                    }
                        )

                        // Fall back to the Android/media location
                        if (!readFrom.exists()) {
                            // Checked only when the first path does not exist, using the same
                            // account index.
                            readFrom = File(
                                Environment.getExternalStorageDirectory().toString() +
                                        when (selectedAccount) {
                                            1 -> "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                                            2 -> "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"
                                            3 -> "/Android/media/parallel_intl/0/WhatsApp/Media/.Statuses"
                                            4 -> "/Android/media/parallel_intl/0/WhatsApp Business/Media/.Statuses"
                                            else -> "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                                        }
                            )
                        }

                        if (readFrom.exists()) {
                            // listFiles returns null for a missing directory or an I/O error, and
                            // isNullOrEmpty treats that the same as no images.
                            val listFile = readFrom.listFiles(ImageFileFilter.INSTANCE)
                            if (!listFile.isNullOrEmpty()) {
                                // A single file needs no sort.
                                if (listFile.size > 1)
                                    listFile.sortWith(LastModifiedComparator())
                                files.addAll(listFile)
                            }
                        }
                    } catch (e1: Exception) {
                        // A read failure leaves files partly filled or empty, and the main-thread
                        // block below still runs and shows that result.
                        e1.printStackTrace()
                    }

                    // Back on Main to touch views and the adapter; view may be null by then, and
                    // the ?. calls then skip the view updates.
                    withContext(Dispatchers.Main) {
                        // Replaced on the main thread, in the same block that notifies the adapter.
                        fileAdapter!!.items = files
                        view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE

                        if ((fileAdapter!!.items?.size ?: 0) > 0) {
                            noImageIcon?.visibility = View.GONE
                            noImageText?.visibility = View.GONE
                            view?.findViewById<Button>(R.id.go_to_app)?.visibility = View.GONE
                        } else {
                            noImageIcon?.visibility = View.VISIBLE
                            noImageText?.visibility = View.VISIBLE
                            view?.findViewById<Button>(R.id.go_to_app)?.visibility = View.VISIBLE
                        }

                        fileAdapter!!.notifyDataSetChanged()

                        view?.findViewById<SwipeRefreshLayout>(R.id.status_img_swipe)?.isRefreshing = false
                    }
                }
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    /**
     * Only logs the exception; the failed coroutine is not retried and no UI state is reset.
     */
    class FetchExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("CoroutineException", "$exception handled !")
        }
    }

    override fun onDestroy() {
        // Cancels coroutines launched in this scope before the listener is removed.
        job.cancel()
        super.onDestroy()

        (activity as StatusActivity).removeRefreshListener(this)

    }

    /**
     * Leaves StatusActivity's refresh listeners; onDestroy removes it too, so removal can happen
     * twice.
     */
    override fun onDetach() {
        (activity as StatusActivity).removeRefreshListener(this)
        super.onDetach()
    }

    /**
     * Wires the grid, pull-to-refresh and the access button, then starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        noImageIcon = view.findViewById(R.id.no_image_icon)
        noImageText = view.findViewById(R.id.no_image_txt)


        view.findViewById<RecyclerView>(R.id.status_image_recycler)?.layoutManager = GridLayoutManager(context, 2)


        // Binds the adapter that matches the source chosen in swipeRefresh for this SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            view.findViewById<RecyclerView>(R.id.status_image_recycler)?.adapter =
                documentAdapter
        } else {
            view.findViewById<RecyclerView>(R.id.status_image_recycler)?.adapter =
                fileAdapter
        }

        view.findViewById<SwipeRefreshLayout>(R.id.status_img_swipe).setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Reads the statuses folder again, as the Videos tab's pull does.
                swipeRefresh(true, false)
            }
        })

        // Opens the folder-access request from the empty state.
        view.findViewById<Button>(R.id.go_to_app).setOnClickListener {
            (activity as StatusActivity).requestStatusAccess()
        }

        // Taps on grid items go to ImageClickListener, which receives this fragment.
        view.findViewById<RecyclerView>(R.id.status_image_recycler).addOnItemTouchListener(
            RecyclerClickListener(
                context,
                view.findViewById<RecyclerView>(R.id.status_image_recycler),
                ImageClickListener(this)
            )
        )

        // On 11+ after initial setup, this only observes the existing LiveData with the progress
        // bar shown and does not fetch here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && prefsHolder.sharedPreferences.getBoolean("isInitialSetupDone", false)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    if ((documentAdapter!!.items?.size ?: 0) == 0) {
                        noImageIcon?.visibility = View.GONE
                        noImageText?.visibility = View.GONE
                        view.findViewById<Button>(R.id.go_to_app)?.visibility = View.GONE
                        view.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
                    }

                    statusViewModel.statusItems.observe(
                        viewLifecycleOwner,
                        FragmentRefreshListener(
                            this,
                            1
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            // Other cases load without a refresh: below 11 it reads files; on 11+ before setup it
            // only observes.
            swipeRefresh(false, false)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A new Job for each view creation; coroutineContext depends on it from here on.
        job = Job()

        return inflater.inflate(R.layout.status_image_fragment, container, false)

    }

    /**
     * Casting the host to StatusActivity throws if the fragment is attached to any other activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (activity as StatusActivity).addRefreshListener(this)

    }

    companion object {
        const val initialIndex = 0
    }
    /**
     * Each call to the RefreshListener callback runs a full refresh: fetch, then observe.
     */
    override fun onComplete() {
        swipeRefresh(true, false)

    }

    /** The names StatusActivity and the listeners use: a (re)load of the tab, and the 11+ grid. */
    fun loadStatuses(isRefresh: Boolean, isGoBack: Boolean) = swipeRefresh(isRefresh, isGoBack)

    /**
     * Always returns documentAdapter, including below Android 11, where fileAdapter is bound to
     * the grid.
     */
    val statusAdapter: StatusDocumentAdapter get() = documentAdapter
}
