package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums;

import androidx.annotation.Keep;

/**
 * Kind of a fake call-log entry.
 * The constants are stored by name (Gson JSON in the fake-chat database, parcels), so they keep their names.
 */
@Keep
public enum WACallType {
    AUDIO
}
