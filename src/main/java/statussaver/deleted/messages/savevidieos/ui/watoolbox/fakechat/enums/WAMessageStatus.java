package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums;

import androidx.annotation.Keep;

/**
 * Delivery status of a fake chat message.
 * The constants are stored by name (Gson JSON in the fake-chat database, parcels), so they keep their names.
 */
@Keep
public enum WAMessageStatus {
    SEEN
}
