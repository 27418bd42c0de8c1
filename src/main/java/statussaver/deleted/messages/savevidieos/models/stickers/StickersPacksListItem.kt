/*
 * Mutable record describing one sticker pack: its id, name, publisher contacts, zip URL, sticker
 * strings and flags, with defaults so it can be built with no arguments.
 */
package statussaver.deleted.messages.savevidieos.models.stickers

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StickersPacksListItem(
    var sticker_pack_id: String? = null,
    var sticker_pack_name: String? = null,
    var publisher: String? = null,
    var sticker_pack_zip_url: String? = null,
    var stickers: ArrayList<String> = ArrayList(),
    var pack_is_premium: Boolean? = null,
    var pack_size: String? = null,
    var pack_is_new_or_updated: Boolean = false,
    var image_data_version: String = "1",
    var avoidCache: Boolean = false,
    var publisherEmail: String = "",
    var publisherWebsite: String = "",
    var privacyPolicyWebsite: String = "",
    var license_agreement_website: String = "",
    var animatedStickerPack: Boolean = false
): Serializable
