package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums;

import androidx.annotation.Keep;

/**
 * Which side of the conversation a message belongs to (NONE: a date separator row).
 * The constants are stored by name (Gson JSON in the fake-chat database, parcels), so they keep their names.
 */
@Keep
public enum WAUserType {
    SENDER, RECEIVER, NONE
}
