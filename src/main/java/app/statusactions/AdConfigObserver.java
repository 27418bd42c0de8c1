/*
 * Reacts to a LiveData value in one of two ways, chosen by the type given at construction. Type 0
 * reads the value as remote ad details and asks the activity to load an ad at the advertised
 * priority. Any other type reads it as a Boolean and lets the activity react to an ad state
 * change.
 */
package app.statusactions;

import androidx.lifecycle.Observer;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 *  Observe the change in remote ad config
 */
public final class AdConfigObserver implements Observer {
    public final int type;
    public final StatusActivity activity;

    public AdConfigObserver(StatusActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object input) {

        switch(this.type) {
            // observe remote ad info
            case 0: {
                StatusActivity this$0 = this.activity;
                RemoteAdDetails adDetails = (RemoteAdDetails)input;
                if(adDetails.getShow()) {
                    Integer priority = adDetails.getPriority();

                    // Only priority 0 or 2 reaches loadAdForPriority, passing that same value;
                    // null, 1 and other numbers fall through the nested checks without loading.
                    if (priority == null || priority != 0) {
                        if (priority == null || priority != 1) {
                            if (priority == null || priority != 2) {
                                if (priority != null) {
                                    priority.intValue();
                                }

                            } else {
                                this$0.loadAdForPriority(2);
                            }
                        }
                    } else {
                         this$0.loadAdForPriority(0);
                    }
                }

                return;
            }

            default: {
                StatusActivity this$0 = this.activity;
                // The cast requires a Boolean or null input; onAdStateChanged runs whatever the
                // value is.
                Boolean pause = (Boolean)input;
                this$0.onAdStateChanged();
            }

        }
    }

}
