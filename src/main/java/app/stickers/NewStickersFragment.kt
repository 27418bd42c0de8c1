/*
 * Shows sticker packs from newStickersViewModel.filteredPacks in a RecyclerView, switching a
 * progress bar and a no-results panel around it. onViewCreated first calls loadStickers, which
 * builds the adapter and keeps a copy of its packs in newStickers. It then observes searchQuery,
 * filtering that copy through stickersViewModel.searchStickersPack. It also observes isLoading,
 * which puts the full copy back after a search. If filteredPacks was empty at load time,
 * stickersAdapter stays null and newStickers stays empty.
 */
package app.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.stickers2.StickerPacksAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel

/**
 * Lists the packs in newStickersViewModel.filteredPacks. Searching filters the full list kept in
 * newStickers, and showStickers restores it.
 */
class NewStickersFragment : Fragment() {

    private var stickersAdapter: StickerPacksAdapter? = null
    @JvmField var isSearching = false
    /**
     * Both view models come from Koin. This one builds the adapter and runs searches, while
     * newStickersViewModel supplies the packs and the search events.
     */
    private val stickersViewModel : StickersViewModel by viewModel()

    val newStickersViewModel : StickersViewModel2 by viewModel()

    /**
     * Holds the full, unfiltered list. Search results go only to the adapter and never overwrite
     * this list, so showStickers can restore it.
     */
    private var newStickers = ArrayList<StickersPacksListItem>()


    fun showStickers(){
        requireView().findViewById<RecyclerView>(R.id.rvNewStickers).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llNoResultsNew).visibility = View.GONE
        // newStickers is filled only after the adapter has been created, so a non-empty list means
        // the !! below cannot hit null.
        if(newStickers.size>0){
            stickersAdapter!!.updatePacks(newStickers)
        }
    }

    /** The view model whose search flag the dispatchers read (as `premium`). */
    fun getViewModel(): StickersViewModel2 = newStickersViewModel

    fun showAllStickers() = showStickers()

    fun searchStickers(s: String){
        try {
                // Searching does nothing until the adapter exists and holds at least one pack, so
                // an empty tab ignores queries.
                if(stickersAdapter?.stickerPacks != null){

                    if(stickersAdapter?.stickerPacks!!.size >0){

                        // The isLoading observer reads this flag to decide whether the full list
                        // must be restored.
                        isSearching = true
                        val filteredLocalStickers =stickersViewModel.searchStickersPack(s,newStickers)

                        // A null or empty result hides the list and shows the no-results panel.
                        // The adapter keeps whatever it showed before.
                        if(filteredLocalStickers != null && filteredLocalStickers.size > 0){
                            requireView().findViewById<RecyclerView>(R.id.rvNewStickers).visibility = View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.llNoResultsNew).visibility = View.GONE
                            stickersAdapter!!.updatePacks(filteredLocalStickers)
                        }else{
                            requireView().findViewById<RecyclerView>(R.id.rvNewStickers).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.llNoResultsNew).visibility = View.VISIBLE
                        }
                    }

                }


        }catch (e :Exception){
            e.printStackTrace()
        }

    }

    fun loadStickers(){
        // The progress bar is hidden again in both branches within this same call.
        view?.findViewById<ProgressBar>(R.id.pbNewStickers)?.visibility = View.VISIBLE
        if(newStickersViewModel.filteredPacks.size > 0){
            requireView().findViewById<LinearLayout>(R.id.llNoResultsNew).visibility = View.GONE
            view?.findViewById<ProgressBar>(R.id.pbNewStickers)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rvNewStickers).visibility = View.VISIBLE
            stickersAdapter = StickerPacksAdapter(stickersViewModel, activity as StickersMainActivity)
            view?.findViewById<RecyclerView>(R.id.rvNewStickers)?.layoutManager = LinearLayoutManager(context)
            view?.findViewById<RecyclerView>(R.id.rvNewStickers)?.adapter = stickersAdapter
            stickersAdapter?.updatePacks(newStickersViewModel.filteredPacks)
            // This replaces any entries from earlier calls.
            newStickers.clear()
            // The packs are copied from the adapter after updatePacks. For example, three flagged
            // packs in filteredPacks leave exactly those three in newStickers.
            newStickers.addAll(stickersAdapter!!.stickerPacks)
        }else{
            view?.findViewById<ProgressBar>(R.id.pbNewStickers)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llNoResultsNew).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.rvNewStickers).visibility = View.GONE
        }
    }


    companion object{

        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_new_stickers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            loadStickers()

            // A null query becomes the text "null" through toString before it is searched.
            newStickersViewModel.searchQuery.observe(viewLifecycleOwner, Observer { searchString ->
                searchStickers(searchString.toString())
            })

            // Closing the search (false) restores the full unfiltered list.
            newStickersViewModel.isLoading.observe(viewLifecycleOwner, Observer { value ->
                if(!value && isSearching){
                    showStickers()
                }
            })

        }catch (e :Exception){
            e.printStackTrace()
        }



    }

    override fun onDestroyView() {
        if (stickersAdapter != null) {
            stickersAdapter!!.notifyDataSetChanged()
        }
        super.onDestroyView()
    }


}
