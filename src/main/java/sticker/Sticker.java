package sticker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One sticker of an app.braletor.StickerPack: its id in the pack, the Uri of its .webp file and
 * its emojis. The sticker content provider serves the file under the last segment of the Uri.
 */
public class Sticker implements Parcelable {
    public final String id;
    public final Uri uri;
    public final List<String> emojis;

    public Sticker(String id, Uri uri, List<String> emojis) {
        this.id = id;
        this.uri = uri;
        this.emojis = emojis;
    }

    protected Sticker(Parcel in) {
        id = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        emojis = in.createStringArrayList();
    }

    /** The name WhatsApp asks the provider for: the file's own name. */
    public String getImageFileName() {
        return uri == null ? null : uri.getLastPathSegment();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(uri, flags);
        dest.writeStringList(emojis == null ? new ArrayList<>() : emojis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
}
