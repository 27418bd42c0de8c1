/*
 * Handles the new-call screen's buttons, with the behaviour chosen by the action code fixed at
 * construction. Code 0 focuses the description field, 1 opens the image picker, 2 saves a call
 * entry, and any other code unlocks the name field and forces the keyboard up. Saving builds a
 * CallUser from the form, appends it to the activity's callsDetail, persists the list on the IO
 * dispatcher and closes the screen.
 */
package app.fakechat.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser

class NewCallActionClickListener(private val activity: NewCallActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                activity.findViewById<EditText>(R.id.etDesc).requestFocus()
            }

            1 -> {
                activity.openImagePicker()
            }

            2 -> {
                // In edit mode action 2 does nothing. Only an empty name, not a whitespace-only
                // one, is rejected with a toast.
                if (activity.isEdit.not()) {
                    if (activity.findViewById<EditText>(R.id.etName).text.toString() == "") {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.text_enter_name),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val callsDetail = activity.callsDetail
                        // A null callsDetail skips saving without a message and leaves the screen
                        // open.
                        if (callsDetail != null) {
                            // A null or empty list is replaced with a fresh ArrayList before the
                            // new entry is appended.
                            if (callsDetail.listOfCalls.isNullOrEmpty()) {
                                callsDetail.listOfCalls = ArrayList()
                            }
                            val chatUser = CallUser()
                            chatUser.userName = activity.findViewById<EditText>(R.id.etName).text.toString()
                            chatUser.userImg = activity.selectedImageFile
                            chatUser.callStatus = activity.callStatus
                            // Falls back to today's date when no description was chosen
                            chatUser.callDescription = if (activity.callName == "") {
                                // The pattern gives the full month name, a two-digit day and a
                                // four-digit year in the default locale.
                                SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(
                                    Date()
                                )
                            } else {
                                activity.callName
                            }
                            callsDetail.listOfCalls?.add(chatUser)
                            // The write runs in a new IO scope that is not tied to the activity,
                            // so it can complete after finish(). It reads activity.callsDetail
                            // again when it runs.
                            CoroutineScope(Dispatchers.IO).launch {
                                insertCallsDetailUsers(activity)
                            }
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.text_callsuccess),
                                Toast.LENGTH_SHORT
                            ).show()
                            activity.finish()
                        }
                    }
                }
            }

            else -> {
                // Makes etName editable before focusing it, so that the forced keyboard targets
                // it.
                activity.findViewById<EditText>(R.id.etName).isClickable = true
                activity.findViewById<EditText>(R.id.etName).isFocusableInTouchMode = true
                activity.findViewById<EditText>(R.id.etName).isFocusable = true
                activity.findViewById<EditText>(R.id.etName).requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
            }
        }
    }
}
