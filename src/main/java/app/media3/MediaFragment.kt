/*
 * Lists the files the view model supplies in a two-column grid, opens a tapped file in a viewer,
 * and lets the user select files and delete them. loadMedia is the one refresh path. It is reached
 * from onResume once write permission is granted, from swipe-to-refresh, from spinner changes,
 * from the FileObserver on the media folder and from onComplete. Selection state is split between
 * mediaAdapter.selectedPositions and selectionMode, and taps report the selected count to the
 * host. The host is assumed to be a MessageRecoveryActivity and is cast to it directly. Deletion
 * goes through a MediaStore delete request on API 30 and later, and through direct File.delete
 * below that.
 */
package app.media3

import android.Manifest
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.FileObserver
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import app.ads2.RecyclerClickListener
import app.ads2.getMediaType
import app.callbacks2.CompletionListener
import app.callbacks2.PackActionListener
import app.callbacks2.ProgressListener
import app.ui.Logger

import androidx.core.content.ContextCompat
import app.logging.Analytics
import models.MediaFileInfo
import androidx.core.app.ActivityCompat as PermissionRequester
import selection.SelectionActions

import java.io.File
import java.net.URLConnection

import kotlinx.android.synthetic.main.media_msg_fragment.*

import org.angmarch.views.NiceSpinner
import org.angmarch.views.OnSpinnerItemSelectedListener
import jd.MediaMsgViewModel as MediaMessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivity
import statussaver.deleted.messages.savevidieos.utils.MediaType

