/*
 * Shows status videos in a two-column grid, reading them one of two ways chosen by SDK level. On
 * Android R and later, items come from a document tree held by DataRepository, are pushed into the
 * MediaViewModel's statusItems LiveData, and reach statusListAdapter through an observer. Below R,
 * a background coroutine lists .mp4 files from a status folder on external storage into
 * legacyFileAdapter. The fragment registers with its StatusActivity as a CompletionListener, so
 * onComplete and swipe-to-refresh both force a reload. The fragment is also its own CoroutineScope
 * on the main thread, using a job created in onCreateView and cancelled in onDestroy.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment

import adapters.StatusListAdapter
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks2.CompletionListener
import app.clicks.ClickHandler
import app.data.DataRepository
import app.ads2.PreferenceStore
import app.ads2.RecyclerClickListener
import app.logging.Analytics as DebugLog
import androidx.documentfile.provider.DocumentFile as MediaItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import status.LegacyFileAdapter
import app.status.fragment.StatusVideoItemListener
import app.status.fragment.UpdateRepository
import viewmodel.MediaViewModel
import java.io.File
import java.io.FileFilter
import java.util.ArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class StatusVideoFragment : Fragment(), CompletionListener, CoroutineScope
{
    // Part of coroutineContext, so every launch made through this fragment's scope is cancelled in
    // onDestroy; it is assigned in onCreateView and must not be read before that.
    private lateinit var job: Job

    // Activity-scoped through sharedViewModel; the legacy path below only reads its
    // preferenceStore.
    private val statusViewModel: UpdateRepository by sharedViewModel()

    private var noVideoText: TextView? = null
    private var noVideoIcon: ImageView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    // Used below Android R and holds File items; statusListAdapter is used from R on and holds
    // tree items; onViewCreated attaches one of the two using the same SDK test as loadStatuses.
    val legacyFileAdapter = LegacyFileAdapter()
    val statusListAdapter = StatusListAdapter()
    var initialLoadDone = false

    // Built with the CoroutineExceptionHandler key, so it fills the handler slot of
    // coroutineContext and receives failures from coroutines launched there.
    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)

    private val preferences: PreferenceStore by inject()
    // Fragment-scoped; statusItems is the only source statusListAdapter is filled from.
    private val mediaViewModel: MediaViewModel by viewModel()
    val statusRepository: DataRepository by inject()

    init
    {
        // The resolved collection URI is not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            MediaStore.Video.Media.getContentUri("external")
        else
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    // refresh chooses between fetching the tree again and only re-observing the current list;
    // progressBar hides the grid while loading. Below R both flags are ignored and the folder is
    // always listed again.
    fun loadStatuses(refresh: Boolean,progressBar: Boolean)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            // With progressBar false, the spinner appears only over an empty grid, so a swipe
            // refresh keeps the existing items on screen.
            if (progressBar)
            {
                view?.findViewById<RecyclerView>(R.id.status_video_recycler)!!
                    .visibility = View.GONE
                view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
                noVideoIcon?.visibility = View.GONE
                noVideoText?.visibility = View.GONE
                view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.GONE
            } else if (statusListAdapter.items.size == 0)
            {
                noVideoIcon?.visibility = View.GONE
                noVideoText?.visibility = View.GONE
                view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.GONE
                view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
            }
            if (refresh)
            {
                // Setting the LiveData value before calling this still shows the new list, because
                // LiveData delivers its current value to a newly active observer.
                val onCompleted = {
                    mediaViewModel.statusItems.observe(
                        viewLifecycleOwner,
                        Observer { items ->
                            statusListAdapter.items.clear()
                            statusListAdapter.items.addAll(items)
                            statusListAdapter.notifyDataSetChanged()
                            updateVisibility()
                        })
                }

                // 0 selects whatsAppStatusTree and 1 selects businessStatusTree; any other stored
                // value skips the fetch, so for example 3 ends with an empty list and the
                // empty-state views.
                val status_account_id =
                    preferences.preferences.getInt("status_accounts", 0)
                val list : ArrayList<MediaItem>
                if (status_account_id == 0 || status_account_id == 1)
                {
                    // When the chosen tree is missing, the activity is asked to load the trees,
                    // and the tree is then read again; if it is still null, the empty-list branch
                    // runs.
                    if ((if (status_account_id == 0) statusRepository.whatsAppStatusTree
                            else statusRepository.businessStatusTree) == null)
                    {
                        (activity as StatusActivity).loadStatusTrees()
                    }
                    val tree = if (status_account_id == 0)
                        statusRepository.whatsAppStatusTree else statusRepository.businessStatusTree
                    if (tree != null)
                    {
                        // Runs in the fragment's own scope (Main plus job), so it ends with the
                        // fragment and its exceptions go to exceptionHandler.
                        launch(Dispatchers.Main)
                        {
                            mediaViewModel.statusItems.value = statusRepository.fetchStatuses(tree)
                            DebugLog.forest.debug("processStatusFetch:Done")
                            onCompleted()
                        }
                    } else
                    {
                        DebugLog.forest.debug("processStatusFetch:Done")
                        list = ArrayList()
                        mediaViewModel.statusItems.value = list
                        onCompleted()
                    }
                } else
                {
                    DebugLog.forest.debug("processStatusFetch:Done")
                    list = ArrayList()
                    mediaViewModel.statusItems.value = list
                    onCompleted()
                }
            } else
            {
                // No fetch happens here; the grid shows whatever statusItems already holds.
                mediaViewModel.statusItems.observe(
                    viewLifecycleOwner,
                    Observer { items ->
                        statusListAdapter.items.clear()
                        statusListAdapter.items.addAll(items)
                        statusListAdapter.notifyDataSetChanged()
                        updateVisibility()
                    })
            }
        } else
        {
            if (legacyFileAdapter.items.size == 0)
            {
                noVideoIcon?.visibility = View.GONE
                noVideoText?.visibility = View.GONE
                view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.GONE
                view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
            }
            // This scope is separate from job, so onDestroy does not cancel it; the UI block below
            // reaches views through view?.
            CoroutineScope(Dispatchers.IO).launch {
                val updateRepository = statusViewModel
                val fileList = ArrayList<File>()
                try
                {
                    val statusAccounts = updateRepository.preferenceStore.preferences.getInt(
                        "status_accounts",
                        0)
                    // Either the primary folder or its fallback; existence is checked again just
                    // below.
                    val file = statusDirectory(statusAccounts)
                    if (file.exists())
                    {
                        // The suffix match is case-sensitive, so ".MP4" names are skipped;
                        // listFiles returns null when the path cannot be listed, which
                        // isNullOrEmpty covers.
                        val listFiles = file.listFiles(FileFilter { it.name.endsWith(".mp4") })
                        if (!listFiles.isNullOrEmpty())
                        {
                            // Newest first, by modification time.
                            listFiles.sortByDescending { it.lastModified() }
                            fileList.addAll(listFiles)
                        }
                    }
                } catch (e: Exception)
                {
                    // Any failure before addAll leaves fileList empty, and the main-thread step
                    // still runs and shows the empty state.
                    e.printStackTrace()
                }
                // The adapter and the views are touched only on the main thread.
                withContext(Dispatchers.Main) {
                    legacyFileAdapter.items.clear()
                    legacyFileAdapter.items.addAll(fileList)
                    legacyFileAdapter.notifyDataSetChanged()
                    view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
                    swipeRefreshLayout?.isRefreshing = false
                    if (legacyFileAdapter.items.size > 0)
                    {
                        noVideoIcon?.visibility = View.GONE
                        noVideoText?.visibility = View.GONE
                        view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.GONE
                    } else
                    {
                        noVideoIcon?.visibility = View.VISIBLE
                        noVideoText?.visibility = View.VISIBLE
                        view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    // Falls back to the folder under Android/media when the first location is missing.
    private fun statusDirectory(statusAccounts: Int) : File
    {
        // The external storage root path, with no trailing separator, so each relative path below
        // begins with "/".
        val root = Environment.getExternalStorageDirectory().toString()
        // Values 0 to 4 each map to a primary folder and a copy under Android/media; any other
        // value, such as 7, gets the same pair as 0.
        val (path, fallbackPath) =
                when (statusAccounts)
                {
                    0 -> "/WhatsApp/Media/.Statuses" to
                            "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                    1 -> "/WhatsApp Business/Media/.Statuses" to
                            "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"
                    2 -> "/GBWhatsApp/Media/.Statuses" to
                            "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses"
                    3 -> "/parallel_intl/0/WhatsApp/Media/.Statuses" to
                            "/Android/media/parallel_intl/0/WhatsApp/Media/.Statuses"
                    4 -> "/parallel_intl/0/WhatsApp Business/Media/.Statuses" to
                            "/Android/media/parallel_intl/0/WhatsApp Business/Media/.Statuses"
                    else -> "/WhatsApp/Media/.Statuses" to
                            "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                }
        // The fallback is returned even if it does not exist either; the caller then finds no
        // folder and shows the empty state.
        var target = File(root + path)
        if (!target.exists())
            target = File(root + fallbackPath)
        return target
    }

    // Ends the loading state for the R-and-later path only; the empty-state views follow
    // statusListAdapter's count, not legacyFileAdapter's.
    private fun updateVisibility()
    {
        view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.status_video_recycler)!!.visibility =
            View.VISIBLE
        swipeRefreshLayout?.isRefreshing = false
        if (statusListAdapter.items.size > 0)
        {
            noVideoIcon?.visibility = View.GONE
            noVideoText?.visibility = View.GONE
            view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.GONE
        } else
        {
            noVideoIcon?.visibility = View.VISIBLE
            noVideoText?.visibility = View.VISIBLE
            view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.VISIBLE
        }
    }

    // Pairs with the registration in onAttach and onViewCreated, so onComplete stops arriving once the view is gone.
    override fun onDestroyView()
    {
        super.onDestroyView()
        (activity as StatusActivity).removeCompletionListener(this)
    }

    // Cancels coroutines launched through this scope before the fragment is torn down; the legacy
    // IO coroutine is not affected.
    override fun onDestroy()
    {
        job.cancel()
        super.onDestroy()
    }

    // Rebuilt on each read, but it always carries the same job instance, so cancelling it reaches
    // every launch made through this scope.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + exceptionHandler

    // Registers for onComplete as soon as the fragment is attached; onDestroyView removes the
    // registration and onViewCreated adds it back.
    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        (activity as StatusActivity).addCompletionListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View?
    {
        // A new Job is created for each created view.
        job = Job()
        return inflater.inflate(R.layout.status_video_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // These lookups fill nullable fields that the loading code reaches with ?. so it tolerates
        // a missing view.
        swipeRefreshLayout = view.findViewById(R.id.status_video_swipe)
        noVideoIcon = view.findViewById(R.id.no_video_icon)
        noVideoText = view.findViewById(R.id.no_video_txt)
        (activity as StatusActivity).removeCompletionListener(this)
        (activity as StatusActivity).addCompletionListener(this)
        this.view?.findViewById<RecyclerView>(R.id.status_video_recycler)?.layoutManager =
            GridLayoutManager(context, 2)
        // Must match the branch loadStatuses takes, or the adapter being filled would not be the
        // one on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            this.view?.findViewById<RecyclerView>(R.id.status_video_recycler)?.adapter =
                statusListAdapter else this.view?.findViewById<RecyclerView>(R.id.status_video_recycler)?.adapter =
            legacyFileAdapter
        // Passes progressBar false, so the swipe indicator stands in for the spinner and the
        // current items stay visible.
        swipeRefreshLayout?.setOnRefreshListener { loadStatuses(refresh = true, progressBar = false) }
        this.view?.findViewById<Button>(R.id.go_to_app_video)?.setOnClickListener(ClickHandler(this))
        // Item taps go through RecyclerClickListener to StatusVideoItemListener, which receives
        // this fragment.
        this.view?.findViewById<RecyclerView>(R.id.status_video_recycler)!!
            .addOnItemTouchListener(RecyclerClickListener(context,
                this.view?.findViewById<RecyclerView>(R.id.status_video_recycler),
                StatusVideoItemListener(this)))
        // On R and later with isInitialSetupDone set, only the existing statusItems is observed
        // and nothing is fetched; otherwise loadStatuses(false, false) runs, which on R also only
        // observes and below R lists the folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            preferences.preferences.getBoolean("isInitialSetupDone", false))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                if (statusListAdapter.items.size == 0)
                {
                    noVideoIcon?.visibility = View.GONE
                    noVideoText?.visibility = View.GONE
                    this.view?.findViewById<Button>(R.id.go_to_app_video)?.visibility = View.GONE
                    this.view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = View.VISIBLE
                }
                mediaViewModel.statusItems.observe(
                    viewLifecycleOwner,
                    Observer { items ->
                        statusListAdapter.items.clear()
                        statusListAdapter.items.addAll(items)
                        statusListAdapter.notifyDataSetChanged()
                        updateVisibility()
                    })
            }
        } else
            loadStatuses(refresh = false, progressBar = false)
    }

    // Called through the StatusActivity listener registration; unlike the initial load, it always
    // fetches again.
    override fun onComplete()
    {
        Log.e("swipeRefresh", "upDateAccount")
        loadStatuses(refresh = true, progressBar = false)
    }

    companion object
    {
        // The same value as the default that loadStatuses passes to getInt for "status_accounts".
        const val STATUS_DEFAULT = 0
    }

    /** The grid and the redraw under the names DispatchListener (kind 14) uses. */
    val adapter: StatusListAdapter get() = statusListAdapter

    // Lets outside callers end the loading state and update the empty-state views without loading
    // anything.
    fun refreshViews() = updateVisibility()
}
