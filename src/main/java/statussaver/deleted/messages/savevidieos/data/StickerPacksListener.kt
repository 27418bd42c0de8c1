package statussaver.deleted.messages.savevidieos.data

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import statussaver.deleted.messages.savevidieos.models.FirebaseDataModel
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem

/**
 * Value listener of the sticker catalog for the single-list sticker screen: hands on the packs of
 * every category, in catalog order, or reports that the read was cancelled.
 */
class StickerPacksListener(
    private val onCancel: () -> Unit,
    private val onPacks: (ArrayList<StickersPacksListItem>) -> Unit
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val catalog = snapshot.getValue(FirebaseDataModel::class.java) ?: return onCancel()
        val packs = ArrayList<StickersPacksListItem>()
        for (category in catalog.categories_list) {
            packs.addAll(category.stickers_packs_list)
        }
        onPacks(packs)
    }

    override fun onCancelled(error: DatabaseError) {
        onCancel()
    }
}
