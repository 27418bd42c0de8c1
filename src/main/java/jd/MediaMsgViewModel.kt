/*
 * Builds the list of deleted media files shown for the selected account and media type, and moves
 * files out of older storage folders. getFileList reads the manage_account flag through FlagReader
 * to choose the personal or business account, starts the move for that account and points
 * rootFolder at its Status Saver folder. It then filters by the type held in filterType. On API
 * level R and above it also merges the folder from getDeletedMediaDir or getBusinessDeletedDir and
 * sorts everything newest first; below R it lists rootFolder alone. backUpdataFromOldToNew copies
 * each old file to the new folder, deletes the source and asks the media scanner to update both
 * paths.
 */
package jd

import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.FlagReader
import app.ads2.getBusinessDeletedDir
import app.ads2.getDeletedMediaDir
import kotlinx.coroutines.launch
import statussaver.deleted.messages.savevidieos.utils.MediaType
import app.ads2.getMediaType as getFileType
import app.data.DataRepository
import java.io.File
import java.io.FileFilter

class MediaMsgViewModel(val dataRepos: DataRepository) : ViewModel() {
    /**
     * The initial value is the old WhatsApp DeletedMedia path, the same folder that
     * backUpdataFromOldToNew(0) empties. The coroutine in getFileList replaces it with the Status
     * Saver path of the chosen account.
     */
    var rootFolder: File? = File("${Environment.getExternalStorageDirectory()}/MessageRecovery/WhatsApp/DeletedMedia/")
    var filterType: Int = 0

    /** The names app.media3.MediaFragment uses: the repository, and the spinner position as the filter. */
    val repository: DataRepository get() = dataRepos
    var selectedTypeIndex: Int
        get() = filterType
        set(value) { filterType = value }

