/*
 * Handles clicks for choosing which account the gallery shows. In mode 0 it works as a toggle: a
 * showing popup is dismissed, and otherwise a new PopupWindow is built, stored in
 * activity.popupWindow and dropped below the wa_manage view. The popup offers two account rows
 * with checkboxes, and the checked box reflects preferences.galleryAccounts. The second row gets
 * another instance of this class in mode 1. A click there runs the other branch, which saves
 * account 1, dismisses that stored popup and reloads the images. That branch relies on the mode-0
 * path having created the popup first.
 */
package gallery

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.RelativeLayout
import app.home.AutoSaverSwitchListener
import app.home.SwitchCheckListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity

class GalleryMenuClickListener(
    private val activity: GalleryActivity,
    private val mode: Int
) : View.OnClickListener {
    // mode 0 toggles the account popup; any other mode selects the business account
    override fun onClick(view: View) {
        // Set only when the activity is not finishing and no popup is currently showing, so a
        // click on an open popup just closes it.
        var shouldShowPopup = false
        when (mode) {
            0 -> {
                if (!activity.isFinishing) {

                    if (activity.popupWindow != null && activity.popupWindow!!.isShowing) {
                        activity.popupWindow!!.dismiss()
                    } else {
                        shouldShowPopup = true
                    }

                }
                if (shouldShowPopup) {
                    val anchor = activity.findViewById<View>(R.id.wa_manage)
                    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val popupView: View =
                        inflater.inflate(R.layout.manage_status_account_layout, null)
                    // A fresh window is created on every opening and replaces any earlier
                    // reference held by the activity.
                    activity.popupWindow = PopupWindow(activity)
                    activity.popupWindow!!.setBackgroundDrawable(null)
                    activity.popupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupView.measure(
                        View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                    )
                    // Width comes from the popup_size dimension while height wraps the content.
                    activity.popupWindow!!.width = activity.resources.getDimension(R.dimen.popup_size).toInt()
                    activity.popupWindow!!.contentView = popupView
                    // Touches outside the popup and focus go to the popup, so it can close without
                    // the toggle button.
                    activity.popupWindow!!.isOutsideTouchable = true
                    activity.popupWindow!!.isFocusable = true
                    activity.popupWindow!!.setBackgroundDrawable(
                        ColorDrawable(
                            activity.resources.getColor(
                                android.R.color.transparent
                            )
                        )
                    )
                    // Hangs below the anchor with no offset, aligned to its end edge by the TOP or
                    // END gravity.
                    activity.popupWindow!!.showAsDropDown(anchor, 0, 0, Gravity.TOP or Gravity.END)
                    val whatsapp = popupView.findViewById<RelativeLayout>(R.id.whatsapp_layout)
                    val whatsbizz = popupView.findViewById<RelativeLayout>(R.id.whatsapp_biz_layout)
                    val gbwhatsapp = popupView.findViewById<RelativeLayout>(R.id.whatsapp_gb_layout)
                    val ppwhatsapp = popupView.findViewById<RelativeLayout>(R.id.whatsapp_pp_layout)
                    val ppwhatsbizz =
                        popupView.findViewById<RelativeLayout>(R.id.whatsapp_ppbiz_layout)
                    // Only the first two account rows are offered; the other three rows are
                    // hidden.
                    whatsapp.visibility = View.VISIBLE
                    whatsbizz.visibility = View.VISIBLE

                    gbwhatsapp.visibility = View.GONE
                    ppwhatsapp.visibility = View.GONE
                    ppwhatsbizz.visibility = View.GONE
                    val whatsappCheckBox = popupView.findViewById<CheckBox>(R.id.whatsapp_checkBox)
                    val whatsappBizCheckBox =
                        popupView.findViewById<CheckBox>(R.id.whatsapp_biz_checkBox)
                    val gbCheckBox = popupView.findViewById<CheckBox>(R.id.whatsapp_gb_checkBox)
                    val ppCheckBox = popupView.findViewById<CheckBox>(R.id.whatsapp_pp_checkBox)
                    val ppBizCheckBox = popupView.findViewById<CheckBox>(R.id.whatsapp_ppbiz_checkBox)
                    // Checkboxes follow the same pattern, showing two and hiding three.
                    whatsappCheckBox.visibility = View.VISIBLE
                    whatsappBizCheckBox.visibility = View.VISIBLE

                    gbCheckBox.visibility = View.GONE
                    ppCheckBox.visibility = View.GONE
                    ppBizCheckBox.visibility = View.GONE
                    // Value 0 checks the first box and 1 the second; any other stored value leaves
                    // both unchecked.
                    when (activity.preferences.galleryAccounts) {
                        0 -> whatsappCheckBox.isChecked = true
                        1 -> whatsappBizCheckBox.isChecked = true
                    }
                    // The first row gets a GalleryActivityClickListener with argument 1. The
                    // second row routes back into this class through the mode-1 branch below.
                    whatsapp.setOnClickListener(GalleryActivityClickListener(activity, 1))
                    whatsbizz.setOnClickListener(
                        GalleryMenuClickListener(
                            activity,
                            1
                        )
                    )
                    // Each visible checkbox reports changes to its own listener built on the
                    // activity.
                    whatsappCheckBox.setOnCheckedChangeListener(
                        AutoSaverSwitchListener(
                            activity
                        )
                    )
                    whatsappBizCheckBox.setOnCheckedChangeListener(
                        SwitchCheckListener(
                            activity
                        )
                    )
                }
            }
            else -> {
                // Stores the choice before reloading, so loadImages runs with galleryAccounts
                // already set to 1.
                activity.preferences.galleryAccounts = 1
                // The !! means this branch expects the popup to exist, as it does when reached
                // from a row inside it.
                activity.popupWindow!!.dismiss()
                activity.loadImages()
            }
        }
    }
}
