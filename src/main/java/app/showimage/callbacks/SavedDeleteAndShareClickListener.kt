/*
 * Gives the saved-media viewer the same two-mode click handling. A kind of 0 fills and shows the
 * share dialog, and any other value deletes the activity's playbackFile. There is no type check
 * and no save branch. On API 30 and above, the file's MediaStore row ids become delete requests
 * launched through the activity's resultLauncher; below that, showDeleteDialog is used.
 * shareDialog, and on older devices playbackFile, are dereferenced with !!, so the activity must
 * have set them first.
 */
package app.showimage.callbacks

import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import android.provider.MediaStore.Images
import android.provider.MediaStore.MediaColumns
import android.view.View
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import app.ads2.RemoveDialogClickListener
import app.ads2.ShareDialogClickListener
import app.ads2.UndeleteDialogClickListener
import app.ads2.disableViewTemporarily
import app.ads2.showDeleteDialog
import app.logging.Analytics
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved
import java.io.File

/**
 * kind is never re-read from the view, so for one instance 0 always means share and any other
 * value always means delete.
 */
class SavedDeleteAndShareClickListener(
    private val activity: ShowImageActivityFromSaved,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                disableViewTemporarily(view)
                // The dialog instance is reused across clicks; this throws NullPointerException if
                // shareDialog is still null.
                val dialog = activity.shareDialog!!
                // Replacing all three listeners on every click ties them to this click's view;
                // each wrapper gets the dialog and the value 1.
                dialog.findViewById<TextView>(R.id.whatsapp).setOnClickListener(
                    ShareDialogClickListener(
                        SavedShowImageShareLambda(view, activity),
                        dialog,
                        1
                    )
                )
                dialog.findViewById<TextView>(R.id.whatsapp_biz).setOnClickListener(
                    RemoveDialogClickListener(
                        SavedShowImageSendLambda(view, activity),
                        dialog,
                        1
                    )
                )
                dialog.findViewById<TextView>(R.id.other).setOnClickListener(
                    UndeleteDialogClickListener(
                        SavedShowImageFileActionLambda(view, activity),
                        dialog,
                        1
                    )
                )
                // A null window makes the !! throw, which is only printed; the dialog is shown
                // anyway with its default background.
                try {
                    val window = dialog.window
                    window!!.setBackgroundDrawableResource(android.R.color.transparent)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
                dialog.show()
            }

            else -> {
                // API 30 is R, where createDeleteRequest exists; below it, the app's own delete
                // dialog is used.
                if (Build.VERSION.SDK_INT >= 30) {
                    // With no playbackFile, nothing happens on newer devices, while the older
                    // branch would throw on its !!.
                    activity.playbackFile?.absolutePath?.let { p ->
                        try {
                            var file = File(p)
                            Analytics.debug("checkDelete- $file")
                            // A file missing from disk ends here after the debug line.
                            if (file.exists()) {
                                var contentResolver = activity.contentResolver!!
                                val filePath: String = file.absolutePath

                                // Only the images collection is searched, by exact DATA path; zero
                                // matches means no request is launched.
                                val where = Images.ImageColumns.DATA + "=?"
                                val selectionArgs = arrayOf(filePath)
                                val uri = Images.Media.EXTERNAL_CONTENT_URI
                                var cursor = contentResolver.query(
                                    uri,
                                    arrayOf(BaseColumns._ID, Images.ImageColumns.DATA),
                                    where, selectionArgs, null
                                )
                                // A null cursor exits the let block quietly.
                                cursor ?: return@let
                                // The cursor is closed even if a row throws.
                                cursor.use {
                                while (cursor.moveToNext()) {
                                    // A non-numeric id throws NumberFormatException, which the
                                    // outer catch logs, stopping the remaining rows.
                                    val id: String =
                                        cursor.getString(cursor.getColumnIndex(MediaColumns._ID))
                                    val fileId = java.lang.Long.parseLong(id)

                                    Analytics.debug("checkFileID- $fileId")
                                    try {
                                        // For example, id 7 becomes the external images content
                                        // URI ending in /7.
                                        var deletedUri: Uri = ContentUris.withAppendedId(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            fileId
                                        )
                                        val deletedUris = ArrayList<Uri>()
                                        deletedUris.add(deletedUri)
                                        var pi: PendingIntent? = null
                                        // Always true inside the API 30 branch, so pi is non-null
                                        // here.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            pi = MediaStore.createDeleteRequest(
                                                contentResolver,
                                                deletedUris
                                            )
                                        }
                                        // Let the system ask the user to confirm the deletion
                                        pi?.let {
                                            val intentSenderRequest =
                                                IntentSenderRequest.Builder(it.intentSender)
                                                    .build()
                                            // The user's confirm or cancel reaches the activity's
                                            // resultLauncher callback, not this method.
                                            activity.resultLauncher.launch(
                                                intentSenderRequest, null
                                            )

                                        }
                                    } catch (securityException: SecurityException) {
                                        // Non-recoverable security errors, and every security
                                        // error below API 29, are rethrown to the outer catch.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            val recoverableSecurityException =
                                                securityException as? RecoverableSecurityException
                                                    ?: throw securityException

                                            val intentSender =
                                                recoverableSecurityException.userAction.actionIntent.intentSender
                                        } else {
                                            throw securityException
                                        }
                                    }
                                }
                                }
                            }
                        } catch (e: Exception) {
                            // The user gets no message for any delete failure; this debug line is
                            // the only record.
                            Analytics.debug("checkDeleteExxxx- $e")
                        }
                    }
                } else {
                    // Throws if playbackFile is null; the back-press lambda built for the
                    // saved-media activity is passed along.
                    showDeleteDialog(
                        view.context,
                        false,
                        activity.playbackFile!!,
                        SavedShowImageBackPressLambda(activity)
                    )
                }
            }
        }
    }
}
