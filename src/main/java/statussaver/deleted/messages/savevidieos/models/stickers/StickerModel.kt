/*
 * Serializable sticker data holding pack items, a category name and a nullable flag, defaulting
 * empty.
 */
package statussaver.deleted.messages.savevidieos.models.stickers

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StickerModel (

    var stickers_packs_list: ArrayList<StickersPacksListItem> =ArrayList(),
    var cat_name: String?="",
    var native_enable: Boolean?=false
):Serializable
{

}
