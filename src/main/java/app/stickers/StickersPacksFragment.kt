/*
 * Lists sticker packs and filters them by search text. initPacksList builds the adapter, loads
 * StickersViewModel2's packs and keeps a copy in packsList as the unfiltered source;
 * observeViewModels then subscribes to the search query, loading state and sticker-add result for
 * the view's lifetime. filterPacks searches packsList and switches between the list and a
 * no-results panel, while showPacks brings the full list back.
 */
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
import org.koin.androidx.viewmodel.ext.android.getViewModel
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
        getViewModel(StickersViewModel::class, null, null)
    }
    val catalogViewModel: StickersViewModel2 by lazy {
        getViewModel(StickersViewModel2::class, null, null)
    }
    /**
     * Unfiltered copy of the packs; filterPacks searches it instead of the adapter's current,
     * possibly filtered list, so each new query starts from every pack.
     */
    var packsList: ArrayList<StickersPacksListItem> = arrayListOf()
    var searchActive = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun showPacks() {
        // The !! lookups throw when the fragment has no view; an empty packsList leaves the
        // adapter's contents as they are.
        view?.findViewById<RecyclerView>(R.id.rvAllStickers)!!.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.llNoResultsAll)!!.visibility = View.GONE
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            initPacksList()
            observeViewModels()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun observeViewModels() {

        // Registered with viewLifecycleOwner, so the subscriptions end with the view rather than
        // the fragment.
        catalogViewModel.searchQuery.observe(viewLifecycleOwner, FragmentObserver(this, 0))

        catalogViewModel.isLoading.observe(viewLifecycleOwner, DispatchListener(this))

        stickersViewModel.stickerAddSuccess.observe(viewLifecycleOwner, FragmentObserver(this, 1))


    }


    fun filterPacks(queryString: String?) {

        try {
            // No adapter or an empty adapter list skips the search, so a query arriving before
            // packs load changes nothing.
            packsAdapter?.stickersList?.apply {
                if (this.size > 0) {
                    searchActive = true
                    val filteredList = stickersViewModel.searchStickersPack(
                        queryString,
                        packsList
                    )
                    // A null or empty result hides the list and shows the no-results panel; the
                    // adapter keeps its previous items.
                    if (filteredList != null && filteredList.size > 0) {
                        view?.findViewById<RecyclerView>(R.id.rvAllStickers)!!.visibility =
                            View.VISIBLE
                        view?.findViewById<LinearLayout>(R.id.llNoResultsAll)!!.visibility =
                            View.GONE

                        packsAdapter!!.updateList(filteredList)

                    } else {

                        view?.findViewById<RecyclerView>(R.id.rvAllStickers)!!.visibility =
                            View.GONE
                        view?.findViewById<LinearLayout>(R.id.llNoResultsAll)!!.visibility =
                            View.VISIBLE

                    }

                }

            }
        } catch (e: Exception) {
            // Failures, such as the !! view lookups when the view is gone, are printed instead of
            // thrown.
            e.printStackTrace()
        }
    }

    /**
     * Requires a StickersMainActivity host; the cast throws otherwise, which onViewCreated catches
     * and prints.
     */
    fun initPacksList() {
        packsAdapter = StickersPacksAdapter(
            stickersViewModel,
            (activity as StickersMainActivity)
        )
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rvAllStickers)
        if (recyclerView != null) {
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
        }
        view?.findViewById<RecyclerView>(R.id.rvAllStickers)?.adapter = packsAdapter
        packsAdapter?.updateList(catalogViewModel.packs)

        // Replaces the retained items, so a second call does not duplicate them.
        packsList.clear()
        packsList.addAll(packsAdapter!!.stickersList)
    }



    /**
     * Calling either getter creates its view model through the lazy delegate if it does not exist
     * yet.
     */
    fun getcatalogViewModel(): StickersViewModel2 {
        return catalogViewModel
    }

    fun getstickersViewModel(): StickersViewModel {
        return stickersViewModel
    }




    override fun onDestroyView() {
        packsAdapter?.notifyDataSetChanged()
        super.onDestroyView()
    }

}
