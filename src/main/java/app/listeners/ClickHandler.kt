/*
 * Routes clicks from many screens through one listener class: each constructor stores its screen,
 * model or dialog in target and fixes a numeric kind tag, and onClick switches on that tag, casts
 * target back to the matching type and runs that screen's action. Actions include dismissing a
 * dialog, opening activities with extras, closing a search bar or going back, showing an
 * interstitial ad when one is loaded, adding a sticker pack and opening a WhatsApp chat link built
 * from form input. Both fields are set once in the constructor, so each instance performs one
 * fixed action, and every tag must agree with the cast in its branch.
 */
package app.listeners

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import app.ads2.PreferenceStore as TinyDb

import java.net.URLEncoder

import app.braletor.StickerPackUtils

import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment.StatusDownloadFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.StickerCategoryDetailActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.DirectMessageActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity
import statussaver.deleted.messages.savevidieos.utils.CustomDialogSingleButton
import statussaver.deleted.messages.savevidieos.utils.SmartViewPager

class ClickHandler : View.OnClickListener {

    /**
     * Tag chosen by the constructor: 1 to 11 select a named branch in onClick, and 12 has no
     * branch, so it falls through to else.
     */
    @JvmField
    val kind: Int
    /**
     * Strong reference to the screen or object the action works on, kept reachable as long as the
     * view holding this listener keeps it.
     */
    @JvmField
    val target: Any

    /**
     * Kind 12 is matched by no branch, so a dialog listener reaches else and dismisses the dialog.
     */
    constructor(dialog: Dialog) {
        kind = 12
        target = dialog
    }

    /**
     * The model is stored so its branch can pass it as the "item" extra to the category detail
     * screen.
     */
    constructor(item: StickerCategoryModel) {
        kind = 4
        target = item
    }

    constructor(disclaimer: DisclaimerActivity) {
        kind = 1
        target = disclaimer
    }

    constructor(fragment: StatusDownloadFragment) {
        kind = 2
        target = fragment
    }

    constructor(fragment: StatusImageFragment) {
        kind = 3
        target = fragment
    }

    constructor(detail: StickerCategoryDetailActivity) {
        kind = 5
        target = detail
    }

    constructor(stickers: StickersMainActivity) {
        kind = 6
        target = stickers
    }

    constructor(detail: DetailStickerActivity) {
        kind = 7
        target = detail
    }

    constructor(directMessage: DirectMessageActivity) {
        kind = 8
        target = directMessage
    }

    constructor(activity: FakeChatActivity) {
        kind = 9
        target = activity
    }

    constructor(walk: WalkAndTalkActivity) {
        kind = 10
        target = walk
    }

    constructor(button: CustomDialogSingleButton) {
        kind = 11
        target = button
    }

