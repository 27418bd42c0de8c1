/*
 * Takes the date chosen in a date picker and formats it as the full month name, a two-digit day
 * and a four-digit year. It writes that text to the activity's callName field and shows it in the
 * call description label.
 */
package app.fakechat.handlers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity;

public final class NewCallDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final NewCallActivity activity;

    public NewCallDateSetListener(NewCallActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        NewCallActivity activity = this.activity;
        int defaultCode = NewCallActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Calendar.getInstance starts from the current moment, and set replaces only the year,
        // month and day. The month is zero-based as DatePicker reports it, so 0 gives January. The
        // time of day is kept but not formatted.
        Calendar pickedDateTime = Calendar.getInstance();
        pickedDateTime.set(year, month, dayOfMonth);
        // The pattern uses the default locale, so month names follow the device language.
        String formattedDate = (new SimpleDateFormat("MMMM dd, yyyy")).format(pickedDateTime.getTime());
        Intrinsics.checkNotNullExpressionValue(formattedDate, "format.format(pickedDateTime.getTime())");
        activity.callName = formattedDate;
        ((TextView) activity.findViewById(R.id.tvCallDesc)).setText(activity.callName);
    }
}
