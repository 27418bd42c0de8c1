/*
 * Holds the pack list shared across the app, filled from the JSON that BraleTorStore.saveStickers
 * writes. The static block starts it as an empty list, and loadPacks replaces it only when the
 * stored JSON decodes to a non-empty list.
 */
package app.braletor;

import com.google.gson.GsonBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StickerCache {

	public static ArrayList<StickerPack> packs = null;

	public static void loadPacks(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences("MyBraleTor", Context.MODE_PRIVATE);

		String packsJson = prefs.getString("braletor", "");

		Type listType = new StickerListType().getType();
		GsonBuilder gson = new GsonBuilder();
		gson.registerTypeAdapter(Uri.class, new BraleTorStore.UriDeserializer());

		ArrayList<StickerPack> out = (ArrayList<StickerPack>) gson.create().fromJson(packsJson, listType);
		// With nothing stored, the empty default string makes fromJson return null, so the current
		// list is kept, as it is for a stored empty list.
		if (out != null && out.size() != 0) {
			packs = out;
		}
	}

	static {
		if (packs == null) {
			packs = new ArrayList<>();
			Log.w("IS PACKS NULL?", "YES");
		} else {
			Log.w("IS PACKS NULL?", "NO");
		}
	}
}
