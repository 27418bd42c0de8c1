/*
 * Routes new-chat toolbar clicks by action code. Code 0 hides the keyboard over etName and goes
 * back, 1 opens the image picker, and any other code makes etName editable, focuses it and forces
 * the soft keyboard open.
 */
package app.fakechat.handlers

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity

class NewChatToolbarClickListener(private val activity: NewChatActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(p: View?) {
        when (action) {
            0 -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Closes the keyboard before the screen is left.
                imm.hideSoftInputFromWindow(activity.findViewById<EditText>(R.id.etName).windowToken, 0)
                activity.onBackPressed()
            }

            1 -> {
                activity.openImagePicker()
            }

            else -> {
                // The clickable and focusable flags are set first because requestFocus has no
                // effect on a view that cannot take focus.
                activity.findViewById<EditText>(R.id.etName).isClickable = true
                activity.findViewById<EditText>(R.id.etName).isFocusableInTouchMode = true
                activity.findViewById<EditText>(R.id.etName).isFocusable = true
                activity.findViewById<EditText>(R.id.etName).requestFocus()
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)

            }
        }
    }
}
