package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;

/**
 * Captures the ArrayList<CallUser> type for JSON conversion.
 */
public final class CallUserListTypeTokenAlt extends TypeToken<ArrayList<CallUser>> {
}
