/*
 * Describes one chat entry: who sent it, its text, message type and status, date and time strings,
 * and a date flag with its own string value. It is a mutable Parcelable. writeToParcel writes
 * seven strings (three of them enum names) and one int for the flag, and CREATOR reads them back
 * in the same order. The no-argument constructor routes through the mask constructor with all
 * eight bits set, so a new message defaults to a received, seen text entry with empty strings.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAMessageStatus;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAMessageType;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAUserType;

@Keep
public final class ChatMessage implements Parcelable {
    private WAUserType msgWAUserType;
    private String msgText;
    private WAMessageType msgType;
    private WAMessageStatus msgStatus;
    private String msgDate;
    private String msgTime;
    private boolean isDate;
    private String dateValueAsMgs;

    /**
     * Reads in write order: user type, text, type, status, date, time, the flag int, then the date
     * value. Any non-zero int becomes true, and valueOf throws if a stored enum name is unknown.
     */
    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            WAUserType userType = WAUserType.valueOf(name);
            String msgText = parcel.readString();
            WAMessageType msgType = WAMessageType.valueOf(parcel.readString());
            WAMessageStatus msgStatus = WAMessageStatus.valueOf(parcel.readString());
            String msgDate = parcel.readString();
            String msgTime = parcel.readString();
            int isDate = parcel.readInt();
            String dateValueAsMgs = parcel.readString();
            return new ChatMessage(userType, msgText, msgType, msgStatus, msgDate, msgTime, isDate != 0, dateValueAsMgs);
        }

        @Override
        public ChatMessage[] newArray(int i) {
            return new ChatMessage[i];
        }
    };

    public ChatMessage(WAUserType msgWAUserType, String msgText, WAMessageType msgType, WAMessageStatus msgStatus, String msgDate, String msgTime, boolean isDate, String dateValueAsMgs) {
        this.msgWAUserType = msgWAUserType;
        this.msgText = msgText;
        this.msgType = msgType;
        this.msgStatus = msgStatus;
        this.msgDate = msgDate;
        this.msgTime = msgTime;
        this.isDate = isDate;
        this.dateValueAsMgs = dateValueAsMgs;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public ChatMessage(WAUserType userType, String msgText, WAMessageType msgType, WAMessageStatus msgStatus, String msgDate, String msgTime, boolean isDate, String dateValueAsMgs, int i, DefaultConstructorMarker marker) {
        // Example: mask 72 (bits 8 and 64) forces the status to SEEN and isDate to false, and
        // keeps the other six arguments as given.
        this((i & 1) != 0 ? WAUserType.RECEIVER : userType, (i & 2) != 0 ? "" : msgText, (i & 4) != 0 ? WAMessageType.TEXT : msgType, (i & 8) != 0 ? WAMessageStatus.SEEN : msgStatus, (i & 16) != 0 ? "" : msgDate, (i & 32) != 0 ? "" : msgTime, (i & 64) != 0 ? false : isDate, (i & 128) != 0 ? "" : dateValueAsMgs);
    }

    public final WAUserType getMsgWAUserType() {
        return this.msgWAUserType;
    }

    public final String getMsgText() {
        return this.msgText;
    }

    public final WAMessageType getMsgType() {
        return this.msgType;
    }

    public final WAMessageStatus getMsgStatus() {
        return this.msgStatus;
    }

    public final String getMsgDate() {
        return this.msgDate;
    }

    public final String getMsgTime() {
        return this.msgTime;
    }

    public final boolean isDate() {
        return this.isDate;
    }

    public final String getDateValueAsMgs() {
        return this.dateValueAsMgs;
    }

    public final void setMsgWAUserType(WAUserType userType) {
        this.msgWAUserType = userType;
    }

    public final void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public final void setMsgType(WAMessageType msgType) {
        this.msgType = msgType;
    }

    public final void setMsgStatus(WAMessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public final void setMsgDate(String msgDate) {
        this.msgDate = msgDate;
    }

    public final void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * Sets the isDate flag, not msgDate, despite the name.
     */
    public final void setDate(boolean isDate) {
        this.isDate = isDate;
    }

    public final void setDateValueAsMgs(String dateValueAsMgs) {
        this.dateValueAsMgs = dateValueAsMgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // All three enums must be non-null here, because name() is called on each. Keep this order
        // identical to the reads in CREATOR.
        out.writeString(this.msgWAUserType.name());
        out.writeString(this.msgText);
        out.writeString(this.msgType.name());
        out.writeString(this.msgStatus.name());
        out.writeString(this.msgDate);
        out.writeString(this.msgTime);
        // The flag is stored as 1 or 0, and CREATOR turns it back into a boolean with a != 0 test.
        out.writeInt(this.isDate ? 1 : 0);
        out.writeString(this.dateValueAsMgs);
    }

    public ChatMessage() {
        // Mask 255 sets all eight bits: RECEIVER, TEXT, SEEN, isDate false, and empty strings for
        // text, date, time and date value.
        this(null, null, null, null, null, null, false, null, 255, null);
    }
}
