package models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A media file handed to the viewers in the "file" extra: its kind ({@code type}, e.g. 12 for a
 * recovered file, 11 for a saved status) and its path.
 */
public class MediaFileInfo implements Parcelable {
    public final int type;
    public final String path;

    public MediaFileInfo(int type, String path) {
        this.type = type;
        this.path = path;
    }

    protected MediaFileInfo(Parcel in) {
        type = in.readInt();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaFileInfo> CREATOR = new Creator<MediaFileInfo>() {
        @Override
        public MediaFileInfo createFromParcel(Parcel in) {
            return new MediaFileInfo(in);
        }

        @Override
        public MediaFileInfo[] newArray(int size) {
            return new MediaFileInfo[size];
        }
    };
}
