/*
 * Walks the categories of firebaseDataModel and builds two lists. Each category's packs are
 * appended to the returned list. Packs whose pack_is_new_or_updated flag is set are also copied
 * into a second list, which is stored on activity.mainViewModel.filteredPacks.
 */
package app.stickers

import statussaver.deleted.messages.savevidieos.models.FirebaseDataModel
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity

fun collectStickersPacksContinuation(
    activity: StickersMainActivity,
    firebaseDataModel: FirebaseDataModel
): java.util.ArrayList<StickersPacksListItem> {

    var packsList = ArrayList<StickersPacksListItem>()

    var filteredNewStickersPacksList = ArrayList<StickersPacksListItem>()


    // If anything throws partway through the loop, the exception is printed, and the packs
    // gathered up to that point are still stored and returned.
    try {


        for (stickersCategory in firebaseDataModel.categories_list) {
            // A category whose pack list is null adds no packs.
            stickersCategory.stickers_packs_list?.let { packsList.addAll(it) }

            // New packs section logic
            if (stickersCategory.stickers_packs_list != null) {
                if (stickersCategory.stickers_packs_list.size > 0) {
                    for (packsItem in stickersCategory.stickers_packs_list) {
                        if (packsItem.pack_is_new_or_updated) {
                            // A flagged pack ends up in both lists.
                            filteredNewStickersPacksList.add(packsItem)
                        }
                    }
                }
            }

        }
    }catch (e :Exception){
        e.printStackTrace()
    }


    // hand the new or updated packs to the activity's view model

    activity.mainViewModel.filteredPacks = filteredNewStickersPacksList
    return packsList

}
