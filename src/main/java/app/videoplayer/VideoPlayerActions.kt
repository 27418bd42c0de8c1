package app.videoplayer

import app.ads2.shareFile
import app.ads2.shareStatus
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity

/*
 * The share-dialog and delete actions of the recovered-media video player (VideoPlayerActivity):
 * the same actions as ExportVideoPathTask, ExportVideoPathCopyTask, ShareVideoFileTask and
 * BackPressTask of the saved-media player. A failed share leaves the screen unchanged.
 */

/** Shares the video to WhatsApp. */
class VideoWhatsAppAction(private val player: VideoPlayerActivity) : () -> Unit {
    override fun invoke() {
        try {
            player.shareFile(1, player.videoFile!!.absolutePath)
        } catch (e: Exception) {
        }
    }
}

/** Shares the video to WhatsApp Business. */
class VideoWhatsAppBusinessAction(private val player: VideoPlayerActivity) : () -> Unit {
    override fun invoke() {
        try {
            player.shareFile(2, player.videoFile!!.absolutePath)
        } catch (e: Exception) {
        }
    }
}

/** Shares the video through the system chooser. */
class VideoOtherAction(private val player: VideoPlayerActivity) : () -> Unit {
    override fun invoke() {
        try {
            player.shareStatus(player.videoFile!!)
        } catch (e: Exception) {
        }
    }
}

/** Runs after the video is deleted: goes back through the player's own back handling. */
class VideoPlayerShareCallback(private val player: VideoPlayerActivity) : () -> Unit {
    override fun invoke() {
        player.onBackPressed()
    }
}
