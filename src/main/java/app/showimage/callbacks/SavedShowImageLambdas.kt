package app.showimage.callbacks

import android.view.View
import app.ads2.shareFile
import app.ads2.shareStatus
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved
import java.io.File

/*
 * The share-dialog and delete actions of the saved-media viewer (ShowImageActivityFromSaved): the
 * same actions as ShowImageShareLambda, ShowImageSendLambda, ShowImageFileActionLambda and
 * ShowImageBackPressLambda, on the viewer's playbackFile.
 */

/** Shares the file to WhatsApp. A failed share leaves the screen unchanged. */
class SavedShowImageShareLambda(private val view: View, private val activity: ShowImageActivityFromSaved) : () -> Unit {
    override fun invoke() {
        try {
            view.context.shareFile(1, activity.playbackFile.path)
        } catch (e: Exception) {
        }
    }
}

/** Shares the file to WhatsApp Business. */
class SavedShowImageSendLambda(private val view: View, private val activity: ShowImageActivityFromSaved) : () -> Unit {
    override fun invoke() {
        try {
            view.context.shareFile(2, activity.playbackFile.path)
        } catch (e: Exception) {
        }
    }
}

/** Shares the file through the system chooser. */
class SavedShowImageFileActionLambda(private val view: View, private val activity: ShowImageActivityFromSaved) : () -> Unit {
    override fun invoke() {
        try {
            view.context.shareStatus(File(activity.playbackFile.path))
        } catch (e: Exception) {
        }
    }
}

/** Runs after the file is deleted: goes back through the activity's own back handling. */
class SavedShowImageBackPressLambda(private val activity: ShowImageActivityFromSaved) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
