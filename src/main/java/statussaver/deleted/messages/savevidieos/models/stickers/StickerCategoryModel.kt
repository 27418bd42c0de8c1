/*
 * Serializable sticker category holding an image, a name and its sticker packs, all defaulting
 * empty.
 */
package statussaver.deleted.messages.savevidieos.models.stickers

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StickerCategoryModel(
    var category_img: String = "",
    var category_name: String = "",
    var stickers_packs_list: ArrayList<StickersPacksListItem> =ArrayList()
) : Serializable {

}
