/*
 * Shows the media files in the status save folder as a two-column grid, with a progress bar while
 * loading and an empty-state icon, text and "how to use" link when nothing is found. The fragment
 * registers itself with the hosting StatusActivity while attached. reloadFiles lists and sorts the
 * files on the IO dispatcher, then hands the list to the shared DownloadAdapter on the main
 * thread. It runs when onComplete is called. clearState resets the adapter's selection without
 * reloading.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.CallbackDispatcher
import app.callbacks.DispatchListener
import app.listeners.ClickHandler as HowToUseClickListener
import app.clicks.ClickHandler as GotItClickListener
import app.download.DownloadAdapter
import app.download.MediaFileFilter
import app.download.MediaFileFilterAlt
import app.download.MediaFileFilterSecond
import app.download.NewestFirstComparator
import app.download.NewestFirstComparatorAlt
import app.download.NewestFirstComparatorSecond
import app.download.StatusItemClickListener
import app.download.StatusViewModel
import app.ads2.RecyclerClickListener
import app.ads2.getStatusDir
import kotlinx.android.synthetic.main.status_download_fragment.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callbacks2.CompletionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import java.io.File

/**
 * Implements CompletionListener so that finishing an operation reloads the grid.
 */
class StatusDownloadFragment : Fragment(), CompletionListener {

    companion object {
        /**
         * Used as the threshold in reloadFiles, where a file count above zero hides the
         * empty-state views.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * In this code it is only written, reset to false by clearState.
     */
    var isRefreshing = false
    /**
     * The Koin viewModel delegate is lazy, so the StatusViewModel is created on first access.
     */
    val downloadRepository by viewModel<StatusViewModel>()
    val adapter = DownloadAdapter()
    var noStatusIcon: ImageView? = null
    var noStatusText: TextView? = null
    var howToUseDialog: Dialog? = null
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches the started state.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        CallbackDispatcher(this) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.status_download_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cached as nullable fields so reloadFiles can toggle the empty state with safe calls.
        noStatusIcon = view.findViewById(R.id.no_statusdownload_icon)
        noStatusText = view.findViewById(R.id.no_status_txt)
        view.status_download_recycler?.layoutManager = GridLayoutManager(context, 2)
        view.status_download_recycler?.adapter = adapter
        view.status_down_swipe?.setOnRefreshListener(DispatchListener(this))
        view.status_download_recycler?.addOnItemTouchListener(
            RecyclerClickListener(
                context,
                view.status_download_recycler,
                StatusItemClickListener(this)
            )
        )
        // A new dialog is built each time the view is created; its content view must be set before
        // findViewById can find got_it.
        howToUseDialog = Dialog(requireContext(), R.style.DialogTheme)

        howToUseDialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setContentView(R.layout.how_to_use_dialog_layout)

            findViewById<Button>(R.id.got_it).setOnClickListener(GotItClickListener(this@StatusDownloadFragment))
        }
        view.how_to_use.setOnClickListener(HowToUseClickListener(this))
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than StatusActivity, in both
     * onDetach and onAttach.
     */
    override fun onDetach() {
        (activity as StatusActivity).unregisterFragment(this)
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        // Registration follows super.onAttach so that activity is already set.
        super.onAttach(context)
        (activity as StatusActivity).registerFragment(this)
    }

    fun reloadFiles() {
        // Below API 30 this only reads the lazy delegate to force the view model to be created.
        if (Build.VERSION.SDK_INT < 30) {
            // Makes sure the view model is created before loading
            downloadRepository
        }

        // The swipe spinner stops at once; the progress bar shows loading progress instead.
        view?.status_down_swipe?.isRefreshing = false

        // The progress bar appears only when the grid is empty, so a refresh of a non-empty grid
        // first clears it below.
        if (adapter.files == null || adapter.files?.size == 0) {
            noStatusIcon?.visibility = View.GONE
            noStatusText?.visibility = View.GONE
            view?.how_to_use?.visibility = View.GONE
            view?.progressbar?.visibility = View.VISIBLE

        }
        // Clears the old items so stale entries are not shown while the new list loads.
        if ((adapter.files?.size ?: 0) > 0) {
            adapter.files?.clear()
            adapter.notifyDataSetChanged()
        }
        // UI calls after the IO work use view?. because the view may be gone when the results
        // arrive.
        CoroutineScope(Dispatchers.IO).launch {
            var files = ArrayList<File>()
            try {
                // On API 30 and above, files from the legacy folder and from getStatusDir are
                // merged into one list.
                files = if (Build.VERSION.SDK_INT >= 30) {
                    // Files saved in the old location are listed together with the new one
                    val oldSaved =
                        File(Environment.getExternalStorageDirectory().toString() + "/Status Saver/WhatsApp Status/")
                    if (oldSaved.exists())
                        // listFiles can return null, so the legacy files are added only when a
                        // list is returned.
                        oldSaved.listFiles(MediaFileFilter.INSTANCE)?.let { files.addAll(it) }
                    val newSaved = getStatusDir()
                    if (newSaved.exists()) {
                        files.addAll(newSaved.listFiles(MediaFileFilterAlt.INSTANCE))
                        // Sorting is skipped for zero or one file.
                        if (files.size > 1)
                            files.sortWith(NewestFirstComparator())
                        // ifEmpty returns the same list when it has items, for example three
                        // files, and a new empty list otherwise.
                        files.ifEmpty {
                            ArrayList()
                        }
                    } else {
                        // When the new folder is missing, only files from the legacy folder are
                        // kept, if there are any.
                        if (files.isNotEmpty()) {
                            if (files.size > 1)
                                files.sortWith(NewestFirstComparatorAlt())
                            files
                        } else {
                            ArrayList()
                        }
                    }

                } else {
                    val saveDirectory =
                        File(Environment.getExternalStorageDirectory().toString() + "/Status Saver/WhatsApp Status/")
                    // Below API 30 the folder is created on demand; the check is repeated because
                    // mkdirs can fail.
                    if (!saveDirectory.exists())
                        saveDirectory.mkdirs()

                    if (saveDirectory.exists()) {
                        val dFiles = saveDirectory.listFiles(MediaFileFilterSecond.INSTANCE)
                        if (dFiles.size != 0) {
                            if (dFiles.size > 1)
                                dFiles.sortWith(NewestFirstComparatorSecond())

                            // Copies the sorted array into the ArrayList type that the adapter
                            // receives.
                            ArrayList<File>().apply {
                                addAll(dFiles)
                            }
                        } else {
                            ArrayList()
                        }

                    } else {
                        ArrayList()
                    }
                }
            } catch (e: Exception) {
                // Any failure while listing leads to an empty list, which shows the empty state.
                e.printStackTrace()
                files = ArrayList()
            }

            // Adapter and view changes have to happen on the main thread.
            withContext(Dispatchers.Main) {
                view?.progressbar?.visibility = View.GONE
                adapter.files = files
                if ((adapter.files?.size ?: 0) > DEFAULT_INDEX) {
                    noStatusIcon?.visibility = View.GONE
                    noStatusText?.visibility = View.GONE
                    view?.how_to_use?.visibility = View.GONE
                } else {
                    noStatusIcon?.visibility = View.VISIBLE
                    noStatusText?.visibility = View.VISIBLE
                    view?.how_to_use?.visibility = View.VISIBLE
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onComplete() {
        reloadFiles()
    }

    fun clearState() {
        isRefreshing = false
        // Clears the selection and redraws the grid so selection marks disappear, but the file
        // list stays as it is.
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
    }
}
