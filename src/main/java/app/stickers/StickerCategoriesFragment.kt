/*
 * Shows sticker categories in a vertical list. Once the view exists, showCategories builds an
 * adapter from the shared StickersViewModel and the host activity, attaches it, feeds it the
 * categories held by StickersViewModel2 and copies the adapter's list into categories. Both view
 * models are resolved through Koin on first access, and any setup exception is printed rather than
 * thrown.
 */
package app.stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersViewModel

class StickerCategoriesFragment : Fragment() {

    var categoriesAdapter: StickerCategoriesAdapter? = null
    /**
     * Resolved lazily with no qualifier or parameters, so the fragment must be attached before
     * first use.
     */
    val stickersViewModel: StickersViewModel by lazy {
        getViewModel(StickersViewModel::class, null, null)
    }
    val catalogViewModel: StickersViewModel2 by lazy {
        getViewModel(StickersViewModel2::class, null, null)
    }
    var categories: ArrayList<StickerCategoryModel> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categories_stickers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            showCategories()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The host activity must be a StickersMainActivity; otherwise the cast throws and
     * onViewCreated only prints the error.
     */
    fun showCategories() {
        categoriesAdapter =
            StickerCategoriesAdapter(
                stickersViewModel,
                (activity as StickersMainActivity)
            )
        // With no view, the layout manager and adapter are not set, but the adapter is still
        // filled below.
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rvStickerCategories)
        if (recyclerView != null) {
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
        }
        view?.findViewById<RecyclerView>(R.id.rvStickerCategories)?.adapter =
            categoriesAdapter
        categoriesAdapter!!.updateCategories(catalogViewModel.categories)
        // Copies what the adapter holds after updateCategories, not the view model's list
        // directly.
        categories.addAll(categoriesAdapter!!.categories)
    }

    override fun onDestroyView() {
        categoriesAdapter?.notifyDataSetChanged()
        super.onDestroyView()
    }

}
