/*
 * Routes new-call toolbar clicks by action code. Code 0 hides the keyboard and goes back, 1 opens
 * the image picker, and any other code opens a date picker set to today's date.
 */
package app.fakechat.handlers

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import java.util.Calendar
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity

class NewCallToolbarClickListener(private val activity: NewCallActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(p: View?) {
        when (action) {
            0 -> {
                // The window token of etName identifies the window whose keyboard is hidden before
                // navigating back.
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.findViewById<EditText>(R.id.etName).windowToken, 0)
                activity.onBackPressed()
            }

            1 -> {
                activity.openImagePicker()
            }

            else -> {
                activity.hasPickedImage = true
                val buttonColor = ContextCompat.getColor(activity, R.color.colorPrimaryWA)
                val calendar = Calendar.getInstance()
                val year = calendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based, which matches the month index DatePickerDialog
                // expects.
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                // NewCallDateSetListener receives the chosen date. DatePickerShowListener gets the
                // dialog and the colorPrimaryWA colour.
                val dialog = DatePickerDialog(
                    activity,
                    R.style.my_dialog_theme,
                    NewCallDateSetListener(activity),
                    year,
                    month,
                    day
                )
                dialog.show()
                dialog.setOnShowListener(DatePickerShowListener(dialog, buttonColor))
            }
        }
    }
}
