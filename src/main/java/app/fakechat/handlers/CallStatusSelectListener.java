/*
 * Keeps a new-call screen's call status in step with its status spinner: each selection copies the
 * spinner's text into the status label and sets the activity's callStatus from the chosen
 * position.
 */
package app.fakechat.handlers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewCallActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallStatus;

public final class CallStatusSelectListener implements AdapterView.OnItemSelectedListener {
    public final NewCallActivity activity;


    public CallStatusSelectListener(NewCallActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The label text is read from the spinner's selected item, which is looked up by id, not
        // from the view passed in.
        String statusText = ((Spinner) this.activity.findViewById(R.id.spinnerCallStatus)).getSelectedItem().toString();
        ((TextView) this.activity.findViewById(R.id.tvCallStatus)).setText(statusText);
        NewCallActivity callActivity = null;
        // Position 0 maps to MISSED, 1 to INCOMING and 2 to OUTGOING. Any other position updates
        // only the label and leaves callStatus unchanged, so the spinner entries must stay in this
        // order.
        switch (position) {
            case 0:
                callActivity = this.activity;
                callActivity.callStatus = WACallStatus.MISSED;
            break;
            case 1:
                callActivity = this.activity;
                callActivity.callStatus = WACallStatus.INCOMING;
            break;
            case 2:
                callActivity = this.activity;
                callActivity.callStatus = WACallStatus.OUTGOING;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
