package statussaver.deleted.messages.savevidieos.database.fakechatdb.converters;

import typetoken.a_2;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

/**
 * Type token for SenderUser, read through b by fromChatUser.
 */
public final class SenderUserTypeToken extends a_2<SenderUser> {
}
