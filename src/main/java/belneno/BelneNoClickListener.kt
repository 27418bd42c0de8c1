/*
 * Handles two kinds of clicks in OutSideVideoPlayer, chosen by mode. Mode 0 hides the hint image
 * and the hint view and records in the default shared preferences that the hint was shown. Any
 * other mode shares the file at currentPath in a chooser, through a FileProvider content URI.
 */
package belneno

import android.content.Intent
import android.preference.PreferenceManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.belneno.OutSideVideoPlayer

class BelneNoClickListener(
    val player: OutSideVideoPlayer,
    val mode: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {

        when (mode) {
            // hides the hint overlay and remembers that it was shown
            0 -> {
                val player =  player

                val REQUEST_CODE = OutSideVideoPlayer.REQUEST_CODE

                val mLayout = player.findViewById<ImageView>(R.id.videoplayer_hint_img)
                // The null checks let this run on layouts that lack either hint view.
                if (mLayout != null) {
                    mLayout.visibility = android.view.View.GONE
                }

                val mLayout2 = player.findViewById<android.view.View>(R.id.videoplayer_hint_view)
                if (mLayout2 != null) {
                    mLayout2.visibility = android.view.View.GONE
                }

                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(player.applicationContext)
                // apply writes the flag in the background; any code that reads it must use the
                // same "isHint" key.
                sharedPreferences.edit().putBoolean("isHint", true).apply()

            }
            // shares the current video
            else -> {
                val player =  player

                val REQUEST_CODE = OutSideVideoPlayer.REQUEST_CODE

                val mm = player.currentPath

                // A blank path such as "  " trims to empty, so nothing is shared.
                if (!((mm as CharSequence).trim().toString() == "")) {
                    val file = File(mm)
                    // A missing file is skipped without any message.
                    if (file.exists()) {
                        try {
                            // The authority must match a FileProvider declared by the app. If it
                            // does not, getUriForFile throws and the catch below logs the
                            // error and tells the user the video could not be shared.
                            val photoURI = FileProvider.getUriForFile(
                                    player,
                                    "statussaver.deleted.messages.savevidieos.provider",
                                    file
                            )
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.type = "application/octet-stream"
                            intent.setDataAndType(photoURI, "video/*")
                            // Grants the receiving app temporary read access to the content URI;
                            // without it the receiver cannot open the file.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // ACTION_SEND receivers read the content from EXTRA_STREAM.
                            intent.putExtra(Intent.EXTRA_STREAM, photoURI)
                            player.startActivity(Intent.createChooser(intent, "send"))
                        } catch (e: Exception) {
                            android.util.Log.e("BelneNoClickListener", "Could not share video", e)
                            Toast.makeText(player, "Could not share this video", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            }
        }
    }
}
