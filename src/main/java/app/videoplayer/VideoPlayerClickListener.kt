/*
 * Handles clicks on VideoPlayerActivity controls, choosing the behaviour by mode. Mode 0 attaches
 * action listeners to the three options of the activity's share dialog and shows it. Any other
 * mode deletes the current video, but only when videoItem's type is 11 or 12. On SDK 30 and later
 * it finds the MediaStore rows whose DATA equals the file path and launches a system delete
 * request through the activity's activityResultLauncher; earlier versions use showDeleteDialog.
 * shareDialog and videoItem must be non-null when the matching mode is clicked.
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
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity

class VideoPlayerClickListener(
    val player: VideoPlayerActivity,
    val mode: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {

        when (mode) {
            0 -> {
                val player =  player

                val REQUEST_CODE = VideoPlayerActivity.REQUEST_CODE

                // The view must be non-null; otherwise the !! throws before any dialog work.
                disableViewTemporarily(view!!)

                val dialog: Dialog = player.shareDialog!!
                val listener1 = VideoWhatsAppAction(player)
                val listener2 = VideoWhatsAppBusinessAction(player)
                val listener3 = VideoOtherAction(player)

                // The dialog's layout must contain these three ids; a missing one yields null,
                // which fails the non-null TextView declaration.
                val dialogWhatsapp: TextView = dialog.findViewById(R.id.whatsapp)
                val dialogWhatsappBiz: TextView = dialog.findViewById(R.id.whatsapp_biz)
                val dialogOther: TextView = dialog.findViewById(R.id.other)

                dialogWhatsapp.setOnClickListener(ShareDialogClickListener(listener1, dialog, 1))
                dialogWhatsappBiz.setOnClickListener(RemoveDialogClickListener(listener2, dialog, 1))
                dialogOther.setOnClickListener(UndeleteDialogClickListener(listener3, dialog, 1))

                try {
                    // A dialog without a window makes window!! throw; catching it keeps the
                    // default background and still shows the dialog.
                    dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                } catch (x: NullPointerException) {
                    x.printStackTrace()
                }

                dialog.show()


            }
            else -> {
                val player =  player

                val REQUEST_CODE = VideoPlayerActivity.REQUEST_CODE

                // For types other than 11 and 12 this branch does nothing.
                if (player.videoItem!!.type == 11 || player.videoItem!!.type == 12) {

                    // From SDK 30 on, deletion goes through a MediaStore delete request
                    if (Build.VERSION.SDK_INT >= 30) {
                        // A null file or path skips deletion without any message.
                        player.videoFile?.absolutePath?.let {
                            try {
                                val file = File(it)
                                Analytics.logger.log("checkDelete- $file")
                                if (file.exists()) {
                                    val contentResolver = player.contentResolver
                                    val projection = arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA)
                                    // The path is bound through the ? placeholder, so quotes in a
                                    // file name cannot alter the selection.
                                    val where = MediaStore.Video.Media.DATA + "=?"
                                    val args = arrayOf(file.absolutePath)
                                    val cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, where, args, null)
                                    // use closes the cursor even when an exception below leaves
                                    // the loop; a null cursor means nothing happens.
                                    cursor?.use { cursor ->
                                        while (cursor.moveToNext()) {
                                            val id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)).toLong()
                                            Analytics.logger.log("checkFileID- $id")
                                            try {
                                                val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                                                val ids = mutableListOf<Uri>()
                                                ids.add(contentUri)
                                                val pendingIntent =
                                                    if (Build.VERSION.SDK_INT >= 30) {
                                                        // createDeleteRequest only builds the request;
                                                        // nothing is removed until the user confirms in the
                                                        // system prompt, and the outcome arrives through
                                                        // activityResultLauncher.
                                                        MediaStore.createDeleteRequest(contentResolver, ids).intentSender
                                                    } else {
                                                        null
                                                    }
                                                pendingIntent?.let { intentSender ->
                                                    player.activityResultLauncher.launch(IntentSenderRequest.Builder(intentSender).build(), null)
                                                }
                                            } catch (securityException: SecurityException) {
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    // Only a RecoverableSecurityException carries a user
                                                    // action to launch; any other SecurityException is
                                                    // rethrown, leaves the loop and reaches the outer
                                                    // catch.
                                                    val recoverableSecurityException = securityException as? RecoverableSecurityException
                                                        ?: throw securityException
                                                    val intentSender = recoverableSecurityException.userAction.actionIntent.intentSender
                                                    player.activityResultLauncher.launch(IntentSenderRequest.Builder(intentSender).build(), null)
                                                } else {
                                                    // if vers is old - trow
                                                    throw  securityException
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Every failure in the lookup or the launch ends here and is only
                                // logged, with no message to the user.
                                Analytics.logger.log("checkDeleteExxxx- $e")
                            }
                        }
                    } else {

                        // Below SDK 30 the delete goes through showDeleteDialog, and videoFile
                        // must be non-null here or the !! throws.
                        showDeleteDialog(view!!.context, false, player.videoFile!!, VideoPlayerShareCallback(player))
                    }
                }


            }
        }
    }
}
