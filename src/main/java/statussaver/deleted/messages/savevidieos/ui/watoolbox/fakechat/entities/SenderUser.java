/*
 * Holds the sender shown for a chat (an image file, a name, and online and typing flags) as a
 * mutable Parcelable. writeToParcel writes the file as a Serializable, then the name, then the two
 * flags as 1 or 0 ints. CREATOR reads them back in the same order.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

@Keep
public final class SenderUser implements Parcelable {
    private File userImg;
    private String userName;
    private boolean isOnline;
    private boolean isTyping;

    public static final Creator<SenderUser> CREATOR = new Creator<SenderUser>() {
        @Override
        public SenderUser createFromParcel(Parcel parcel) {
            File file = (File) parcel.readSerializable();
            String userName = parcel.readString();
            // Java evaluates arguments left to right, so the first readInt fills isOnline and the
            // second fills isTyping, matching the write order. Swapping the two writes would swap
            // the flags.
            return new SenderUser(file, userName, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public SenderUser[] newArray(int i) {
            return new SenderUser[i];
        }
    };

    public SenderUser(File file, String userName, boolean isOnline, boolean isTyping) {
        this.userImg = file;
        this.userName = userName;
        this.isOnline = isOnline;
        this.isTyping = isTyping;
    }

    public SenderUser() {
        // Mask 15 sets all four bits, so a new sender has a null image, "No Name", online true and
        // typing false. Online comes out true even though false is passed for it here.
        this(null, null, false, false, 15, null);
    }

    // Each bit set in the mask replaces the matching argument with its default value.
    public SenderUser(File file, String userName, boolean isOnline, boolean isTyping, int i, DefaultConstructorMarker marker) {
        // Example: mask 2 replaces only the name with "No Name"; the file and both flags pass
        // through unchanged.
        this((i & 1) != 0 ? null : file, (i & 2) != 0 ? "No Name" : userName, (i & 4) != 0 ? true : isOnline, (i & 8) != 0 ? false : isTyping);
    }

    public final File getUserImg() {
        return this.userImg;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final boolean isOnline() {
        return this.isOnline;
    }

    public final boolean isTyping() {
        return this.isTyping;
    }

    public final void setUserImg(File file) {
        this.userImg = file;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public final void setTyping(boolean isTyping) {
        this.isTyping = isTyping;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeSerializable(this.userImg);
        out.writeString(this.userName);
        // Online must be written before typing, since CREATOR's first readInt becomes isOnline.
        out.writeInt(this.isOnline ? 1 : 0);
        out.writeInt(this.isTyping ? 1 : 0);
    }

}
