/*
 * Saves the sticker pack list as JSON text in private shared preferences, under the key that
 * StickerCache.loadPacks reads back. Uri fields are written as their string form by UriSerializer
 * and rebuilt with Uri.parse by UriDeserializer, so saving and loading must register the matching
 * adapter.
 */
package app.braletor;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BraleTorStore {

  public static boolean saveStickers(List<StickerPack> packs, Context ctx) {
    try {
      SharedPreferences prefs = ctx.getSharedPreferences("MyBraleTor", Context.MODE_PRIVATE);

      GsonBuilder gson = new GsonBuilder();
      gson.registerTypeAdapter(Uri.class, new UriSerializer());
      // The explicit list type makes Gson encode each element as a StickerPack.
      String json = gson.create().toJson(packs, new TypeToken<ArrayList<StickerPack>>() {}.getType());

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("braletor", json);
      // apply queues the disk write in the background, so true means the edit was accepted, not
      // that it reached storage; only an exception while building or storing the JSON returns
      // false.
      editor.apply();
      return true;
    } catch (Exception ignored) {
      return false;
    }
  }

  public static class UriSerializer implements JsonSerializer<Uri> {
    @Override
    public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
      Uri uri = (Uri) src;
      return new JsonPrimitive(uri.toString());
    }
  }

  public static class UriDeserializer implements JsonDeserializer<Uri> {

    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return Uri.parse(json.getAsString());
    }
  }

}
