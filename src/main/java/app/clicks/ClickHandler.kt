/*
 * Dispatches click events for many screens through a single View.OnClickListener. Each constructor
 * accepts one screen type and records a numeric kind alongside it. onClick switches on that kind,
 * casts the stored object back to the same type and runs the matching action. The actions include
 * opening system settings pages, selecting all rows in a message list, revealing search views,
 * dismissing dialogs and back navigation. The kind set at construction never changes, so each
 * listener instance always runs the same branch.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.stickers.CategoryDetailSearchListener
import app.stickers.StickersSearchListener
import statussaver.deleted.messages.savevidieos.services.NotificationListener
import statussaver.deleted.messages.savevidieos.ui.disclaimerfragments.PermissionFragment
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity
import statussaver.deleted.messages.savevidieos.ui.splash.NewSplashActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment.StatusDownloadFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusvideofragment.StatusVideoFragment
import statussaver.deleted.messages.savevidieos.ui.stickers.StickerCategoryDetailActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.ViewStickerDialog
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.DirectMessageActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.ConnectCallActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.WhatsAppWebActivity
import statussaver.deleted.messages.savevidieos.utils.CustomDialogSingleButton
import statussaver.deleted.messages.savevidieos.R

class ClickHandler : View.OnClickListener {
    /**
     * Holds the object passed to the constructor. It is typed as Any so one field serves every
     * constructor, and onClick casts it back based on kind.
     */
    private val target: Any
    /**
     * Tag fixed by the constructor, from 0 through 13. It must stay in step with the when branches
     * in onClick, because each branch casts target to the type of the constructor that set that
     * number.
     */
    private val kind: Int

    constructor(target: PermissionFragment) {
        kind = 0
        this.target = target
    }

    constructor(target: MessagesListActivity) {
        kind = 1
        this.target = target
    }

    constructor(target: NewSplashActivity) {
        kind = 2
        this.target = target
    }

    constructor(target: StatusDownloadFragment) {
        kind = 3
        this.target = target
    }

    constructor(target: StatusVideoFragment) {
        kind = 4
        this.target = target
    }

    constructor(target: StickerCategoryDetailActivity) {
        kind = 5
        this.target = target
    }

    constructor(target: StickersMainActivity) {
        kind = 6
        this.target = target
    }

    constructor(target: ViewStickerDialog) {
        kind = 7
        this.target = target
    }

    constructor(target: DetailStickerActivity) {
        kind = 8
        this.target = target
    }

    constructor(target: DirectMessageActivity) {
        kind = 9
        this.target = target
    }

    constructor(target: ConnectCallActivity) {
        kind = 10
        this.target = target
    }

    constructor(target: WalkAndTalkActivity) {
        kind = 11
        this.target = target
    }

    constructor(target: WhatsAppWebActivity) {
        kind = 12
        this.target = target
    }

    /**
     * Kind 13 has no explicit branch of its own; the else branch in onClick handles it.
     */
    constructor(target: CustomDialogSingleButton) {
        kind = 13
        this.target = target
    }

    /**
     * The action is chosen from kind, not from the clicked view. Only kinds 7 and 13 forward the
     * view, so for the other kinds the same instance behaves identically on any view it is
     * attached to.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as PermissionFragment

                // Opens the system notification-listener settings screen. The app's
                // NotificationListener component is flattened as package/class, and that string is
                // put under the same key both as a direct extra and inside a Bundle extra.
                val i = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                val pkgName = activity.requireContext().packageName
                val flat = "$pkgName/${NotificationListener::class.java.name}"
                i.putExtra(":settings:fragment_args_key", flat)
                val bundle = Bundle().apply { putString(":settings:fragment_args_key", flat) }
                i.putExtra(":settings:show_fragment_args", bundle)
                // Any failure to start the settings screen, such as no activity handling the
                // action, is swallowed, so the click then does nothing.
                try {
                    activity.startActivity(i)
                } catch (_: Exception) {
                }
            }
            1 -> {
                val activity = target as MessagesListActivity
                // Select-all acts only while the activity is in selection mode; otherwise the
                // click is ignored.
                if (!activity.selectionMode) return
                val adapter = activity.adapter
                // Clearing first keeps earlier picks from being added twice. With 3 messages the
                // selection ends as 0, 1, 2 and the count shown is 3; with no messages it ends
                // empty with a count of 0.
                adapter.selectedPositions.clear()
                val itemCount = adapter.messages.size
                for (i in 0 until itemCount) {
                    adapter.selectedPositions.add(i)
                    Log.i("text_adapter:", "position|:$i")
                }
                activity.updateSelectionCount(adapter.selectedPositions.size)
                // A full refresh is used because every row's selected state may have changed.
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val activity = target as NewSplashActivity
                // Shows the current skip counter, then stores isnew as true and marks the timer as
                // started before changing the layout.
                activity.findViewById<TextView>(R.id.skip_timer_text)
                    .setText(activity.skipCounter.toString())
                activity.adViewModel.preferences.putBoolean("isnew", true)
                activity.timerStarted = true
                // Hides the intro views and shows the logo. Only the start button lookup is
                // null-safe, so the other three views must exist in the layout.
                activity.findViewById<ImageView>(R.id.status_saver_1).setVisibility(View.GONE)
                activity.findViewById<Button>(R.id.start_status_saver)?.visibility = View.GONE
                activity.findViewById<TextView>(R.id.new_policy_text).setVisibility(View.GONE)
                activity.findViewById<LinearLayout>(R.id.llLogo).setVisibility(View.VISIBLE)
                // Ad initialisation is triggered last, after the screen has switched to the logo.
                activity.initAdsOnce()
            }
            3 -> {
                val activity = target as StatusDownloadFragment
                // The how-to-use dialog must already be set when this is clicked; a null dialog
                // makes this line throw.
                activity.howToUseDialog!!.dismiss()
            }
            4 -> {
                val activity = target as StatusVideoFragment

                // Forwards to the hosting StatusActivity. If the fragment is detached or hosted by
                // another activity, the cast fails and the exception is swallowed.
                try {
                    (activity.context as StatusActivity).onVideoFragmentClick()
                } catch (e: Exception) {
                    // ignored
                }
            }
            5 -> {
                val activity = target as StickerCategoryDetailActivity
                // Replaces the header and search bar with the SearchView. These changes happen
                // outside the try, so they remain even if the keyboard or listener setup below
                // fails.
                activity.findViewById<TextView>(R.id.pl_header_txt).setVisibility(View.GONE)
                activity.findViewById<RelativeLayout>(R.id.rlSearch).setVisibility(View.GONE)
                activity.findViewById<SearchView>(R.id.searchView)
                    .setVisibility(View.VISIBLE)

                // The view model's loading flag is set to true as the search opens.
                activity.viewModel2.isLoading.value = true
                try {
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Forces the soft keyboard up. The SearchView is then focused and expanded by
                    // clearing isIconified, and CategoryDetailSearchListener receives its query
                    // text.
                    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    activity.findViewById<SearchView>(R.id.searchView).setVisibility(View.VISIBLE)
                    activity.findViewById<SearchView>(R.id.searchView).requestFocus()
                    activity.findViewById<SearchView>(R.id.searchView).isIconified = false
                    activity.findViewById<SearchView>(R.id.searchView).isClickable = true
                    activity.findViewById<SearchView>(R.id.searchView)
                        .setOnQueryTextListener(CategoryDetailSearchListener(activity))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            6 -> {
                val activity = target as StickersMainActivity
                activity.findViewById<TextView>(R.id.pl_header_txt).setVisibility(View.GONE)
                activity.findViewById<RelativeLayout>(R.id.rlSearch).setVisibility(View.GONE)
                activity.findViewById<SearchView>(R.id.searchView)
                    .setVisibility(View.VISIBLE)
                // Same sequence as kind 5, except that loading is flagged on mainViewModel and
                // queries go to StickersSearchListener.
                activity.mainViewModel.isLoading.value = true
                try {
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

                    activity.findViewById<SearchView>(R.id.searchView).setVisibility(View.VISIBLE)
                    activity.findViewById<SearchView>(R.id.searchView).requestFocus()
                    activity.findViewById<SearchView>(R.id.searchView).isIconified = false
                    activity.findViewById<SearchView>(R.id.searchView).isClickable = true
                    activity.findViewById<SearchView>(R.id.searchView)
                        .setOnQueryTextListener(StickersSearchListener(activity))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            7 -> {
                // Delegates to ViewStickerDialog's static close handler, passing the clicked view.
                ViewStickerDialog.onCloseClick(target as ViewStickerDialog, view)
            }

            8 -> {
                val activity = target as DetailStickerActivity
                // Goes through the back dispatcher, so registered back callbacks run before the
                // default back behaviour. Kinds 9, 10 and 12 call onBackPressed directly instead.
                activity.onBackPressedDispatcher.onBackPressed()
            }

            9 -> {
                val activity = target as DirectMessageActivity
                activity.onBackPressed()
            }

            10 -> {
                val activity = target as ConnectCallActivity
                activity.onBackPressed()
            }

            11 -> {
                val activity = target as WalkAndTalkActivity
                // Below API 23 there is no runtime overlay permission, so the check counts as
                // granted and launchWhatsApp runs at once.
                if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(activity) else true) {
                    activity.launchWhatsApp()
                } else {
                    try {
                        // The flag permisionNotSet is stored before the user is sent to the
                        // settings page.
                        activity.getPreferences().putBoolean("permisionNotSet", true)
                        // The package: URI targets this app's overlay permission page. The package
                        // name is also passed under the settings argument key, both directly and
                        // in a Bundle.
                        val i = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:${activity.packageName}")
                        )
                        i.putExtra(":settings:fragment_args_key", activity.packageName)
                        val bundle = Bundle().apply {
                            putString(":settings:fragment_args_key", activity.packageName)
                        }
                        i.putExtra(":settings:show_fragment_args", bundle)
                        // overlayRequestCode lets the activity recognise the result when the user
                        // returns from settings. Any failure here is only printed.
                        activity.startActivityForResult(i, activity.overlayRequestCode)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            12 -> {
                val activity = target as WhatsAppWebActivity
                activity.onBackPressed()
            }
            else -> {
                // Handles kind 13, set by the CustomDialogSingleButton constructor, and forwards
                // the view to that class's static cancel handler.
                CustomDialogSingleButton.onCancelClicked(target as CustomDialogSingleButton, view)
            }
        }
    }
}
