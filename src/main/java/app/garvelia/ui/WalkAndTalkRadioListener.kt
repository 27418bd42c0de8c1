/*
 * Keeps a two-option radio group's colours and saved choice in step with the user's pick. On each
 * change it looks up the newly checked button and the two known buttons, rbWA and rbWAB, by id
 * within the group. If the checked button is rbWA it stores 1 under lastSelectedWA, and if it is
 * rbWAB it stores 2. In either case it paints the chosen button with radio_selected and the other
 * with radio_unselected. A checked id that matches neither button stores nothing and changes no
 * colours.
 */
package app.garvelia.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat as ColorHelper
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity

/**
 * The activity supplies both the context for colour lookups and the preferences store.
 */
class WalkAndTalkRadioListener(private val activity: WalkAndTalkActivity) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(
        group: RadioGroup,
        checkedId: Int
    ) {
        // Every lookup is cast to RadioButton, so the checked id and both fixed ids must belong to
        // RadioButton children of the group.
        val selectedCoin = group.findViewById<View>(checkedId) as RadioButton
        val rbWA = group.findViewById<View>(R.id.rbWA) as RadioButton
        val rbWAB = group.findViewById<View>(R.id.rbWAB) as RadioButton
        // The state is read from the button itself rather than assumed from the callback.
        val isChecked = selectedCoin.isChecked
        // Views compare by identity here, so this matches only when the checked id is the rbWA id.
        if (selectedCoin == rbWA) {
            if (isChecked) {
                // The value 1 stands for rbWA.
                activity.getPreferences().putInt("lastSelectedWA", 1)
                // Both the button tint and the label colour change, so the chosen option is marked
                // in two ways.
                rbWA.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWA.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                // The other option is repainted as unselected, so after a switch only one button
                // carries the selected colour.
                rbWAB.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWAB.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
            } else {
                rbWA.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWA.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWA.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWA.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
            }
        }

        // This is a separate if rather than an else. Since selectedCoin can equal only one button,
        // at most one of the two blocks runs.
        if (selectedCoin == rbWAB) {
            if (isChecked) {
                // The value 2 stands for rbWAB, mirroring the 1 stored for rbWA.
                activity.getPreferences().putInt("lastSelectedWA", 2)
                rbWAB.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWAB.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                // rbWA goes back to radio_unselected. For example, switching from rbWA to rbWAB
                // changes the stored value from 1 to 2 and swaps the two colour sets.
                rbWA.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWA.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
            } else {
                rbWAB.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWAB.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_unselected
                    )
                )
                rbWAB.buttonTintList = ColorStateList.valueOf(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
                rbWAB.setTextColor(
                    ColorHelper.getColor(
                        activity,
                        R.color.radio_selected
                    )
                )
            }
        }
    }
}