class MediaFragment : Fragment(),AdapterView.OnItemSelectedListener, OnSpinnerItemSelectedListener, CompletionListener,
    PackActionListener, SelectionActions {

    // Declared before the adapter, which receives it on construction
    val selectionListener = object : ProgressListener {
        // Requires the fragment to be attached to a MessageRecoveryActivity, since the context is
        // cast to it on every call.
        override fun onProgress(progress: Int) {
            (context as MessageRecoveryActivity).onSelectionCountChanged(progress)
        }
    }

    /**
     * Resolved lazily through the Koin viewModel delegate, so the view model is created on first
     * access, which happens in onViewCreated at the latest.
     */
    val viewModel by viewModel<MediaMessageViewModel>()
    /**
     * Spinner labels, rebuilt in onViewCreated from R.string.all, image, video, audio and document
     * in that order, so spinner position 0 is the all entry and 4 the document entry.
     */
    var listItems: MutableList<String> = ArrayList()
    /**
     * Folder under the external storage root; onViewCreated creates it when absent. The observer
     * in init builds the same path separately, so a change here does not move what is watched.
     */
    var mediaDirectory: File = File(Environment.getExternalStorageDirectory(),"/MessageRecovery/WhatsApp/DeletedMedia/")
    @JvmField
    var selectionMode:Boolean = false
    @JvmField
    val mediaAdapter = MediaAdapter(selectionListener)

    var spinnerInitialized = true

    /**
     * Created in init, started in onResume and stopped in onPause, so folder events are handled
     * only while the fragment is resumed.
     */
    private var mediaObserver: FileObserver? = null

    init {
        // The mask asks for every event, but only MOVED_TO and CREATE trigger a reload. Events
        // arrive on the observer's own thread, so the reload is posted to the UI thread, and the
        // view check skips it when no view exists, because loadMedia touches view widgets.
        mediaObserver = object : FileObserver(File(Environment.getExternalStorageDirectory(),"/MessageRecovery/WhatsApp/DeletedMedia/").toString(),FileObserver.ALL_EVENTS) {
            override fun onEvent(event: Int, path: String?) {
                when(event) {
                    MOVED_TO -> activity?.runOnUiThread { if (view != null) loadMedia() }
                    CREATE -> activity?.runOnUiThread { if (view != null) loadMedia() }
                }
            }
        }
    }

    /**
     * The platform spinner callbacks stay empty; choices from the NiceSpinner arrive through
     * onSpinnerItemSelected.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Empty-state widgets: null until onViewCreated, then shown by loadMedia when the list is
     * empty and hidden otherwise.
     */
    var emptyIcon: ImageView? = null
    var emptyText: TextView? = null

    /**
     * Runs after onCreateView has inflated media_msg_fragment, so the synthetic view properties
     * resolve. It also registers the fragment with the host activity, which onDestroyView undoes.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Clearing first keeps the labels from doubling when the view is recreated for the same
        // fragment instance.
        listItems.clear()
        listItems.add(getString(R.string.all))
        listItems.add(getString(R.string.image))
        listItems.add(getString(R.string.video))
        listItems.add(getString(R.string.audio))
        listItems.add(getString(R.string.document))
        emptyIcon = view.findViewById<ImageView>(R.id.recent_media_icon)
        emptyText = view.findViewById<TextView>(R.id.recent_media_txt)
        (activity as MessageRecoveryActivity).addRecoveredItem(this)

        // Each value emitted while the view lifecycle is active is passed back to
        // repository.setFileType; tying the observer to viewLifecycleOwner removes it when the
        // view is destroyed.
        viewModel.repository.fileTypeLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.repository.setFileType(it)
        })

        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_spinner_item, listItems)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        media_spinner.setAdapter(adapter)
        // The fragment receives spinner choices itself, through onSpinnerItemSelected.
        media_spinner.setOnSpinnerItemSelectedListener(this)


        if(!mediaDirectory.exists())
            mediaDirectory.mkdirs()

        media_recycler.layoutManager = GridLayoutManager(context,2)
        media_recycler.adapter = mediaAdapter


        // The refresh indicator is cleared at the end of loadMedia, so no separate stop call is
        // needed here.
        media_msg_swipe.setOnRefreshListener {
            loadMedia()
        }

        media_recycler.addOnItemTouchListener(
            RecyclerClickListener(
                context,
                media_recycler,
                object : RecyclerClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        try {
                            // In selection mode a tap toggles the tapped position, and entries
                            // with an empty path are never added. For example, with positions 1
                            // and 3 selected, tapping 3 leaves only 1, and the activity is told
                            // the count is 1.
                            if (selectionMode) {
                                if (mediaAdapter.selectedPositions.contains(position)) mediaAdapter.selectedPositions.remove(
                                    position
                                )
                                else {
                                    if (mediaAdapter.files[position].path != "")
                                        mediaAdapter.selectedPositions.add(position)
                                }
                                (context as MessageRecoveryActivity).onSelectionCountChanged(
                                    mediaAdapter.selectedPositions.size
                                )
                                mediaAdapter.notifyDataSetChanged()

                            } else {
                                // Outside selection mode, entries with an empty path ignore taps.
                                if (mediaAdapter.files[position].path != "") {
                                    val filepath = mediaAdapter.files[position]
                                    // Documents open in an external app through a chooser. The
                                    // FileProvider URI with FLAG_GRANT_READ_URI_PERMISSION lets
                                    // the chosen app read the file, and the MIME type is guessed
                                    // from the file name only, so it can be null for unknown
                                    // extensions.
                                    if(getMediaType(filepath.absolutePath) == MediaType.DOCUMENT) {
                                        val type = URLConnection.guessContentTypeFromName(filepath.absolutePath);
                                        val intent = Intent(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setDataAndType(
                                            FileProvider.getUriForFile(view.context, "statussaver.deleted.messages.savevidieos.provider", filepath), type)
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        // Any exception from the launch is shown as a toast here
                                        // instead of reaching the outer handler.
                                        try {
                                            requireContext().startActivity(Intent.createChooser(intent, "Select Application"))
                                        } catch (e: Exception) {
                                            Toast.makeText(
                                                context,
                                                "There's no program to open this file",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                    else{
                                        val imagePath = filepath.absolutePath
                                        // The path is wrapped in a MediaFileInfo and passed to the
                                        // viewer as the file extra, together with adFlag 1.
                                        val holder = MediaFileInfo(12,imagePath)
                                        // Video and audio both open in VideoPlayerActivity; every
                                        // other non-document type opens in ShowImageActivity.
                                        if (getMediaType(holder.path) == MediaType.VIDEO || getMediaType(
                                                holder.path
                                            ) == MediaType.AUDIO
                                        ) {
                                            val intent = Intent(context, VideoPlayerActivity::class.java)
                                            intent.putExtra("file", holder)
                                            intent.putExtra("file", holder)
                                            intent.putExtra("adFlag", 1)
                                            requireContext().startActivity(intent)
                                        }
                                        else
                                        {
                                            Log.e("recovery_media", "not video click")

                                            val intent = Intent(view.context, ShowImageActivity::class.java)
                                            intent.putExtra("file", holder)
                                            intent.putExtra("adFlag", 1)
                                            view.context.startActivity(intent)
                                        }
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            Log.e("media_recycler", "execption " + e)

                        }
                    }

                    // A long press enters selection mode through startSelection and also selects
                    // the pressed item.
                    override fun onItemLongClick(view: View, position: Int) {
                        startSelection(position)
                    }

                }
            )
        )
    }

    /**
     * Counts resumes that found write permission missing; only the first of them, at count 0,
     * issues a runtime request.
     */
    var permissionRequestCount=0

    /**
     * Trace without permission: the first resume sees count 0, requests both storage permissions
     * with code 100, and the count becomes 1. The next resume sees 1, makes no request, and the
     * count becomes 2. Nothing is loaded on these resumes, and nothing in this fragment resets the
     * count.
     */
    override fun onResume() {
        val activity= context as MessageRecoveryActivity
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)==
            PackageManager.PERMISSION_GRANTED) {
            loadMedia()
        }
        else
        {
            Logger.logWithIndex(permissionRequestCount, "request", "media_fragment")
            if(permissionRequestCount==0) {
                PermissionRequester.requestPermissions(
                    requireActivity(), arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 100
                )
            }
            permissionRequestCount++

        }
        // The observer starts whether or not permission was granted.
        mediaObserver?.startWatching()
        super.onResume()

    }

    /**
     * Stopping here keeps folder events from reloading a hidden list; onResume loads again anyway
     * when permission is held.
     */
    override fun onPause() {
        mediaObserver?.stopWatching()
        super.onPause()
    }

    /** Removes the registration that onViewCreated made with the hosting activity. */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MessageRecoveryActivity).removeRecoveredItem(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; the views are wired in onViewCreated.
        val rootview=inflater.inflate(R.layout.media_msg_fragment, container, false)
        return rootview
    }

    /**
     * Replaces the adapter's files with the view model's current list and switches the empty state
     * to match. It also ends any refresh animation and redraws the whole grid, and is safe to call
     * while the refresh indicator is not showing.
     */
    fun loadMedia(){
        mediaAdapter.files.clear()
        // If getFileList throws, the list stays empty after the clear above, so the empty state is
        // shown.
        try {
            mediaAdapter.files.addAll(viewModel.getFileList())
        }
        catch (e:Exception){
            e.printStackTrace()
        }

        if(mediaAdapter.files.size>0){
            emptyText?.visibility=View.GONE
            emptyIcon?.visibility=View.GONE
        }
        else
        {
            emptyText?.visibility=View.VISIBLE
            emptyIcon?.visibility=View.VISIBLE
        }
        media_msg_swipe.isRefreshing = false
        mediaAdapter.notifyDataSetChanged()

    }

    /**
     * Rebuilds the selection from scratch, skipping entries with an empty path. With paths "a", ""
     * and "b", positions 0 and 2 are selected and 2 is reported. The size check keeps the do-while
     * from reading index 0 of an empty list.
     */
    override fun selectAll() {
        mediaAdapter.selectedPositions.clear()
        if(mediaAdapter.files.size>0){
            var i=0
            do {
                if (mediaAdapter.files[i].path != "") {
                    mediaAdapter.selectedPositions.add(i)
                    Log.i("adapter:","position|:"+(i))
                }
                i += 1
            } while(i < mediaAdapter.files.size)
        }
        mediaAdapter.notifyDataSetChanged()
        // The count is reported through the adapter's callback, not through the activity directly
        // as a tap does.
        mediaAdapter.callback.onProgress(mediaAdapter.selectedPositions.size)
    }

    /**
     * Makes this fragment the activity's selection handler and, on the first long press, enters
     * selection mode with the pressed position selected.
     */
    fun startSelection(position: Int) {
        val activity = context as MessageRecoveryActivity
        try {
            // The handler is set before the empty-path check, so even a long press on an empty
            // entry makes this fragment the handler; the try discards any exception from the
            // assignment.
            activity.selectionHandler = this
        } catch (e: Exception) {
        }
        if (mediaAdapter.files[position].path == "") return
        // Only the first long press starts selection. Later long presses during selection change
        // nothing, because taps do the toggling.
        if(!selectionMode){
            selectionMode = true
            mediaAdapter.selectedPositions.add(position)
            mediaAdapter.notifyDataSetChanged()
            (context as MessageRecoveryActivity).showSelectionMode()
        }
    }

    override fun onSpinnerItemSelected(spinner: NiceSpinner?, view: View?, position: Int, id: Long) {
        // The index is stored before loadMedia runs, so the view model already holds it when
        // getFileList is called. A reload happens only with write permission, and when a selection
        // is active the activity's onBackPressed is called first.
        viewModel.selectedTypeIndex = position
        Log.e("listItems", " item: " + position)
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED && spinnerInitialized) {
            if (selectionMode) {
                (context as MessageRecoveryActivity).onBackPressed()
            }
            loadMedia()
        }
        spinnerInitialized = true
    }

    /**
     * Tells the activity whether a selection is in progress.
     */
    override fun isReady() = selectionMode

    /**
     * Drops the selection and leaves selection mode, so taps open files again.
     */
    override fun onCancel() {
        mediaAdapter.clearSelection()
        selectionMode = false
    }

    /**
     * Created as a property initializer because activity-result launchers must be registered
     * before the fragment reaches the started state. The result of the system delete dialog is
     * handed to RefreshResultListener with this fragment and 0.
     */
    val deleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        RefreshResultListener(
            this,
            0
        )
    )

    /**
     * On API 30 and later, it turns each selected file into a MediaStore content URI and asks the
     * system for user consent to delete them all in one request. Below API 30, it deletes the
     * files directly and resets the selection at once.
     */
    override fun deleteSelected() {
        if (Build.VERSION.SDK_INT >= 30) {
            val permissionList: MutableList<Uri> = ArrayList()
            (0 until mediaAdapter.selectedPositions.size)
                .forEachIndexed { index, _ ->
                    Logger.logWithIndex(index, "1position|:", "adapter:")
                    // Positions at or beyond the current list size are skipped, for example when a
                    // reload has shortened the list after the selection was made.
                    if (mediaAdapter.selectedPositions[index] < mediaAdapter.files.size) {
                        val position = mediaAdapter.selectedPositions[index]

                        // Each path is looked up in the MediaStore collection for its media type.
                        // Files not indexed there yield null and are left out of the request.
                        if (getMediaType(mediaAdapter.files[position].absolutePath) == MediaType.IMAGE) {
                            val checkDeleteUri: Uri? = checkDeleteImageFile(mediaAdapter.files[position].absolutePath)

                            if (checkDeleteUri != null)
                                permissionList.add(checkDeleteUri)

                        } else if (getMediaType(mediaAdapter.files[position].absolutePath) == MediaType.VIDEO) {
                            val checkDeleteUri: Uri? = checkDeleteVideoFile(mediaAdapter.files[position].absolutePath)

                            if (checkDeleteUri != null)
                                permissionList.add(checkDeleteUri)

                        } else if (getMediaType(mediaAdapter.files[position].absolutePath) == MediaType.AUDIO) {
                            val checkDeleteUri: Uri? = checkDeleteAudioFile(mediaAdapter.files[position].absolutePath)

                            if (checkDeleteUri != null)
                                permissionList.add(checkDeleteUri)

                        } else {
                            val checkDeleteUri: Uri? = checkDeleteFile(mediaAdapter.files[position].absolutePath)

                            if (checkDeleteUri != null)
                                permissionList.add(checkDeleteUri)
                        }
                    }

                }
            // The request is made only when at least one URI was found. createDeleteRequest yields
            // a system confirmation, and the deletion happens only if the user approves it there.
            // The selection is not cleared on this path.
            if (permissionList.size > 0) {
                var intentSender: IntentSender? = null
                if (Build.VERSION.SDK_INT >= 30) {
                    intentSender =
                        MediaStore.createDeleteRequest(requireActivity().contentResolver, permissionList)
                            .intentSender
                }
                intentSender?.let { sender ->
                    val intentSenderRequest = IntentSenderRequest.Builder(sender).build()
                    deleteLauncher.launch(intentSenderRequest, null) }
            }

        } else {
            (0 until mediaAdapter.selectedPositions.size)
                .forEachIndexed { index, _ ->
                    Logger.logWithIndex(index, "1position|:", "adapter:")
                    // The boolean from delete is not checked, so a file that cannot be deleted
                    // stays on disk and appears again after the reload below.
                    if (mediaAdapter.selectedPositions[index] < mediaAdapter.files.size)
                        if (mediaAdapter.selectedPositions[index] < mediaAdapter.files.size)
                            mediaAdapter.files[mediaAdapter.selectedPositions[index]].delete()
                }
            // The order here is reload the list, then drop the selection and leave selection mode.
            loadMedia()
            mediaAdapter.clearSelection()
            selectionMode = false
        }
    }

    /**
     * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
     * its content URI; the first matching row wins. It returns null when the file does not exist,
     * when no row matches, or on any exception.
     */
    fun checkDeleteImageFile(path: String) : Uri? {
        var content_uri: Uri? = null
        try {
            val checkFile = File(path)
            Analytics.logger.debug("checkDelete- " + checkFile)
            // MediaStore is queried only for files present on disk; a missing file returns the
            // initial null.
            if (checkFile.exists()) {
                val projection = arrayOf("_id", MediaStore.Images.ImageColumns.DATA)
                val selectionArgs = arrayOf(checkFile.absolutePath)
                val cursor = requireActivity().contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Images.ImageColumns.DATA + "=?",
                    selectionArgs,
                    null
                )
                if (cursor != null) cursor.use {
                    while (cursor.moveToNext()) {
                        // The _ID is read as text and parsed, then appended to the collection URI
                        // as a path segment; for example, id 42 gives the images external content
                        // URI with /42 appended.
                        val id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
                        Analytics.logger.debug("checkFileID- $id")
                        try {
                            val uri: Uri =
                                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                            content_uri = uri
                            break
                        } catch (securityException: SecurityException) {
                            content_uri = null
                            if (Build.VERSION.SDK_INT < 29) {
                                throw securityException
                            }
                            if (securityException is RecoverableSecurityException) {
                                val recoverableSecurityException =
                                    securityException
                                val intentSender =
                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                continue
                            }
                            throw securityException
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Every failure, including a failed parse of the id, is reduced to null, so
            // deleteSelected silently leaves that file out.
            Analytics.logger.debug("checkDeleteExxxx- $e")
            return null
        }
        return content_uri
    }

    /**
     * Same lookup as checkDeleteImageFile, run against the video collection and its DATA column.
     */
    fun checkDeleteVideoFile(path: String) : Uri? {
        var content_uri: Uri? = null
        try {
            val checkFile = File(path)
            Analytics.logger.debug("checkDelete- " + checkFile)
            if (checkFile.exists()) {
                val projection = arrayOf("_id", MediaStore.Video.VideoColumns.DATA)
                val selectionArgs = arrayOf(checkFile.absolutePath)
                val cursor = requireActivity().contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.VideoColumns.DATA + "=?",
                    selectionArgs,
                    null
                )
                if (cursor != null) cursor.use {
                    while (cursor.moveToNext()) {
                        // The video row id is parsed from text and appended to the video
                        // collection URI.
                        val id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
                        Analytics.logger.debug("checkFileID- $id")
                        try {
                            val uri: Uri =
                                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                            content_uri = uri
                            break
                        } catch (securityException: SecurityException) {
                            content_uri = null
                            if (Build.VERSION.SDK_INT < 29) {
                                throw securityException
                            }
                            if (securityException is RecoverableSecurityException) {
                                val recoverableSecurityException =
                                    securityException
                                val intentSender =
                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                continue
                            }
                            throw securityException
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.logger.debug("checkDeleteExxxx- $e")
            return null
        }
        return content_uri
    }

    /**
     * Same lookup as checkDeleteImageFile, run against the audio collection and its DATA column.
     */
    fun checkDeleteAudioFile(path: String) : Uri? {
        var content_uri: Uri? = null
        try {
            val checkFile = File(path)
            Analytics.logger.debug("checkDelete- " + checkFile)
            if (checkFile.exists()) {
                val projection = arrayOf("_id", MediaStore.Audio.AudioColumns.DATA)
                val selectionArgs = arrayOf(checkFile.absolutePath)
                val cursor = requireActivity().contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Audio.AudioColumns.DATA + "=?",
                    selectionArgs,
                    null
                )
                if (cursor != null) cursor.use {
                    while (cursor.moveToNext()) {
                        // The audio row id is parsed from text and appended to the audio
                        // collection URI.
                        val id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
                        Analytics.logger.debug("checkFileID- $id")
                        try {
                            val uri: Uri =
                                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                            content_uri = uri
                            break
                        } catch (securityException: SecurityException) {
                            content_uri = null
                            if (Build.VERSION.SDK_INT < 29) {
                                throw securityException
                            }
                            if (securityException is RecoverableSecurityException) {
                                val recoverableSecurityException =
                                    securityException
                                val intentSender =
                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                continue
                            }
                            throw securityException
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.logger.debug("checkDeleteExxxx- $e")
            return null
        }
        return content_uri
    }

    /**
     * Same lookup against the Files collection of the external volume, used for every type that is
     * not image, video or audio.
     */
    fun checkDeleteFile(path: String) : Uri? {
        var content_uri: Uri? = null
        try {
            val checkFile = File(path)
            Analytics.logger.debug("checkDelete- " + checkFile)
            if (checkFile.exists()) {
                val projection = arrayOf("_id", MediaStore.Files.FileColumns.DATA)
                val selectionArgs = arrayOf(checkFile.absolutePath)
                val cursor = requireActivity().contentResolver.query(
                    MediaStore.Files.getContentUri("external"),
                    projection,
                    MediaStore.Files.FileColumns.DATA + "=?",
                    selectionArgs,
                    null
                )
                if (cursor != null) cursor.use {
                    while (cursor.moveToNext()) {
                        // The row id is parsed from text and appended to the external Files URI,
                        // so the result addresses the same row the query matched.
                        val id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)).toLong()
                        Analytics.logger.debug("checkFileID- $id")
                        try {
                            val uri: Uri =
                                ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)
                            content_uri = uri
                            break
                        } catch (securityException: SecurityException) {
                            content_uri = null
                            if (Build.VERSION.SDK_INT < 29) {
                                throw securityException
                            }
                            if (securityException is RecoverableSecurityException) {
                                val recoverableSecurityException =
                                    securityException
                                val intentSender =
                                    recoverableSecurityException.userAction.actionIntent.intentSender
                                continue
                            }
                            throw securityException
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Analytics.logger.debug("checkDeleteExxxx- $e")
            return null
        }
        return content_uri
    }

    override fun onComplete() {
        // Called when some other step reports completion; reloading picks up any files that step
        // added or removed.
        loadMedia()
    }

    /** Clears the selection (the header's uncheck and back). */
    override fun clearSelection() = onCancel()

    /** Deletes the selected files (the header's delete). */
    override fun onRetry() = deleteSelected()
}
