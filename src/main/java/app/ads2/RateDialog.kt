/*
 * Binds the controls of an already-inflated rate/exit dialog to click and rating listeners, then
 * shows it. show only forwards to setupAndShow. The four dismissal-style controls share one
 * listener class, told apart by an index. The rate button and the rating bar each get their own
 * listener that carries onRate and the context.
 */
package app.ads2

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.util.FloatZero as h_2
import statussaver.deleted.messages.savevidieos.R

class RateDialog
{
    /** The name Home's back press shows the dialog by. */
    fun show(
        onRate: (Boolean) -> Unit,
        function: (Boolean, Boolean) -> Unit,
        dialog: Dialog,
        context: Context,
        showExitOption: Boolean
    ) = setupAndShow(onRate, function, dialog, context, showExitOption)

    fun setupAndShow(
        onRate: (Boolean) -> Unit,
        function: (Boolean, Boolean) -> Unit,
        dialog: Dialog,
        context: Context,
        showExitOption: Boolean
    )
    {


        // The dialog's content must already contain these ids; a missing view makes the cast to
        // TextView or ImageView throw.
        val cancel = dialog.findViewById<View>(R.id.dialod_cancel) as TextView
        val rateCancel = dialog.findViewById<View>(R.id.dialod_rate_cancel) as TextView
        val exit = dialog.findViewById<View>(R.id.dialod_exit) as TextView
        val rate = dialog.findViewById<View>(R.id.dialod_rate) as TextView
        val exitCross = dialog.findViewById<View>(R.id.exit_cross) as ImageView
        val ratingBar = dialog.findViewById<RatingBar>(R.id.rating_bar)
        val mcheckbox = dialog.findViewById<CheckBox>(R.id.checkbox)




        val mRating = h_2()
        // The rating is reset to zero on every call, so a reused dialog starts unrated. mRating is
        // the single holder handed to the rate button's listener.
        ratingBar.rating = 0f
        rate.text = context.getString(R.string.text_rate)
        // The rate button is shown only with the exit option, and then it carries the exit label;
        // otherwise it is removed from the layout.
        if (showExitOption)
        {
            rate.text = context.getString(R.string.text_exit)
        }
        else
        {
            rate.visibility = View.GONE
        }


        // Indices 0 to 3 tell the shared listener which control fired: cancel, rate-cancel, the
        // close cross or exit.
        cancel.setOnClickListener(ExitDialogClickListener(dialog, function, mcheckbox, 0))
        rateCancel.setOnClickListener(ExitDialogClickListener(dialog, function, mcheckbox, 1))
        exitCross.setOnClickListener(ExitDialogClickListener(dialog, function, mcheckbox, 2))
        exit.setOnClickListener(ExitDialogClickListener(dialog, function, mcheckbox, 3))
        rate.setOnClickListener(
            RateDialogClickListener(
                showExitOption,
                dialog,
                function,
                mcheckbox,
                mRating,
                onRate,
                context
            )
        )
        ratingBar.onRatingBarChangeListener =  RatingChangeListener(onRate, context, dialog)

        try
        {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. A null window skips this
            // styling, but the dialog is still shown.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.window!!.setLayout(-1, -2)
        }
        catch (e: NullPointerException)
        {
            e.printStackTrace()
        }
        dialog.show()
    }


}
