/*
 * Shows one sticker category that arrives in the intent's "item" extra: its image, name and pack
 * count go in the header, and its packs go in a vertical list. onCreate copies the full pack list
 * into allPacks once. searchPacks filters from that copy, and showCategoryPacks puts it back after
 * the adapter has been narrowed. Search state lives in viewModel2: hideSearch sets isLoading to
 * false and searchQuery to empty, and onBackPressed reads isLoading to choose between closing the
 * search and finishing. A pack-add result with request code 200 sets viewModel's
 * stickerAddSuccess, which is observed together with viewModel2's two values for the activity's
 * lifecycle.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import app.clicks.ClickHandler
import app.listeners.ClickHandler as ActivityClickListener
import app.stickers.StickerCategoryDetailObserver
import app.stickers.StickerPacksAdapter
import app.stickers.StickersViewModel2
import app.ads2.NetworkUtils
import app.ads2.isWebp
import app.ads2.loadImage
import app.ads2.loadImageTransformed
import appcompat.BaseActivity
import com.bumptech.glide.load.resource.bitmap.FitCenter as ImageTransformation
import org.koin.androidx.viewmodel.ext.android.getViewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity

class StickerCategoryDetailActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Created in onCreate. searchPacks and showCategoryPacks dereference it with !!, so they must
     * run after onCreate.
     */
    var adapter: StickerPacksAdapter? = null
    /**
     * Set to true once a search runs on a non-empty adapter; nothing shown here sets it back to
     * false.
     */
    var searchActive = false
    val viewModel: StickersViewModel by lazy {
        getViewModel(StickersViewModel::class, null, null)
    }
    /**
     * Replaced in onCreate by the intent extra, so the default instance only holds until then.
     */
    var stickerCategory = StickerCategoryModel()
    val viewModel2: StickersViewModel2 by lazy {
        getViewModel(StickersViewModel2::class, null, null)
    }
    /**
     * Unfiltered copy of the category's packs. Searches always read from this list and never from
     * the adapter's current, possibly narrowed, list.
     */
    var allPacks = arrayListOf<StickersPacksListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_category_detail)
        findViewById<ImageView>(R.id.back_icon)?.setOnClickListener(ActivityClickListener(this))
        findViewById<RelativeLayout>(R.id.rlSearch).setOnClickListener(ClickHandler(this))
        // The cast throws if the "item" extra is absent or is not a StickerCategoryModel.
        stickerCategory =
            intent.getSerializableExtra("item") as StickerCategoryModel
        val imageTransformation = ImageTransformation()
        // WebP images load through the FitCenter transformation; other formats load plainly.
        if (this.isWebp(stickerCategory.category_img)) {
            loadImageTransformed(
                this,
                stickerCategory.category_img,
                findViewById(R.id.sticker_icon),
                imageTransformation
            )
        } else {
            loadImage(this, stickerCategory.category_img, findViewById(R.id.sticker_icon))
        }
        val count = stickerCategory.stickers_packs_list.size
        // With a count of 1 this gives "1 " plus text_pack. Any other count, including 0, uses
        // text_packs, e.g. "3 " plus text_packs.
        val interpolatedString =
            "$count ${if (count == 1) getString(R.string.text_pack) else getString(R.string.text_packs)}"
        findViewById<TextView>(R.id.tvPackCount).text =
            interpolatedString
        findViewById<TextView>(R.id.sticker_txt).text =
            stickerCategory.category_name
        findViewById<ProgressBar>(R.id.pbStickerCategoriesDetail)?.visibility = VISIBLE
        adapter = StickerPacksAdapter(viewModel, this)
        findViewById<RecyclerView>(R.id.rvCategoryStickers)?.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.rvCategoryStickers)?.adapter = adapter
        findViewById<ProgressBar>(R.id.pbStickerCategoriesDetail)?.visibility = GONE
        // The list is filled straight from the intent data with no loading step, which is why the
        // progress bar was already hidden above.
        adapter?.setPacks(stickerCategory.stickers_packs_list)
        allPacks.addAll(stickerCategory.stickers_packs_list)
        // The offline toast is only considered while getStickersFirstTime() returns false.
        // setStickersFirstTime() is then called whether or not there is a connection, so the check
        // runs once for as long as that flag stays set.
        if (!viewModel.getStickersFirstTime()) {
            if (!NetworkUtils.isConnected(this)) {
                Toast.makeText(this, "No internet connection found", Toast.LENGTH_LONG).show()
            }
            viewModel.setStickersFirstTime()
        }
        findViewById<TextView>(R.id.pl_header_txt).text = stickerCategory.category_name

        // The same observer class serves two sources, told apart by the second argument, 0 or 1.
        viewModel2.searchQuery.observe(
            this,
            StickerCategoryDetailObserver(this, 0)
        )
        viewModel2.isLoading.observe(
            this,
            CallbackDispatcher(this)
        )
        viewModel.stickerAddSuccess.observe(
            this,
            StickerCategoryDetailObserver(this, 1)
        )
    }

    /**
     * Searches all the category's packs, so a shorter query brings packs back. Does nothing when
     * there is no adapter or it holds no packs.
     */
    fun searchPacks(s: String) {
        try {
            adapter?.packs?.let {
                if (it.size > 0) {
                    searchActive = true
                    val searchPacks = viewModel.searchStickersPack(s, allPacks)
                    // A null or empty result hides the list and shows llCategoriesStickers in its
                    // place. The adapter keeps its previous packs until a later search or
                    // showCategoryPacks replaces them.
                    if (searchPacks != null && searchPacks.size > 0) {
                        findViewById<RecyclerView>(R.id.rvCategoryStickers).visibility =
                            VISIBLE
                        findViewById<LinearLayout>(R.id.llCategoriesStickers).visibility =
                            GONE
                        adapter!!.setPacks(searchPacks)
                    } else {
                        findViewById<RecyclerView>(R.id.rvCategoryStickers).visibility =
                            GONE
                        findViewById<LinearLayout>(R.id.llCategoriesStickers).visibility =
                            VISIBLE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // This needs isLoading to hold a value. When it is true, back closes the search instead of
        // leaving the screen.
        if (viewModel2.isLoading.value!!) {
            hideSearch()
        } else {
            finish()
        }
    }

    fun closeSearch() = hideSearch()

    fun hideSearch() {
        findViewById<TextView>(R.id.pl_header_txt).visibility = VISIBLE
        findViewById<RelativeLayout>(R.id.rlSearch).visibility = VISIBLE
        findViewById<SearchView>(R.id.searchView).visibility = GONE
        viewModel2.isLoading.value = false
        // Setting an empty query notifies the searchQuery observer registered in onCreate.
        viewModel2.searchQuery.value = ""
        try {
            // When nothing has focus, currentFocus is null and the !! below throws. The catch
            // swallows that and leaves the keyboard as it is.
            val view = this.window.currentFocus
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Clears the search text without submitting it as a query.
        findViewById<SearchView>(R.id.searchView).setQuery("", false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 200 is the same request code DetailStickerActivity uses for its add-pack intent.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            viewModel.stickerAddSuccess.value = true
        }
        if (requestCode == 200 && resultCode == RESULT_CANCELED) {
            if (data != null) {
                data.getStringExtra("validation_error")
            } else {
                // A cancel that comes back with no data shows the update-WhatsApp dialog.
                DetailStickerActivity.UpdateWhatsAppDialogFragment().show(supportFragmentManager, "sticker_pack_not_added")
            }
        }
    }

    fun showCategoryPacks() {
        findViewById<RecyclerView>(R.id.rvCategoryStickers).visibility =
            VISIBLE
        findViewById<LinearLayout>(R.id.llCategoriesStickers).visibility =
            GONE
        // With an empty allPacks, the adapter keeps whatever list it currently shows.
        if (allPacks.size > 0) {
            adapter!!.setPacks(allPacks)
        }
    }
}
