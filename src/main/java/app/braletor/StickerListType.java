/*
 * Gives Gson the full ArrayList<StickerPack> type for decoding.
 */
package app.braletor;

import java.util.ArrayList;

public class StickerListType extends com.google.gson.reflect.TypeToken<ArrayList<StickerPack>> {
}
