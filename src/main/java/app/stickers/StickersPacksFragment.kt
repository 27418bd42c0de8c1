package app.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchListener
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel

class StickersPacksFragment : Fragment() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    var packsAdapter: StickersPacksAdapter? = null
    val stickersViewModel: StickersViewModel by lazy {
        l0.e_2.g(this, StickersViewModel::class, null, null) as StickersViewModel
    }
    val catalogViewModel: StickersViewModel2 by lazy {
        l0.e_2.g(this, StickersViewModel2::class, null, null) as StickersViewModel2
    }
    /**
     * Holds the items loaded by initPacksList. showPacks hands them back to the adapter after a
     * search.
     */
    var packsList: ArrayList<StickersPacksListItem> = arrayListOf()
    var searchActive = false


    override fun Q(savedInstanceState: Bundle?) {
        super.Q(savedInstanceState)
    }

    /**
     * Restores the full list view. If nothing was loaded, the adapter keeps whatever it showed
     * last.
     */
    fun showPacks() {
        T?.findViewById<RecyclerView>(R.id.rvAllStickers)!!.visibility = View.VISIBLE
        T?.findViewById<LinearLayout>(R.id.llNoResultsAll)!!.visibility = View.GONE
        if (packsList.size > 0) {
            packsAdapter!!.updateList(packsList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_all_stickers, container, false)
    }

    /**
     * initPacksList runs first. If it throws, no observers are registered and the error is only
     * printed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            initPacksList()
            observeViewModels()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun observeViewModels() {

        catalogViewModel.updateLiveData.e(J(), StickersObserver(this, 0))

        catalogViewModel.dispatchLiveData.e(J(), DispatchListener(this))

        stickersViewModel.stickerAddSuccess.e(J(), StickersObserver(this, 1))


    }


    /**
     * Does nothing when the adapter or its list is missing or empty. searchActive becomes true
     * here and is not cleared in this class.
     */
    fun filterPacks(queryString: String?) {

        try {
            packsAdapter?.stickersList?.apply {
                if (this.size > 0) {
                    searchActive = true
                    val filteredList = stickersViewModel.searchStickersPack(
                        queryString,
                        packsAdapter?.stickersList
                    )
                    // A null or empty result hides the list and shows the no-results view instead.
                    if (filteredList != null && filteredList.size > 0) {
                        T?.findViewById<RecyclerView>(R.id.rvAllStickers)!!.visibility =
                            View.VISIBLE
                        T?.findViewById<LinearLayout>(R.id.llNoResultsAll)!!.visibility =
                            View.GONE

                        packsAdapter!!.updateList(filteredList)

                    } else {

                        T?.findViewById<RecyclerView>(R.id.rvAllStickers)!!.visibility =
                            View.GONE
                        T?.findViewById<LinearLayout>(R.id.llNoResultsAll)!!.visibility =
                            View.VISIBLE

                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires the host activity to be StickersMainActivity, otherwise the cast throws.
     */
    fun initPacksList() {
        packsAdapter = StickersPacksAdapter(
            stickersViewModel,
            (n() as StickersMainActivity)
        )
        // Without the RecyclerView, the layout manager and adapter are not attached, but the
        // adapter is still filled.
        val recyclerView = T?.findViewById<RecyclerView>(R.id.rvAllStickers)
        if (recyclerView != null) {
            val layoutManager = LinearLayoutManager(q())
            recyclerView.layoutManager = layoutManager
        }
        T?.findViewById<RecyclerView>(R.id.rvAllStickers)?.adapter = packsAdapter
        packsAdapter?.updateList(catalogViewModel.packs)

        // Appends rather than replaces, so a second call duplicates every item.
        packsList.addAll(packsAdapter!!.stickersList)
    }



    fun getcatalogViewModel(): StickersViewModel2 {
        return catalogViewModel
    }

    fun getstickersViewModel(): StickersViewModel {
        return stickersViewModel
    }




    override fun a0() {
        packsAdapter?.a?.b()
        super.a0()
    }

}
