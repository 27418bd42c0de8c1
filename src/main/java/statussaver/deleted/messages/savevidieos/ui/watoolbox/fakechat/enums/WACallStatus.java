package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums;

import androidx.annotation.Keep;

/**
 * Status of a fake call-log entry, in the order of call_status_array (0 missed, 1 incoming, 2 outgoing).
 * The constants are stored by name (Gson JSON in the fake-chat database, parcels), so they keep their names.
 */
@Keep
public enum WACallStatus {
    MISSED, INCOMING, OUTGOING
}
