/*
 * Holds a list of sticker categories under the property name categories_list. The list starts
 * empty, and the setter rejects null with an exception, so code that only uses the setter never
 * stores null.
 */
package statussaver.deleted.messages.savevidieos.models;

import androidx.annotation.Keep;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel;

@Keep
public final class FirebaseDataModel {
    
    private ArrayList<StickerCategoryModel> categories_list = new ArrayList<>();
    
    public final ArrayList<StickerCategoryModel> getCategories_list() {
        return categories_list;
    }
    
    public final void setCategories_list(final ArrayList<StickerCategoryModel> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        categories_list = arrayList;
    }
}
