/*
 * Recolors the two app-choice radio buttons whenever the group reports a change. The chosen button
 * gets radio_selected for both its tint and its text, and the other gets radio_unselected. The
 * reported view is compared by identity with rbWA and rbWAB, and an id matching neither leaves the
 * colors alone. Each branch sets both buttons, so the pair always ends up in opposite color states
 * whatever they looked like before.
 */
package app.directmessages

import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.DirectMessageActivity

class DirectMessageRadioListener(val activity: DirectMessageActivity) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, id: Int) {
        val activity = activity

        // This is a plain as cast, so it throws if the reported id resolves to no view or to a
        // view that is not a RadioButton.
        val radioButton = group.findViewById<View>(id) as RadioButton
        val rbWhatsapp = group.findViewById<View>(R.id.rbWA) as RadioButton
        val rbWhatsappBusiness = group.findViewById<View>(R.id.rbWAB) as RadioButton
        // The checked state is read from the button itself, so the else branches cover a button
        // reported while unchecked by giving the selected look to the other button.
        val checked: Boolean = radioButton.isChecked

        // Whatsapp
        if (radioButton === rbWhatsapp) {
            // Example: checking rbWA makes its tint and text radio_selected and sets both of
            // rbWAB's to radio_unselected. Tint and text always change together.
            if (checked) {
                rbWhatsapp.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWhatsapp.setTextColor(ContextCompat.getColor(activity, R.color.radio_selected))

                rbWhatsappBusiness.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWhatsappBusiness.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
            } else {
                // If rbWA is reported but unchecked, rbWAB takes the selected colors, which treats
                // the pair as having exactly one choice.
                rbWhatsapp.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWhatsapp.setTextColor(ContextCompat.getColor(activity, R.color.radio_unselected))

                rbWhatsappBusiness.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWhatsappBusiness.setTextColor(ContextCompat.getColor(activity, R.color.radio_selected))
            }
        }

        // Wa Business
        if (radioButton === rbWhatsappBusiness) {
            // This is the Whatsapp branch with the roles swapped: a checked rbWAB takes
            // radio_selected and rbWA drops to radio_unselected.
            if (checked) {
                rbWhatsappBusiness.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWhatsappBusiness.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )

                rbWhatsapp.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWhatsapp.setTextColor(ContextCompat.getColor(activity, R.color.radio_unselected))
            } else {
                // If rbWAB is reported but unchecked, rbWA takes the selected colors. This keeps
                // one button highlighted even when the callback reports the other.
                rbWhatsappBusiness.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWhatsappBusiness.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )

                rbWhatsapp.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWhatsapp.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
            }
        }


    }
}