    fun getFileList(): List<File> {
        // Points the root folder at the deleted media folder of the selected account
        viewModelScope.launch {
            viewModelScope.launch {
                val folder: File
                // A true manage_account flag selects the business account. The old folder of
                // that account (where MediaObserverService restores) is migrated first.
                if (FlagReader.readFlag(dataRepos, "manage_account")) {
                    backUpdataFromOldToNew(1)
                    folder = File("${Environment.getExternalStorageDirectory()}/Status Saver/MessageRecovery/BusinessWA DeletedMedia/")
                } else {
                    backUpdataFromOldToNew(0)
                    folder = File("${Environment.getExternalStorageDirectory()}/Status Saver/MessageRecovery/WhatsApp DeletedMedia/")
                }
                this@MediaMsgViewModel.rootFolder = folder
            }.join()
        }
        // Spinner positions map to media types. For example, filterType 2 keeps only files whose
        // getFileType result is VIDEO, while 0 and any value above 4 keep every file.
        val fileTypeForFilter: MediaType = when (filterType) {
            1 -> MediaType.IMAGE
            2 -> MediaType.VIDEO
            3 -> MediaType.AUDIO
            4 -> MediaType.DOCUMENT
            else -> MediaType.ALL
        }
        val list = ArrayList<File>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val root = rootFolder
            // A missing root folder adds nothing here, so the list may come only from the second
            // folder.
            if (root != null && root.exists()) {
                val filesLists: Array<File> =
                    if (fileTypeForFilter != MediaType.ALL) root.listFiles(FileFilter { file ->
                        getFileType(file.path) == fileTypeForFilter
                    }) else root.listFiles()
                if (filesLists.isNotEmpty()) list.addAll(filesLists)
            }
            // The account flag is read again here, and a true value swaps in the business folder.
            var deletedMediaFolderInDownloads: File = getDeletedMediaDir()!!
            if (FlagReader.readFlag(dataRepos, "manage_account")) {
                deletedMediaFolderInDownloads = getBusinessDeletedDir()!!
            }

            val filesListInMessageDir: Array<File> =
                if (fileTypeForFilter != MediaType.ALL) deletedMediaFolderInDownloads.listFiles(FileFilter { file ->
                    getFileType(file.path) == fileTypeForFilter
                }) else deletedMediaFolderInDownloads.listFiles()

            if (filesListInMessageDir.isNotEmpty()) {
                list.addAll(filesListInMessageDir)
            }
            // Files from both folders are merged before sorting, so the newest file from either
            // folder comes first. Lists of zero or one file skip the sort.
            if (list.size > 1) list.sortWith(compareByDescending<File> { it.lastModified() })


        } else {

            // Below R a missing root folder is created, so an account with no recovered media
            // gives an empty list.
            if (!rootFolder!!.exists()) {
                rootFolder!!.mkdirs()
            }
            val root = rootFolder
            if (root != null) {
                val files: Array<File> =
                    if (fileTypeForFilter != MediaType.ALL) root.listFiles(FileFilter { file ->
                        getFileType(file.path) == fileTypeForFilter
                    }) else root.listFiles()
                if (files.isNotEmpty()) {
                    // The array is sorted in place and then copied into a mutable list.
                    if (files.size > 1) files.sortWith(compareByDescending<File> { it.lastModified() })
                    return files.toMutableList()
                } else return ArrayList()
            } else {
                return ArrayList()
            }
        }
        return list
    }

    // Moves the media of the old MessageRecovery folders into the Status Saver folders
    fun backUpdataFromOldToNew(accountType: Int) {
        // The move runs as its own coroutine in viewModelScope, and this call returns without
        // waiting for it.
        viewModelScope.launch {
            val file: File
            // Account type 1 selects the business account and any other value selects the personal
            // one. Each account has its own old folder and a .ReservedMedia entry that is deleted
            // first, which File.delete does only for a file or an empty folder.
            if (accountType == 1) {
                file =
                    File("${Environment.getExternalStorageDirectory()}/MessageRecovery/WhatsApp Business/DeletedMedia/")
                val reserved =
                    File("${Environment.getExternalStorageDirectory()}/MessageRecovery/WhatsApp Business/.ReservedMedia")
                reserved.delete()
            } else {
                file =
                    File("${Environment.getExternalStorageDirectory()}/MessageRecovery/WhatsApp/DeletedMedia/")
                val reserved = File("${Environment.getExternalStorageDirectory()}/MessageRecovery/WhatsApp/.ReservedMedia")
                if (reserved.exists()) reserved.delete()
            }
            val downloadFile = File("${Environment.getExternalStorageDirectory()}/MessageRecovery/Statuses")
            val allFiles = ArrayList<File>()
            file.let {
                if (it.exists()) {
                    if (it.isDirectory) {
                        // Only a directory is listed. A plain file at the old path leaves allFiles
                        // empty and goes straight to the deletion below.
                        val fileList: Array<File> = it.listFiles()!!
                        allFiles.addAll(fileList)
                    }
                    if (allFiles.size > 0) {
                        for (file1 in allFiles) {
                            // Each file keeps its name under the new folder. For example,
                            // .../MessageRecovery/WhatsApp/DeletedMedia/a.jpg becomes .../Status
                            // Saver/MessageRecovery/WhatsApp DeletedMedia/a.jpg.
                            val newFile: File = if (accountType == 1) {
                                File("${Environment.getExternalStorageDirectory()}/Status Saver/MessageRecovery/BusinessWA DeletedMedia/${file1.name}")
                            } else {
                                File("${Environment.getExternalStorageDirectory()}/Status Saver/MessageRecovery/WhatsApp DeletedMedia/${file1.name}")
                            }
                            // With overwrite false, an existing target is skipped, leaving that
                            // source in place. Kotlin's copyTo creates
                            // missing parent folders.
                            try {
                                file1.copyTo(newFile, false, 8 * 1024)
                            } catch (e: FileAlreadyExistsException) {
                                continue
                            }
                            // Both the old and the new paths are passed to the scanner, so the
                            // media store can drop the deleted source and pick up the copy.
                            val prom = arrayOf(file1.absolutePath, newFile.absolutePath)
                            // The source is deleted only after its copy has succeeded.
                            file1.delete()
                            MediaScannerConnection.scanFile(
                                dataRepos.context,
                                prom,
                                null as Array<String?>?,
                                { _, _ -> }
                            )
                        }
                    }

                    // The old folder is removed only when every file in it was moved, because
                    // File.delete does not remove a folder that still holds skipped files. Those
                    // files remain for a later pass.
                    it.delete()
                }
            }
        }
    }
}
