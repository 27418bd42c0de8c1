/*
 * One click listener class serves three unrelated uses, chosen by the public constructor that
 * built it; each stores a kind code and two untyped objects that onClick casts back. Kind 0 hides
 * a play icon, starts the video view and records it as the StatusListVideoActivity's videoView.
 * Kind 1 opens a ViewStickerDialog for a sticker file. Kind 2 dismisses a dialog and finishes its
 * NewChatActivity.
 */
package app.status.list

import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import app.stickers2.StickersAdapter.ImageViewHolder
import java.io.File
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.ViewStickerDialog
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity
import android.view.View

/**
 * The private constructor means only the typed constructors can build an instance, so the casts in
 * onClick always match what was stored for that kind.
 */
class MultiClickListener private constructor(val kind: Int,
val first: Any,
val second: Any
): View.OnClickListener {
    constructor(
        playIcon: ImageView,
        videoView: VideoView
    ) : this(0, playIcon, videoView)

    constructor(holder: ImageViewHolder, file: File) : this(1, holder, file)

    constructor(
        dialog: AlertDialog,
        activity: NewChatActivity
    ) : this(2, dialog, activity)
                                   override fun onClick(view: View) {
                                       when (this.kind) {
                                           0 -> {
                                               val playIcon = first as ImageView
                                               val videoView = second as VideoView
                                               playIcon.visibility = View.GONE
                                               videoView.start()
                                               (view.context as StatusListVideoActivity).videoView = videoView

                                           }
                                           1 -> {
                                               val holder = first as ImageViewHolder
                                               val file = second as File
                                               val context = holder.stickerImage.context
                                               val dialog = ViewStickerDialog(context, file)
                                               if (!dialog.isShowing)
                                                   dialog.show()
                                           }
                                           else -> {
                                               val dialog = first as AlertDialog
                                               val activity = second as NewChatActivity
                                               dialog.dismiss()
                                               activity.finish()
                                           }


}
                                   }


}