    /**
     * Each branch casts target to the type its constructor took; a tag paired with another type
     * would throw ClassCastException here.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Builds a Custom Tabs style VIEW intent for the URL stored under app_url: a session
            // extra with a null binder, the theme's primary colour for the toolbar and instant
            // apps enabled.
            0 -> {
                val tinyDb = target as TinyDb
                val context = view.context
                val appUrl = tinyDb.preferences.getString("app_url", "")
                try {
                    val intent = Intent(Intent.ACTION_VIEW)

                    val extras = Bundle()
                    extras.putBinder("android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(extras)

                    if (context != null) {
                        val tv = TypedValue()
                        // Passing true resolves attribute references, so tv.data holds the final
                        // colour int rather than a reference id.
                        context.theme.resolveAttribute(R.attr.colorPrimary, tv, true)
                        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", tv.data)
                    }
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)

                    if (context != null) {
                        intent.data = Uri.parse(appUrl)
                        ContextCompat.startActivity(context, intent, null)
                    }
                } catch (e: Exception) {

                }
                return
            }
            1 -> {
                val disclaimer = target as DisclaimerActivity
                // Returns the pager to its first page, hides both arrows and shows the accept card
                // so the user can only accept.
                disclaimer.findViewById<SmartViewPager>(R.id.smart_pager).currentItem = 0
                disclaimer.findViewById<ImageView>(R.id.circle_back).visibility = View.GONE
                disclaimer.findViewById<ImageView>(R.id.circle_next).visibility = View.GONE
                disclaimer.findViewById<CardView>(R.id.i_accept).visibility = View.VISIBLE
                return
            }
            2 -> {
                val fragment = target as StatusDownloadFragment
                // howToUseDialog must be created before this click, since the non-null assertion
                // throws otherwise.
                fragment.howToUseDialog!!.show()
                return
            }
            3 -> {
                val fragment = target as StatusImageFragment
                try {
                    (fragment.context as StatusActivity).refresh()
                } catch (e: Exception) {

                }
                return
            }
            4 -> {
                val item = target as StickerCategoryModel
                view.context.startActivity(
                    Intent(view.context, StickerCategoryDetailActivity::class.java)
                        .putExtra("item", item)
                )
                return
            }
            5 -> {
                val detail = target as StickerCategoryDetailActivity

                // isLoading must already hold a value; true calls hideSearch, false leaves the
                // screen via onBackPressed.
                if (detail.viewModel2.isLoading.value!!) {
                    detail.hideSearch()
                } else {
                    detail.onBackPressed()
                }
                return
            }
            6 -> {
                val stickers = target as StickersMainActivity

                if (stickers.mainViewModel.isLoading.value!!) {
                    // While isLoading is true on page index 1 this click does nothing; on any
                    // other page it restores the header and search button and resets the search
                    // state.
                    if (stickers.findViewById<ViewPager>(R.id.viewPagerMain).currentItem != 1) {
                        stickers.findViewById<TextView>(R.id.pl_header_txt).visibility = View.VISIBLE
                        stickers.findViewById<RelativeLayout>(R.id.rlSearch).visibility = View.VISIBLE
                        stickers.findViewById<SearchView>(R.id.searchView).visibility = View.GONE
                        // Clearing isLoading and searchQuery makes the next click take the back or
                        // ad path below.
                        stickers.mainViewModel.isLoading.value = false
                        stickers.mainViewModel.searchQuery.value = ""


                        // currentFocus can be null; the assertion then throws, the exception is
                        // caught, and only keyboard hiding is skipped.
                        try {
                            val view1 = stickers.window.currentFocus
                            val inputMethodManager = stickers.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(view1!!.windowToken, 0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Empties the SearchView text without submitting it, since the second
                        // argument is false.
                        stickers.findViewById<SearchView>(R.id.searchView).setQuery("", false)
                    }
                } else {

                    // A loaded ad is shown instead of leaving; if the activity is finishing
                    // nothing happens, and only without an ad does the screen go back.
                    if (stickers.interstitialAd != null) {
                        if (!stickers.isFinishing) {
                            stickers.interstitialAd?.show(stickers)
                        }
                    } else {
                        stickers.onBackPressed()
                    }

                }
                return
            }
            7 -> {
                val detail = target as DetailStickerActivity

                // Requires item and its sticker_pack_id to be non-null; an already added pack only
                // shows a toast.
                if (StickerPackUtils.isStickerPackAlreadyAdded(detail, detail.item?.sticker_pack_id!!)) {
                    Toast.makeText(detail, "Stickers pack is already added in WhatsApp", Toast.LENGTH_LONG).show()
                } else {
                    // When an ad is loaded it is shown and the pack is not added in this call;
                    // without an ad the pack is added at once.
                    detail.interstitialAd?.let {
                        it.show(detail)
                    } ?: run {
                        detail.addPackToWhatsApp()
                    }
                }
                return
            }
            8 -> {
                val directMessage = target as DirectMessageActivity
                var proceed = true
                // Checks run in order, empty number, fewer than 4 characters, empty message, and
                // only the first failure shows its toast.
                if (directMessage.findViewById<EditText>(R.id.etNumber).text.toString() == "") {
                    proceed = false
                    Toast.makeText(directMessage, directMessage.getString(R.string.err_enter_number), Toast.LENGTH_SHORT).show()
                } else if (directMessage.findViewById<EditText>(R.id.etNumber).text.toString().length < 4) {
                    proceed = false
                    Toast.makeText(directMessage, directMessage.getString(R.string.err_invalid_number), Toast.LENGTH_SHORT).show()
                } else if (directMessage.findViewById<EditText>(R.id.etMsg).text.toString() == "") {
                    proceed = false
                    Toast.makeText(directMessage, directMessage.getString(R.string.err_enter_msg), Toast.LENGTH_SHORT).show()
                }

                if (proceed) {
                    val countryCode = directMessage.findViewById<CountryCodePicker>(R.id.viewCpp).selectedCountryCode
                    val etNum = directMessage.findViewById<EditText>(R.id.etNumber).text
                    // Country code and typed number are joined with no separator, so code 44 and
                    // 7700900123 give 447700900123.
                    val number = "$countryCode$etNum"
                    val intent = Intent(Intent.ACTION_VIEW)
                    try {
                        // Plain WhatsApp is the default; the business radio button switches both
                        // package and display name.
                        var packageName = "com.whatsapp"
                        var appName: String = directMessage.getString(R.string.whatsapp)
                        if (directMessage.findViewById<RadioButton>(R.id.rbWAB).isChecked) {
                            packageName = "com.whatsapp.w4b"
                            appName = directMessage.getString(R.string.whatsapp_business)
                        }
                        var isWAInstalled = true
                        try {
                            // getPackageInfo throws when the package is absent, which marks the
                            // app as not installed.
                            directMessage.packageManager.getPackageInfo(packageName, 0)
                        } catch (e: Exception) {
                            isWAInstalled = false
                        }
                        if (isWAInstalled) {
                            // Only the message is URL-encoded as UTF-8; the number goes into the
                            // query unencoded.
                            val url = "https://api.whatsapp.com/send?phone=$number&text=${URLEncoder.encode(directMessage.findViewById<EditText>(R.id.etMsg).text.toString(), "UTF-8")}"
                            intent.setPackage(packageName)
                            intent.data = Uri.parse(url)
                            // If no activity in that package handles the URL, nothing starts and
                            // no message is shown.
                            if (intent.resolveActivity(directMessage.packageManager) != null) {
                                directMessage.startActivity(intent)
                            }
                        } else {
                            Toast.makeText(directMessage, "$appName is not installed on this device", Toast.LENGTH_LONG).show()
                        }

                        // The message field is cleared after the launch attempt even when the app
                        // is missing, but not if an exception skips this line.
                        directMessage.findViewById<EditText>(R.id.etMsg).text.clear()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                return
            }
            9 -> {
                val activity = target as FakeChatActivity
                val intent = Intent(activity, NewCallActivity::class.java)
                // IsEdit false opens the call screen for a new entry rather than an edit.
                intent.putExtra("IsEdit", false)
                activity.startActivity(intent)
                return
            }
            10 -> {
                val walk = target as WalkAndTalkActivity
                walk.onBackPressed()
                return
            }
            11 -> {
                val button = target as CustomDialogSingleButton
                // Hands the dialog and clicked view to the class's own static handler.
                CustomDialogSingleButton.onOkClicked(button, view)
                return
            }
            else -> {
                // Reached by kind 12 and by any tag no branch above names.
                val dialog = target as Dialog
                dialog.dismiss()
                return
            }
        }
    }
}
