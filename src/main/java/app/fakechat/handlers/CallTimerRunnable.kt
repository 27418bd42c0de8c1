/*
 * Writes the activity's seconds counter into the call status text, adds one second only while the
 * activity is running, and reposts itself on the activity's handler every 1000 ms.
 */
package app.fakechat.handlers

import android.widget.TextView
import java.util.Locale
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.ConnectCallActivity

// Shows the elapsed call time as minutes and seconds and reschedules itself every second.
class CallTimerRunnable(private val activity: ConnectCallActivity) : Runnable {
    override fun run() {
        val hrs = activity.seconds / 3600
        val minutes = (activity.seconds % 3600) / 60
        val seconds = (activity.seconds % 60)

        val timeString = String.format(
            Locale.getDefault(), "    %d:%02d:%02d   ", hrs, minutes, seconds
        )
        // Splitting drops the hours, so 3725 s formats as "    1:02:05   " and is shown as "02:05
        // ".
        val timeArray = timeString.split(":").toTypedArray()
        activity.findViewById<TextView>(R.id.tvStatus).text = timeArray[1] + ":" + timeArray[2]
        if (activity.running) {
            activity.seconds += 1
        }
        // The repost also happens while paused, so the frozen time keeps being redrawn.
        activity.handler.postDelayed(this, 1000)
    }
}
