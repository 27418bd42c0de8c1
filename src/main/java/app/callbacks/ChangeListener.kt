package app.callbacks

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.sdk30.activities.StatusListVideoActivitySDK30

/**
 * Runs when a status video of the Android 11+ player ends, as SwitchRunnable does for the older
 * player: the app bar comes back outside landscape and the next video of the list plays. At the
 * last video nothing more plays.
 */
class ChangeListener(private val activity: StatusListVideoActivitySDK30) : Runnable {
    override fun run() {
        try {
            if (!activity.prefs.preferences.getBoolean("IsInLandscapedModed", false)) {
                activity.findViewById<AppBarLayout>(R.id.showimg_live_app_bar).visibility = View.VISIBLE
            }
            if (activity.currentPosition < activity.videoList.size - 1) {
                val next = ++activity.currentPosition
                activity.playerController?.playVideo(activity.videoList[next].uri.toString())
            }
        } catch (e: Exception) {
        }
    }
}
