package app.braletor;

import aa.k_2;
import aa.n_2;
import aa.o_2;
import aa.p_2;
import aa.u_2;
import aa.v_2;
import aa.w_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BraleTorStore {

  /**
   * Returns false when any exception is thrown; true only means the write was queued, since
   * apply() writes to disk asynchronously.
   */
  public static boolean saveStickers(List<StickerPack> packs, Context ctx) {
    try {
      // Same file and key that StickerCache.loadPacks reads.
      SharedPreferences prefs = ctx.getSharedPreferences("MyBraleTor", Context.MODE_PRIVATE);

      k_2 gson = new k_2();
      gson.b(Uri.class, new UriSerializer());
      // The anonymous subclass keeps ArrayList<StickerPack> in its generic superclass, which
      // erasure would otherwise drop.
      String json = gson.a().f(packs, new ga.a_2<ArrayList<StickerPack>>() {}.b);

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("braletor", json);
      editor.apply();
      return true;
    } catch (Exception ignored) {
      return false;
    }
  }

  public static class UriSerializer implements w_2 {
    @Override
    public p_2 a(Object src, Type typeOfSrc, v_2 context) {
      Uri uri = (Uri) src;
      return new u_2(uri.toString());
    }
  }

  public static class UriDeserializer implements o_2 {

    @Override
    public Uri a(p_2 json, Type typeOfT, n_2 context) {
      return Uri.parse(json.toString().replace("\"", ""));
    }
  }

}
