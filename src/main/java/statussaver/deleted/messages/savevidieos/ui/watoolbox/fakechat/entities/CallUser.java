/*
 * Holds one call-log entry (image file, name, call type and status, description and duration) as a
 * mutable Parcelable. writeToParcel and CREATOR must keep the same field order: the image goes as
 * a Serializable, then five strings, with the two enums carried by their constant names. The
 * no-argument constructor goes through the mask constructor with every bit set, so a new instance
 * starts from defaults rather than from nulls.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallStatus;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallType;

@Keep
public final class CallUser implements Parcelable {
    private File userImg;
    private String userName;
    private WACallType callType;
    private WACallStatus callStatus;
    private String callDescription;
    private String callTotalDuration;

    /**
     * Rebuilds a CallUser by reading fields in exactly the order writeToParcel wrote them. Enum
     * names are turned back with valueOf, which throws IllegalArgumentException for a name that
     * matches no constant.
     */
    public static final Creator<CallUser> CREATOR = new Creator<CallUser>() {
        @Override
        public CallUser createFromParcel(Parcel parcel) {
            File file = (File) parcel.readSerializable();
            String userName = parcel.readString();
            WACallType callType = WACallType.valueOf(parcel.readString());
            WACallStatus callStatus = WACallStatus.valueOf(parcel.readString());
            String callDescription = parcel.readString();
            String callTotalDuration = parcel.readString();
            return new CallUser(file, userName, callType, callStatus, callDescription, callTotalDuration);
        }

        @Override
        public CallUser[] newArray(int i) {
            return new CallUser[i];
        }
    };

    public CallUser(File file, String userName, WACallType callType, WACallStatus callStatus, String callDescription, String callTotalDuration) {
        this.userImg = file;
        this.userName = userName;
        this.callType = callType;
        this.callStatus = callStatus;
        this.callDescription = callDescription;
        this.callTotalDuration = callTotalDuration;
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public CallUser(File file, String userName, WACallType callType, WACallStatus callStatus, String callDescription, String callTotalDuration, int i, DefaultConstructorMarker marker) {
        // Example: mask 6 (bits 2 and 4) sets the name to "No Name" and the type to AUDIO, and
        // keeps the file, status, description and duration as given. The marker argument is never
        // read.
        this((i & 1) != 0 ? null : file, (i & 2) != 0 ? "No Name" : userName, (i & 4) != 0 ? WACallType.AUDIO : callType, (i & 8) != 0 ? WACallStatus.INCOMING : callStatus, (i & 16) != 0 ? "" : callDescription, (i & 32) != 0 ? "" : callTotalDuration);
    }

    public final File getUserImg() {
        return this.userImg;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final WACallType getCallType() {
        return this.callType;
    }

    public final WACallStatus getCallStatus() {
        return this.callStatus;
    }

    public final String getCallDescription() {
        return this.callDescription;
    }

    public final String getCallTotalDuration() {
        return this.callTotalDuration;
    }

    public final void setUserImg(File file) {
        this.userImg = file;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setCallType(WACallType callType) {
        this.callType = callType;
    }

    public final void setCallStatus(WACallStatus callStatus) {
        this.callStatus = callStatus;
    }

    public final void setCallDescription(String callDescription) {
        this.callDescription = callDescription;
    }

    public final void setCallTotalDuration(String callTotalDuration) {
        this.callTotalDuration = callTotalDuration;
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // name() is called on both enums, so callType and callStatus must be non-null before
        // parcelling. Any change to this order must be made in CREATOR too, or fields will be read
        // into the wrong slots.
        out.writeSerializable(this.userImg);
        out.writeString(this.userName);
        out.writeString(this.callType.name());
        out.writeString(this.callStatus.name());
        out.writeString(this.callDescription);
        out.writeString(this.callTotalDuration);
    }

    public CallUser() {
        // Mask 63 sets all six bits, giving a null image, "No Name", AUDIO, INCOMING, and empty
        // description and duration.
        this(null, null, null, null, null, null, 63, null);
    }
}
