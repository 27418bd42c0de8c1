/*
 * Handles clicks on StatusActivity controls and on the rows of the account popup. The integer
 * action given at construction picks the branch, and each branch runs inside with(activity).
 * Action 0 launches another app by package, action 1 opens or closes the account popup, and action
 * 2 deletes the selected media: directly on API 30 and above, after a confirm dialog below that.
 * Action 3 processes the selected media, and actions 4 and up store an account id and reload
 * statuses. The popup built in action 1 wires its five rows alternately to this class and to
 * StatusActivityClickListener, so account ids 0 to 4 are split across both listeners.
 */
package app.statusactions

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import app.ui.ConfirmDialogClickListener
import app.ui.DialogClickListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity

class StatusPopupClickListener(val activity: StatusActivity,val action:Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(activity){
            when(action){
                0->{
                    try {
                        // Any exception from this block, including one from !! on a null launch
                        // intent, is caught and dropped without a log or a message to the user.
                        if (isAppInstalled("com.gbwhatsapp")) {
                            val launchIntent = packageManager
                                    .getLaunchIntentForPackage("com.gbwhatsapp")
                            launchIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(launchIntent)
                        } else {
                            Toast.makeText(
                                    this, "GB WhatsApp is not installed on this device",
                                    Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                    }
                }

                1->{
                    // Skipped while the activity is finishing, since showing a popup on a window
                    // that is going away can fail.
                    if (!isFinishing) {
                        // Works as a toggle: a second tap on the same control closes the popup
                        // that the first tap stored in the activity's popupWindow.
                        if (popupWindow != null && popupWindow!!.isShowing) {
                            popupWindow!!.dismiss()
                        } else {
                            val imgPreview = findViewById<View>(R.id.status_manage)
                            val layoutInflater =
                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                                            as LayoutInflater
                            val customView = layoutInflater.inflate(R.layout.manage_status_account_layout, null)
                            // Each open replaces the field with a new PopupWindow, and the later
                            // account actions dismiss through this same field.
                            popupWindow = PopupWindow(this)
                            popupWindow!!.setBackgroundDrawable(null)
                            popupWindow!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                            customView.measure(0, 0)
                            popupWindow!!.setWidth(resources.getDimension(R.dimen.popup_size).toInt())
                            popupWindow!!.setContentView(customView)
                            // Outside-touchable plus focusable lets a tap elsewhere or the back
                            // key close the popup without choosing an account.
                            popupWindow!!.isOutsideTouchable = true
                            popupWindow!!.isFocusable = true
                            popupWindow!!.setBackgroundDrawable(ColorDrawable(resources.getColor(android.R.color.transparent)))
                            // Anchored below the status_manage view and aligned to its end edge.
                            popupWindow!!.showAsDropDown(imgPreview, 0, 0, Gravity.END or Gravity.TOP)
                            val whatsapp = customView.findViewById<RelativeLayout>(R.id.whatsapp_layout)
                            val whatsapp_biz = customView.findViewById<RelativeLayout>(R.id.whatsapp_biz_layout)
                            val whatsapp_gb = customView.findViewById<RelativeLayout>(R.id.whatsapp_gb_layout)
                            val whatsapp_pp = customView.findViewById<RelativeLayout>(R.id.whatsapp_pp_layout)
                            val whatsapp_pp_biz = customView.findViewById<RelativeLayout>(R.id.whatsapp_ppbiz_layout)
                            val whatsapp_checkBox = customView.findViewById<CheckBox>(R.id.whatsapp_checkBox)
                            val whatsapp_biz_checkBox = customView.findViewById<CheckBox>(R.id.whatsapp_biz_checkBox)
                            val whatsapp_gb_checkBox = customView.findViewById<CheckBox>(R.id.whatsapp_gb_checkBox)
                            val whatsapp_pp_checkBox = customView.findViewById<CheckBox>(R.id.whatsapp_pp_checkBox)
                            val whatsapp_pp_biz_checkBox = customView.findViewById<CheckBox>(R.id.whatsapp_ppbiz_checkBox)
                            // tick the box of the account that is currently selected
                            when(accountPreferences().getSelectedAccount()){
                                0->whatsapp_checkBox.isChecked=true
                                1->whatsapp_biz_checkBox.isChecked=true
                                2->whatsapp_gb_checkBox.isChecked=true
                                3->whatsapp_pp_checkBox.isChecked=true
                                4->whatsapp_pp_biz_checkBox.isChecked=true
                            }
                            // The checked state is set above before any listener is attached, so
                            // the initial tick does not fire the checkbox listeners. Rows map to
                            // account ids: whatsapp 4 here gives 0, biz 5 in the other class gives
                            // 1, gb 5 here gives 2, pp 6 in the other class gives 3, and ppbiz 6
                            // here gives 4.
                            whatsapp.setOnClickListener(StatusPopupClickListener(this,4))
                            whatsapp_biz.setOnClickListener(StatusActivityClickListener(this,5))
                            whatsapp_gb.setOnClickListener(StatusPopupClickListener(this,5))
                            whatsapp_pp.setOnClickListener(StatusActivityClickListener(this,6))
                            whatsapp_pp_biz.setOnClickListener(StatusPopupClickListener(this,6))
                            // Down the rows the checkboxes get FilterCheckListener and
                            // PopupOptionListener with indexes 0, 0, 1, 1, 2, so each index counts
                            // within its own listener class rather than matching the row.
                            whatsapp_checkBox.setOnCheckedChangeListener(
                                    FilterCheckListener(
                                            this,
                                            0
                                    )
                            )
                            whatsapp_biz_checkBox.setOnCheckedChangeListener(
                                    PopupOptionListener(
                                            this,
                                            0
                                    )
                            )
                            whatsapp_gb_checkBox.setOnCheckedChangeListener(
                                    FilterCheckListener(
                                            this,
                                            1
                                    )
                            )
                            whatsapp_pp_checkBox.setOnCheckedChangeListener(
                                    PopupOptionListener(
                                            this,
                                            1
                                    )
                            )
                            whatsapp_pp_biz_checkBox.setOnCheckedChangeListener(
                                    FilterCheckListener(
                                            this,
                                            2
                                    )
                            )
                        }
                    }
                }
                2->{
                    // On API 30 and above the delete runs at once and the selection UI is reset.
                    // Below that, nothing is deleted here and the choice is left to the dialog
                    // buttons.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        deleteSelectedMedia()
                        resetSelectionUi()
                    }else{
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                        builder.setTitle(getString(R.string.delete))
                        builder.setMessage("Do you want to Delete the selected media?")
                        // The positive button gets ConfirmDialogClickListener and the negative one
                        // DialogClickListener, both given this activity.
                        builder.setPositiveButton(getString(R.string.delete),
                                ConfirmDialogClickListener(this)
                        )
                        builder.setNegativeButton(getString(R.string.cancel),
                                DialogClickListener(this))
                        val alertDialog: AlertDialog = builder.create()
                        alertDialog.show()
                    }
                }

                3->{
                    // Calls the same method as StatusActivityClickListener action 4, but passes
                    // true.
                    processSelectedMedia(true)
                }

                4->{
                    // The !! assumes the click came from inside the popup built by action 1, which
                    // is where actions 4, 5 and 6 are attached.
                    accountPreferences().setSelectedAccount(0)
                    popupWindow!!.dismiss()
                    setAccountChanged(true)
                    loadWhatsAppStatuses()
                }

                5-> {
                    // Account 2 is the only account here with its own loader, loadGbStatuses.
                    accountPreferences().setSelectedAccount(2)
                    popupWindow!!.dismiss()
                    setAccountChanged(true)
                    loadGbStatuses()
                }
                else->{
                    // else covers action 6, the ppbiz row: it stores account 4 and reloads with
                    // loadWhatsAppStatuses, the same loader used for account 0.
                    accountPreferences().setSelectedAccount(4)
                    popupWindow!!.dismiss()
                    setAccountChanged(true)
                    loadWhatsAppStatuses()
                }
            }
        }
    }
}
