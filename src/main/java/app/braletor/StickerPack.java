/*
 * Holds one sticker pack's metadata and its stickers, built from downloaded details or rebuilt
 * from a Parcel. addSticker gives each new sticker a decimal id from nextStickerId and
 * findStickerById matches that same decimal form, so both rely on ids staying plain numbers. Gson
 * also turns this object into JSON and back in BraleTorStore and StickerCache.
 */
package app.braletor;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import timber.log.Timber;

import sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * writeToParcel and the Parcel constructor must keep the same field order. nextStickerId and
 * trayImageUri are not parcelled, so an unparcelled pack rebuilds its id counter from the sticker
 * ids and has a null tray URI.
 */
public class StickerPack implements Parcelable {
	public String identifier;
	public String name;
	public String publisher;
	public String trayImageFile;
	public final String publisherEmail;
	public final String publisherWebsite;
	public final String privacyPolicyWebsite;
	public final String licenseAgreementWebsite;
	public final boolean isWhitelisted;
	public final boolean isPublished;

	public String imageDataVersion;
	public boolean animatedStickerPack;
	public List<Sticker> stickers;
	/**
	 * Starts at 1, so a fresh pack's stickers get ids "1", "2", "3" in order.
	 */
	public int nextStickerId = 1;
	public String androidPlayStoreLink;
	public String iosAppStoreLink;
	public String trayImageUrl;
	public Uri trayImageUri;
	public String avoidCache;

	public StickerPack(String identifier, String name, String publisher, Uri trayImageUri, String imageDataVersion,
										 boolean avoidCache, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite,
										 String licenseAgreementWebsite, boolean animatedStickerPack) {
		this.identifier = identifier;
		this.name = name;
		this.publisher = publisher;
		this.trayImageFile = "tray_icon";
		this.trayImageUri = trayImageUri;
		this.publisherEmail = publisherEmail;
		this.publisherWebsite = publisherWebsite;
		this.privacyPolicyWebsite = privacyPolicyWebsite;
		this.licenseAgreementWebsite = licenseAgreementWebsite;
		// Starts empty; the store links stay null until set.
		this.stickers = new ArrayList<>();
		this.imageDataVersion = imageDataVersion;
		// Kept as text, so passing true stores "true".
		this.avoidCache = String.valueOf(avoidCache);
		this.animatedStickerPack = animatedStickerPack;
		// Neither is known when a pack is built from its download.
		this.isWhitelisted = false;
		this.isPublished = false;
	}

	/**
	 * Uses the counter as the id, then advances it: two calls on a fresh pack give ids "1" and "2"
	 * and leave the counter at 3. Each new sticker gets an empty list as its third argument.
	 */
	public void addSticker(Uri data) {
		String stickerId = String.valueOf(nextStickerId);
		String message = "stickersAddedIndex" + data;
		Object[] args = new Object[0];
		// pass the message to every registered logger
		Timber.d(message, args);
		stickers.add(new Sticker(stickerId, data, new ArrayList<>()));
		nextStickerId++;
	}

	/**
	 * Compares against the decimal text of the number, so 7 matches "7" but not "07"; returns the
	 * first match, or null when none matches or the pack is empty.
	 */
	public Sticker findStickerById(int stickerId) {
		for (Sticker sticker : stickers) {
			if (sticker.id.equals(String.valueOf(stickerId))) {
				return sticker;
			}
		}
		return null;
	}

	public StickerPack(Parcel in) {
		identifier = in.readString();
		name = in.readString();
		publisher = in.readString();
		trayImageFile = in.readString();
		publisherEmail = in.readString();
		publisherWebsite = in.readString();
		privacyPolicyWebsite = in.readString();
		licenseAgreementWebsite = in.readString();
		imageDataVersion = in.readString();
		// The list can come back null, hence the check before rebuilding the counter.
		stickers = in.createTypedArrayList(Sticker.CREATOR);
		if (stickers != null) {
			for (Sticker sticker : stickers) {
				try {
					// Keeps one past the highest numeric id, so ids "1", "4" and "2" leave the
					// counter at 5 and the next added sticker cannot reuse an id.
					nextStickerId = Math.max(nextStickerId, Integer.parseInt(sticker.id) + 1);
				} catch (NumberFormatException ignored) {
					// Ids not in decimal form cannot collide with the ones addSticker hands out.
				}
			}
		}
		avoidCache = in.readString();
		androidPlayStoreLink = in.readString();
		iosAppStoreLink = in.readString();
		// Each boolean is one byte; any nonzero value reads as true, matching the 1 or 0 that
		// writeToParcel writes.
		animatedStickerPack = in.readByte() != 0;
		trayImageUrl = in.readString();
		isWhitelisted = in.readByte() != 0;
		isPublished = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(identifier);
		dest.writeString(name);
		dest.writeString(publisher);
		dest.writeString(trayImageFile);
		dest.writeString(publisherEmail);
		dest.writeString(publisherWebsite);
		dest.writeString(privacyPolicyWebsite);
		dest.writeString(licenseAgreementWebsite);
		dest.writeString(imageDataVersion);
		dest.writeTypedList(stickers);
		dest.writeString(avoidCache);
		dest.writeString(androidPlayStoreLink);
		dest.writeString(iosAppStoreLink);
		dest.writeByte((byte) (animatedStickerPack ? 1 : 0));
		dest.writeString(trayImageUrl);
		dest.writeByte((byte) (isWhitelisted ? 1 : 0));
		dest.writeByte((byte) (isPublished ? 1 : 0));
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	/**
	 * Android uses this to rebuild packs from a Parcel; newArray only allocates a sized array for
	 * typed reads.
	 */
	public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
		@Override
		public StickerPack createFromParcel(Parcel in) {
			return new StickerPack(in);
		}

		@Override
		public StickerPack[] newArray(int size) {
			return new StickerPack[size];
		}
	};
}
