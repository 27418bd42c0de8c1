/*
 * Groups one conversation: its sender, a numeric id, the ordered messages and a creation-time
 * string, in a plain mutable holder that is not Parcelable.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class ChatItem {
    /**
     * Stays null until setSenderUser is called.
     */
    private SenderUser senderUser;
    private int chatItemId;
    /**
     * Starts as an empty list, not null, so callers can add messages at once. The getter hands out
     * this same list, so edits made through it change the item.
     */
    private ArrayList<ChatMessage> listOfMessage = new ArrayList<>();
    private String chatCreatedTime = "";

    public final SenderUser getSenderUser() {
        return this.senderUser;
    }

    public final int getChatItemId() {
        return this.chatItemId;
    }

    public final ArrayList<ChatMessage> getListOfMessage() {
        return this.listOfMessage;
    }

    public final String getChatCreatedTime() {
        return this.chatCreatedTime;
    }

    public final void setSenderUser(SenderUser senderUser) {
        this.senderUser = senderUser;
    }

    public final void setChatItemId(int chatItemId) {
        this.chatItemId = chatItemId;
    }

    public final void setListOfMessage(ArrayList<ChatMessage> listOfMessage) {
        this.listOfMessage = listOfMessage;
    }

    public final void setChatCreatedTime(String chatCreatedTime) {
        this.chatCreatedTime = chatCreatedTime;
    }
}
