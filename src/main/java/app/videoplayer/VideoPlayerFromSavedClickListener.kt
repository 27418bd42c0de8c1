/*
 * Handles clicks on VideoPlayerActivityFromSaved controls, choosing the behaviour by mode. Mode 0
 * binds the three options of the activity's dialog to ExportVideoPathTask, ExportVideoPathCopyTask
 * and ShareVideoFileTask, then shows the dialog. Any other mode deletes player.file. From SDK 30
 * it queries MediaStore for rows whose DATA equals the absolute path and launches a delete request
 * for each one through permissionLauncher. Below SDK 30 it calls showDeleteDialog with a
 * BackPressTask. Unlike VideoPlayerClickListener, no item type check gates deletion.
 */
package app.videoplayer

import android.app.Dialog
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.TextView
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import app.ads2.disableViewTemporarily
import app.ads2.showDeleteDialog
import androidx.activity.result.IntentSenderRequest
import app.logging.Analytics
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved

class VideoPlayerFromSavedClickListener(
    val player: VideoPlayerActivityFromSaved,
    val mode: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {

        when (mode) {
            0 -> {
                val player =  player

                val REQUEST_CODE = VideoPlayerActivityFromSaved.REQUEST_CODE

                // Throws if view is null; the view is handed to disableViewTemporarily before the
                // dialog is wired.
                disableViewTemporarily(view!!)

                // The dialog must already exist on the activity; the !! throws if it is null.
                val dialog: Dialog = player.dialog!!
                val listener1 = ExportVideoPathTask(player)
                val listener2 = ExportVideoPathCopyTask(player)
                val listener3 = ShareVideoFileTask(player)

                val dialogWhatsapp: TextView = dialog.findViewById(R.id.whatsapp)
                val dialogWhatsappBiz: TextView = dialog.findViewById(R.id.whatsapp_biz)
                val dialogOther: TextView = dialog.findViewById(R.id.other)

                dialogWhatsapp.setOnClickListener(ShareDialogClickListener(listener1, dialog, 1))
                dialogWhatsappBiz.setOnClickListener(RemoveDialogClickListener(listener2, dialog, 1))
                dialogOther.setOnClickListener(UndeleteDialogClickListener(listener3, dialog, 1))

                try {
                    // Catching the NullPointerException from a missing window lets the dialog
                    // still show, only without the transparent background.
                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                } catch (x: NullPointerException) {
                    x.printStackTrace()
                }

                dialog.show()


            }
            else -> {
                val player =  player

                val REQUEST_CODE = VideoPlayerActivityFromSaved.REQUEST_CODE

                // From SDK 30 on, deletion goes through a MediaStore delete request
                if (Build.VERSION.SDK_INT >= 30) {
                    // If file or its path is null, nothing happens.
                    player.file?.absolutePath?.let {
                        try {
                            val file = File(it)
                            Analytics.logger.log("checkDelete- $file")
                            // A path that no longer exists on disk skips the query, so the click
                            // does nothing.
                            if (file.exists()) {
                                val contentResolver = player.contentResolver
                                val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
                                val where = MediaStore.Video.Media.DATA + "=?"
                                val args = arrayOf(file.absolutePath)
                                val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, args, null)
                                // use closes the cursor whether the loop ends normally or a
                                // rethrown SecurityException leaves it.
                                if (cursor != null) cursor.use {
                                    while (cursor.moveToNext()) {
                                        // With _ID 17 the row's content URI becomes
                                        // EXTERNAL_CONTENT_URI with /17 appended; a non-numeric
                                        // value throws NumberFormatException into the outer catch.
                                        val id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)).toLong()
                                        Analytics.logger.log("checkFileID- $id")
                                        try {
                                            val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                                            val ids = mutableListOf<Uri>()
                                            ids.add(contentUri)
                                            val pendingIntent =
                                                if (Build.VERSION.SDK_INT >= 30) {
                                                    // The delete request is a prompt for the user; the
                                                    // file stays until they approve it, and the result
                                                    // goes to permissionLauncher's callback.
                                                    MediaStore.createDeleteRequest(contentResolver, ids).intentSender
                                                } else {
                                                    null
                                                }
                                            pendingIntent?.let { intentSender ->
                                                player.permissionLauncher.launch(IntentSenderRequest.Builder(intentSender).build(), null)
                                            }
                                        } catch (securityException: SecurityException) {
                                            // A non-recoverable SecurityException is rethrown and,
                                            // like every other error here, ends in the outer
                                            // catch.
                                            if (Build.VERSION.SDK_INT >= 29) {
                                                val recoverableSecurityException = securityException as? RecoverableSecurityException
                                                    ?: throw securityException
                                                val intentSender = recoverableSecurityException.userAction.actionIntent.intentSender
                                            } else {
                                                // if vers is old - trow
                                                throw  securityException
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Failures are only logged; the user sees nothing.
                            Analytics.logger.log("checkDeleteExxxx- $e")
                        }
                    }
                } else {

                    // Below SDK 30, file must be non-null; the dialog receives the view's context
                    // and a BackPressTask for the player.
                    showDeleteDialog(view!!.context, false, player.file!!, BackPressTask(player))
                }
            }
        }
    }
}
