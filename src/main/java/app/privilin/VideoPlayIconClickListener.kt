/*
 * Starts a page's VideoView when its play icon is clicked, hides the icon, and stores the view in
 * the hosting StatusListVideoActivity's videoView; every mode value runs these same steps. The
 * cast needs the clicked view's context to be that activity, or the click throws.
 */
package app.privilin

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity

class VideoPlayIconClickListener(
    val playIcon: ImageView,
    val videoView: VideoView,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0 -> {
                playIcon.visibility = View.GONE
                videoView.start()
                (view.context as StatusListVideoActivity).videoView = videoView
            }
            else -> {
                playIcon.visibility = View.GONE
                videoView.start()
                (view.context as StatusListVideoActivity).videoView = videoView
            }
        }
    }
}
