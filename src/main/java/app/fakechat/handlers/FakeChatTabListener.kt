/*
 * Switches the main chat screen between its layouts and floating buttons as tabs change. Selecting
 * position 0 or 1 shows llTwoTabs and sets the fabWA icon, and the pencil button is visible only
 * for position 1. Position 2 shows llLastTab instead. Unselecting a tab restores the unselected
 * colour on the position 1 tab title.
 */
package app.fakechat.handlers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity

/**
 * Holds the activity so that each callback looks up its views by id when the event fires.
 */
class FakeChatTabListener(private val activity: FakeChatActivity) : TabLayout.OnTabSelectedListener {
    // Tab selected
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Only tab positions 0, 1 and 2 are handled; any other value leaves the screen unchanged.
        when (tab.position) {
            // Chat icon. The pencil button is hidden because only position 1 uses it.
            0 -> {
                activity.findViewById<LinearLayout>(R.id.llLastTab).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.llTwoTabs).visibility = View.VISIBLE
                // The drawable is resolved against the activity theme, so themed attributes inside
                // it apply.
                activity.findViewById<FloatingActionButton>(R.id.fabWA).setImageDrawable(
                    activity.resources.getDrawable(
                        R.drawable.ic_fab_fc_chat, activity.theme
                    )
                )
                activity.findViewById<FloatingActionButton>(R.id.fabWAPencil).visibility =
                    View.GONE
            }

            // Camera icon. The pencil button gets its pen icon before it is shown.
            1 -> {
                activity.findViewById<LinearLayout>(R.id.llLastTab).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.llTwoTabs).visibility = View.VISIBLE
                activity.findViewById<FloatingActionButton>(R.id.fabWA).setImageDrawable(
                    activity.resources.getDrawable(
                        R.drawable.ic_fab_fc_cam, activity.theme
                    )
                )
                activity.findViewById<FloatingActionButton>(R.id.fabWAPencil)
                    .setImageDrawable(
                        activity.resources.getDrawable(
                            R.drawable.ic_fab_fc_pen, activity.theme
                        )
                    )
                activity.findViewById<FloatingActionButton>(R.id.fabWAPencil).visibility =
                    View.VISIBLE
            }

            2 -> {
                // The FAB icons are not touched here, so they keep whatever the previously
                // selected tab set.
                activity.findViewById<LinearLayout>(R.id.llLastTab).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.llTwoTabs).visibility = View.GONE
            }
        }
    }

    // Tab reselected
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    // Tab unselected
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // When the position is 1, only the tvTabTitle in the tab's custom view is recoloured. A null view
        // or a missing title is skipped by the null-checked calls.
        if (tab.position == 1) {
            tab.customView?.findViewById<TextView>(R.id.tvTabTitle)
                ?.setTextColor(ContextCompat.getColor(activity, R.color.tablayout_unselected_color))
        } else {
            val tabLayoutActive: ViewGroup =
                (activity.findViewById<TabLayout>(R.id.tabLayoutMain).getChildAt(0) as ViewGroup).getChildAt(
                    tab.position
                ) as LinearLayout
        }
    }
}
