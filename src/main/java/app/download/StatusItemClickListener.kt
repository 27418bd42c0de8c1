/*
 * Handles taps and long presses on status list items for multi-selection. A long press, when
 * selection is off, sets the fragment's isRefreshing flag, which this class treats as its
 * selection flag. It then adds the pressed position to the adapter's selectedPositions, swaps the
 * activity header to selection controls and sets isSelectionMode. While the flag is set, each tap
 * toggles a position in selectedPositions, reports the new count to StatusActivity and redraws the
 * list. Both methods cast fragment.context to StatusActivity, so the fragment must be attached to
 * one.
 */
package app.download

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ads2.RecyclerClickListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusdownloadfragment.StatusDownloadFragment
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity

class StatusItemClickListener(fragment: StatusDownloadFragment) : RecyclerClickListener.OnItemClickListener {
    val fragment: StatusDownloadFragment = fragment

    override fun onItemClick(view: View?, position: Int) {
        try {
            // isRefreshing acts as the selection flag here; when it is false, a tap does nothing
            // beyond logging a negative position.
            if (fragment.isRefreshing) {
                Log.e("TestVideoSc", "isMultiSelection")
                if (position > -1) {
                    // Toggle: a tap on an unselected position adds it, and a tap on a selected one
                    // removes it.
                    if (!fragment.adapter.selectedPositions.contains(position)) {
                        fragment.adapter.selectedPositions.add(position)
                    } else {
                        fragment.adapter.selectedPositions.remove(position)
                        // Deselecting the last item clears only the flag, so later taps are
                        // ignored until another long press starts selection again.
                        if (fragment.adapter.selectedPositions.isEmpty()) {
                            fragment.isRefreshing = false
                        }
                    }
                    (fragment.context as StatusActivity).updateSelectedCount(fragment.adapter.selectedPositions.size)
                    // notifyDataSetChanged rebinds every row, not only the toggled one.
                    fragment.adapter.notifyDataSetChanged()
                    return
                }
                return
            } else if (position <= -1) {
                Log.e("TestVideoSc", "position <= -1")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemLongClick(view: View?, position: Int) {
        Log.e("TestVideoSc", "onItemLongClick")
        // Only the first long press enters selection; while the flag is set, further long presses
        // are ignored and taps do the toggling.
        if (!fragment.isRefreshing) {
            fragment.isRefreshing = true
            // The pressed position becomes the sole selection, which matches the counter text 1
            // written below.
            fragment.adapter.selectedPositions.add(position)
            fragment.adapter.notifyDataSetChanged()
            val main = fragment.context as StatusActivity

            // Switch the header into selection mode
            try {
                // Each lookup is null-safe, so a layout lacking one of these ids just skips that
                // view.
                val header = main.findViewById<TextView>(R.id.status_header_txt)
                header?.visibility = View.GONE
                val manage = main.findViewById<ImageView>(R.id.status_manage)
                manage?.visibility = View.GONE
                val openwhatsapp = main.findViewById<ImageView>(R.id.open_whatsapp_icon)
                openwhatsapp?.visibility = View.GONE
                val openwhatsappBiz = main.findViewById<ImageView>(R.id.open_whatsappBiz_icon)
                openwhatsappBiz?.visibility = View.GONE
                val openWhatsappGb = main.findViewById<ImageView>(R.id.open_gb_whatsapp_icon)
                openWhatsappGb?.visibility = View.GONE
                val statusSelectAll = main.findViewById<ImageView>(R.id.status_select_all)
                statusSelectAll?.visibility = View.VISIBLE
                val statusDeleteAll = main.findViewById<ImageView>(R.id.status_delete_all)
                statusDeleteAll?.visibility = View.VISIBLE
                val statusShareAll = main.findViewById<ImageView>(R.id.status_share_all)
                statusShareAll?.visibility = View.VISIBLE
                val selectTxt = main.findViewById<TextView>(R.id.status_select_txt)
                selectTxt?.visibility = View.VISIBLE
                val selectTxt2 = main.findViewById<TextView>(R.id.status_select_txt)
                selectTxt2?.text = "1"
            } catch (e: Exception) {

            }
            // Set after the header swap and runs even if a lookup above threw, because that catch
            // swallows the error.
            main.isSelectionMode = true
        }
    }

}
