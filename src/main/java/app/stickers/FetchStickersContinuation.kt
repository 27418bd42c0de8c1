package app.stickers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import statussaver.deleted.messages.savevidieos.models.FirebaseDataModel
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity

// Collects the packs in the background, then hands them to the activity
suspend fun CoroutineScope.fetchStickersContinuation(activity: StickersMainActivity, firebaseDataModel: FirebaseDataModel?) {

    try {
        // This runs on the IO dispatcher. A null firebaseDataModel throws here, and the catch
        // below means showStickers is never called.
        val packsList = withContext(Dispatchers.IO) {
            collectStickersPacksContinuation(activity, firebaseDataModel!!)
        }

        // withContext resumes on the caller's dispatcher, so showStickers runs there.
        StickersMainActivity.onStickersLoaded(activity,packsList)
    }catch (e :Exception){
        e.printStackTrace()

    }
}

/** Starts the collection on the activity's scope, on the main thread, as StickersDataListener asks. */
fun launchFetchStickers(activity: StickersMainActivity, firebaseDataModel: FirebaseDataModel?): Job =
    activity.launch(Dispatchers.Main) { fetchStickersContinuation(activity, firebaseDataModel) }
