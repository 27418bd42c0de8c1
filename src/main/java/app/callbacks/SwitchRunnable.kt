/*
 * Runs one UI or ad action on the object given to its constructor. Each constructor overload
 * stores a branch code between 4 and 11 with its target, and run() casts p back to the type for
 * that code before acting on it. Depending on the code, run() hides a back icon, shows an app bar
 * unless a landscape preference is set, moves a video list on to its next entry, reloads a chat
 * list, shows an app-open ad, or re-enables a view.
 */
package app.callbacks

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.util.Arrays
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.belneno.OutSideVideoPlayer
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivity
import statussaver.deleted.messages.savevidieos.ui.showvideo.VideoPlayerActivityFromSaved
import statussaver.deleted.messages.savevidieos.ui.statusvideolist.StatusListVideoActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryListVideoActivity
import statussaver.deleted.messages.savevidieos.utils.AppOpenManager

/**
 * Dispatches one of several callbacks: `$type` chooses the branch in run(), and p holds its
 * target. A View gets type 11, which the else branch
 * handles.
 */
class SwitchRunnable : Runnable {
    /**
     * Only the constructors set this, so it always matches the runtime type of p, and the casts in
     * run() depend on that match.
     */
    val `$type`: Int
    val p: Any

    /**
     * Codes start at 4 and each overload takes the next one, so a new target needs a new
     * constructor and a matching branch in run().
     */
    constructor(p: OutSideVideoPlayer) {
        this.`$type` = 4
        this.p = (p as Any)
    }

    constructor(p: VideoPlayerActivity) {
        this.`$type` = 5
        this.p = (p as Any)
    }

    constructor(p: VideoPlayerActivityFromSaved) {
        this.`$type` = 6
        this.p = (p as Any)
    }

    constructor(p: StatusListVideoActivity) {
        this.`$type` = 7
        this.p = (p as Any)
    }

    constructor(p: WAConversationActivity) {
        this.`$type` = 8
        this.p = (p as Any)
    }

    constructor(p: GalleryListVideoActivity) {
        this.`$type` = 9
        this.p = (p as Any)
    }

    constructor(p: AppOpenManager) {
        this.`$type` = 10
        this.p = (p as Any)
    }

    constructor(p: View) {
        this.`$type` = 11
        this.p = (p as Any)
    }

