/*
 * Handles taps on the message recovery screen, with the constructor's action code choosing the
 * behaviour: 0 opens or closes an account popup under the manage option, 1 leaves selection mode,
 * 2 deletes or retries the selection depending on the shown page and API level, and any other code
 * clears the manage account flag and closes the popup. The popup built for code 0 is stored on the
 * activity. A later tap with code 0 and the code-3 listener attached to the popup's WhatsApp row
 * both act on that same stored window. The popup's rows and check boxes hand control to listeners
 * from app.home and to ActivityClickListener.
 */
package app.ui

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import app.home.AutoSaverSwitchListener
import app.home.SwitchCheckListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity

class MessageRecoveryClickListener(val activity: MessageRecoveryActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // No popup is built once the activity is finishing, since its window is going
                // away.
                if (!activity.isFinishing) {
                    try {
                        val currentWindow = activity.popupWindow
                        // A second tap while the popup is up closes it instead of stacking another
                        // one on top.
                        if (currentWindow != null && currentWindow.isShowing) {
                            currentWindow.dismiss()
                        } else {
                            val anchor: View = activity.findViewById<View>(R.id.manage_option)
                            val inflater =
                                activity.getSystemService("layout_inflater") as LayoutInflater
                            val contentView = inflater.inflate(
                                R.layout.manage_messages_account_layout, null
                            )
                            // The activity holds the window before it is set up
                            PopupWindow(activity).also { activity.popupWindow = it }.apply {
                                setBackgroundDrawable(null as Drawable?)
                                // -2 is WRAP_CONTENT, so the height follows the inflated rows
                                // while the width is fixed from the popup_size dimension.
                                height = -2
                                // Measuring with 0, 0 passes UNSPECIFIED specs, so the content
                                // reports its natural size before it is shown.
                                contentView.measure(0, 0)
                                width =
                                    activity.resources.getDimension(R.dimen.popup_size).toInt()
                                setContentView(contentView)
                                // Outside touches and focus let a tap elsewhere or Back dismiss
                                // the popup, and the transparent background set next gives it no
                                // visible frame.
                                isOutsideTouchable = true
                                isFocusable = true
                                setBackgroundDrawable(
                                    ColorDrawable(
                                        activity.resources.getColor(
                                            android.R.color.transparent
                                        )
                                    )
                                )
                                // The popup is anchored under the manage option with no offset,
                                // and TOP or END aligns it to the anchor's end edge.
                                showAsDropDown(anchor, 0, 0, Gravity.TOP or Gravity.END)
                            }
                            val whatsappLayout =
                                contentView.findViewById<RelativeLayout>(R.id.whatsapp_layout)
                            val bussinessLayout =
                                contentView.findViewById<RelativeLayout>(R.id.whatsapp_biz_layout)
                            val whatsapp = contentView.findViewById<CheckBox>(R.id.whatsapp_checkBox)
                            val checkBox =
                                contentView.findViewById<CheckBox>(R.id.whatsapp_biz_checkBox)
                            // The saved manage_account flag decides which box starts checked: true
                            // ticks the business box, while false or an absent key ticks the
                            // WhatsApp box. Both boxes are set before their listeners are
                            // attached, so this initial state does not fire them.
                            if (activity.getMainViewModel().tinyDB.preferences.getBoolean("manage_account", false)) {
                                checkBox.isChecked = true
                            } else {
                                whatsapp.isChecked = true
                            }
                            whatsapp.setOnCheckedChangeListener(
                                SwitchCheckListener(
                                    activity
                                )
                            )
                            checkBox.setOnCheckedChangeListener(
                                AutoSaverSwitchListener(
                                    activity
                                )
                            )
                            // Tapping the WhatsApp row comes back to this class with code 3, which
                            // reaches the else branch below.
                            whatsappLayout.setOnClickListener(MessageRecoveryClickListener(activity, 3))
                            bussinessLayout.setOnClickListener(
                                ActivityClickListener(
                                    activity,
                                    2
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // Any failure while building or showing the popup is only logged, and the
                        // tap has no further effect.
                        e.printStackTrace()
                    }
                }
            }

            1 -> {
                // The handler's selection is cleared first and then the normal toolbar is
                // restored; a null handler only skips the clearing.
                activity.selectionHandler?.clearSelection()
                activity.hideSelectionMode()
            }

            2 -> {

                // From API level R, page 0 of the pager asks for deletion through the dialog,
                // while any other page retries the selection and leaves selection mode at once.
                // Below R the dialog is always shown, with true only on page 0; a missing pager
                // compares as false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (activity.findViewById<ViewPager>(R.id.msg_viewpager)?.currentItem == 0) {
                        activity.showDeleteDialog(true)
                    } else {
                        activity.selectionHandler!!.onRetry()
                        activity.hideSelectionMode()
                    }
                } else {
                    activity.showDeleteDialog(activity.findViewById<ViewPager>(R.id.msg_viewpager)?.currentItem == 0)
                }
            }

            else -> {
                // With code 3 from the popup's WhatsApp row, the flag is set to false so the next
                // popup ticks the WhatsApp box. Then the popup stored on the activity is closed
                // and the recovered items are released.
                activity.getMainViewModel().setManageAccount(false)
                activity.popupWindow!!.dismiss()
                activity.releaseRecoveredItems()
            }
        }
    }
}
