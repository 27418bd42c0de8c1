package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import typetoken.a_2;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

/**
 * Type token for SenderUser, read through b by toChatUser.
 */
public final class SenderUserTypeTokenAlt extends a_2<SenderUser> {
}