    /**
     * Every branch returns after its own work, so one call performs at most one action, and any
     * code outside 4 to 10 falls to the View branch.
     */
    override fun run() {
        when (this.`$type`) {
            4 -> {
                val outSideVideoPlayer = p as OutSideVideoPlayer
                // Nothing happens when the layout has no back_icon view.
                val mbackIcon = outSideVideoPlayer.findViewById<ImageView>(R.id.back_icon)
                if (mbackIcon != null) {
                    mbackIcon.visibility =  View.GONE
                }
                return
            }

            5 -> {
                val videoPlayerActivity = p as VideoPlayerActivity
                // The app bar is shown only when "IsInLandscapedModed" is false; if the key is
                // absent it reads as false.
                if (!videoPlayerActivity.appPrefs.preferences.getBoolean("IsInLandscapedModed", false)) {
                    videoPlayerActivity.findViewById<AppBarLayout>(R.id.showimg_app_bar).visibility = View.VISIBLE
                }
                return
            }

            6 -> {
                val videoPlayerActivityFromSaved = p as VideoPlayerActivityFromSaved
                if (!videoPlayerActivityFromSaved.preferences.preferences.getBoolean("IsInLandscapedModed", false)) {
                    videoPlayerActivityFromSaved.findViewById<AppBarLayout>(R.id.showimg_app_bar).visibility = View.VISIBLE
                }
                return
            }

            7 -> {
                val statusListVideoActivity = p as StatusListVideoActivity
                // Any exception in this branch, for example from the null assertion on videoList,
                // ends run() with no further effect.
                try {
                    if (!statusListVideoActivity.prefs.preferences.getBoolean("IsInLandscapedModed", false)) {
                        statusListVideoActivity.findViewById<AppBarLayout>(R.id.showimg_live_app_bar).visibility = View.VISIBLE
                    }
                    val current = statusListVideoActivity.position
                    // With 5 videos at position 3, 3 < 4 holds, so position becomes 4 and the
                    // fifth video plays; at position 4 nothing changes.
                    if (current < statusListVideoActivity.videoList!!.size - 1) {
                        // The pre-increment writes the new index back to the activity, so position
                        // moves forward even when player is null.
                        val next = ++statusListVideoActivity.position
                        if (statusListVideoActivity.player != null) {
                            statusListVideoActivity.player!!.playVideo(
                                statusListVideoActivity.videoList?.get(next)!!.absolutePath
                            )
                            return
                        }
                        return
                    }
                    return
                } catch (e: Exception) {
                    return
                }
            }

            8 -> {
                val wAConversationActivity = p as WAConversationActivity
                // If there is no chat item or the message list is empty, the loader is hidden and
                // the adapter is left as it is.
                if (wAConversationActivity.chatItem == null || wAConversationActivity.chatItem!!.listOfMessage == null || wAConversationActivity.chatItem!!.listOfMessage!!.size <= 0) {
                    wAConversationActivity.findViewById<LinearLayout>(R.id.llLoader).visibility = View.GONE
                    return
                }
                if (wAConversationActivity.chatAdapter != null) {
                    val chatAdapter = wAConversationActivity.chatAdapter
                    // chatItem was checked above, so this always takes listOfMessage.
                    val arrayList: ArrayList<ChatMessage>? = if (wAConversationActivity.chatItem == null) null else wAConversationActivity.chatItem!!.listOfMessage
                    // Clearing first and then adding makes the adapter hold exactly the activity's
                    // messages, and notifyDataSetChanged redraws every row.
                    chatAdapter!!.messages.clear()
                    chatAdapter.messages.addAll(arrayList!!)
                    chatAdapter.notifyDataSetChanged()
                }
                wAConversationActivity.findViewById<LinearLayout>(R.id.llLoader).visibility = View.GONE
                val layoutManager = wAConversationActivity.findViewById<RecyclerView>(R.id.rvConversation).layoutManager
                if (layoutManager == null) {
                    return
                }
                // This scrolls to the last row; with 10 messages it scrolls to position 9.
                layoutManager.scrollToPosition(wAConversationActivity.chatAdapter!!.itemCount - 1)
                return
            }

            9 -> {
                val galleryListVideoActivity = p as GalleryListVideoActivity
                try {
                    // The logic matches branch 7, except that list entries expose their path
                    // through .file and a failure ends silently in the same way.
                    if (!galleryListVideoActivity.tinyDB.preferences.getBoolean("IsInLandscapedModed", false)) {
                        galleryListVideoActivity.findViewById<AppBarLayout>(R.id.showimg_live_app_bar).visibility = View.VISIBLE
                    }
                    val current = galleryListVideoActivity.position
                    if (current < galleryListVideoActivity.videoList!!.size - 1) {
                        val next = ++galleryListVideoActivity.position
                        if (galleryListVideoActivity.player != null) {
                            galleryListVideoActivity.player!!.playVideo(galleryListVideoActivity.videoList?.get(next)!!.file.absolutePath)
                            return
                        }
                        return
                    }
                    return
                } catch (e2: Exception) {
                    return
                }
            }

            10 -> {
                val appOpenManager = p as AppOpenManager
                // Both flags are set before show() and whether or not appOpenAd is null.
                appOpenManager.isAdDisplayed = true
                appOpenManager.isAdLoaded = false
                if (appOpenManager.appOpenAd != null) {
                    appOpenManager.appOpenAd!!.show(appOpenManager.currentActivity)
                }
                return
            }

            else -> {
                val view = p as View
                // The view is re-enabled only when its context is an Activity that is not
                // finishing; for any other context it is left unchanged.
                if (view.context != null && view.context!! is Activity) {
                    if ((view.context as Activity?)!!.isFinishing) {
                        return
                    }
                    view.isEnabled = true
                }
                return
            }
        }
    }
}
