/*
 * Gson type token for SenderUser, used by the converter when reading a sender back from JSON.
 */
package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import com.google.gson.reflect.TypeToken;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

public final class SenderUserTypeTokenAlt extends TypeToken<SenderUser> {
}
