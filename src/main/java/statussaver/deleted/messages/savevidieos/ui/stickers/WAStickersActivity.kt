/*
 * Shows a list of sticker packs read from a database node and installs a chosen pack from a zip
 * archive. onCreate sets up the adapter and adds a value listener on the sticker node that passes
 * results to the adapter. onDestroy removes that same listener, so the stored reference must
 * survive between the two. downloadStickerPack downloads the zip into a per-pack folder under
 * filesDir and extracts it. It then sorts that folder's files by numeric index and builds a single
 * StickerPack from the .webp files, which replaces every pack in the view model's holder before
 * StickerPackHelper.refresh and an adapter refresh.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File
import java.util.Arrays
import kotlinx.android.synthetic.main.activity_w_a_stickers.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.data.StickerPacksListener
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem
import statussaver.deleted.messages.savevidieos.ui.stickerlist.StickersAdapter
import statussaver.deleted.messages.savevidieos.ui.stickerlist.StickersViewModel
import statussaver.deleted.messages.savevidieos.ui.stickerstore.StickerPackHelper
import statussaver.deleted.messages.savevidieos.ui.stickerutils.StickerPack
import app.ads2.NetworkUtils as ConnectivityUtils
import statussaver.deleted.messages.savevidieos.utils.ZipExtractor

class WAStickersActivity : AppCompatActivity() {

    /**
     * Created in onCreate and null before that, so callers use safe calls.
     */
    var adapter: StickersAdapter? = null
    /**
     * Kept so onDestroy can remove the exact listener instance added in onCreate; cleared
     * afterwards.
     */
    private var stickerPacksListener: StickerPacksListener? = null
    val viewModel: StickersViewModel by viewModel()

    /**
     * Orders files ascending by the number parseIndex extracts, e.g. sticker_2.webp before
     * sticker_10.webp, which a plain name sort would reverse.
     */
    inner class StickerFileComparator : Comparator<File> {
        override fun compare(o1: File, o2: File):Int {
            // Negative when o1's index is smaller; names that don't parse count as 0 and sort
            // ahead of any positive index.
            return parseIndex(o1.name) - parseIndex(o2.name)
        }

        /**
         * Reads the number between the first '_' and the last '.' of a file name,
         * so that files are sorted by that number. Returns 0 when it can't be parsed.
         */
        fun parseIndex(s: String?):Int {
            try{
                // Without '_' indexOf gives -1, so the substring starts at 0 and 7.webp yields 7;
                // without '.' lastIndexOf gives -1, substring throws and the catch returns 0.
                return s?.substring(s.indexOf('_')+1,s.lastIndexOf('.'))?.toInt() ?: 0
            }catch (e: Exception){
                return 0
            }
        }
    }

    /**
     * Returns right after starting the asynchronous download; all follow-up work runs in the
     * listener callbacks.
     */
    fun downloadStickerPack(item: StickersPacksListItem){
        sticker_progreesBar?.visibility = View.VISIBLE
        // The zip lands at filesDir/<sticker_pack_id>/<sticker_pack_id>.zip, the same path
        // onDownloadComplete rebuilds as zipFile.
        val packDir = File(filesDir, item.sticker_pack_id)
        val downloadPath = packDir.absolutePath
        val downloadFileName = "${packDir.name}.zip"
        val downloadRequest = PRDownloader.download(item.sticker_pack_zip_url, downloadPath, downloadFileName)

        val downloader = downloadRequest.build()

        downloader.setOnStartOrResumeListener { }
        downloader.setOnPauseListener { }
        downloader.setOnProgressListener { }

        downloader.start(object : OnDownloadListener {
            override fun onDownloadComplete() {
                Toast.makeText(this@WAStickersActivity,"Download Completed",Toast.LENGTH_LONG).show()
                val rootDir = File(filesDir,item?.sticker_pack_id)
                val zipFile = File(rootDir,"${item?.sticker_pack_id.toString()}.zip")
                // Extraction goes into a subfolder named after the pack id, inside the pack
                // folder.
                val outputDir = File(rootDir,item?.sticker_pack_id)
                try{
                    ZipExtractor(zipFile.toString(), outputDir.absolutePath).extract()
                    if(zipFile.exists()){
                        zipFile.delete()
                    }
                    // Lists the pack folder itself; listFiles gives null when it is not a
                    // directory, and then the loop below throws and the outer catch reports
                    // failure.
                    var stickerFiles = File(filesDir,item?.sticker_pack_id).listFiles()
                    detail_sticker_progreesBar?.visibility = View.GONE
                    // A failing sort is ignored and the files keep listFiles order.
                    try {
                        Arrays.sort(stickerFiles,
                            StickerFileComparator()
                        )
                    }
                    catch (e: Exception){

                    }


                    var trayPlaceHolderSet = false
                    var stickerPack : StickerPack? = null
                    for (idx in stickerFiles.indices){
                        val name = stickerFiles[idx].name

                        if(name.toLowerCase().endsWith(".webp")){
                            // The first .webp in sorted order becomes the tray image of the pack.
                            if(!trayPlaceHolderSet){
                                // the pack is created from the first .webp file
                                stickerPack = StickerPack(
                                    item?.sticker_pack_id,
                                    item?.sticker_pack_name,
                                    item!!.publisher,
                                    Uri.fromFile(stickerFiles[idx])
                                )
                                stickerPack.setAndroidPlayStoreLink("https://play.google.com/store/apps/details?id="+packageName)
                                trayPlaceHolderSet = true
                            }

                            // Drops the five-character .webp suffix to form the sticker name, e.g.
                            // sticker_3.webp becomes sticker_3.
                            stickerPack?.addSticker(name.substring(0, stickerFiles[idx].name.length - 5),
                                Uri.fromFile(stickerFiles[idx]))
                        }
                        if(name.toLowerCase().endsWith(".json")){
                        }
                    }

                    // With no .webp file stickerPack is still null, so this throws before the
                    // previous packs are cleared.
                    val newPack = stickerPack!!
                    // Clearing before adding leaves exactly this one pack in the holder, replacing
                    // any pack installed earlier.
                    viewModel.stickerHolder.packs.clear()
                    viewModel.stickerHolder.packs.addPack(newPack)
                    // Runs after the holder update so the helper receives the new pack list.
                    StickerPackHelper.refresh(
                        viewModel.stickerHolder.packs.getAll(),
                        this@WAStickersActivity
                    )
                    adapter?.notifyDataSetChanged()
                    sticker_progreesBar?.visibility = View.GONE
                }
                catch (e: Exception){
                    // Any failure in extraction, listing or pack building ends here with the
                    // spinner hidden and a toast shown.
                    Log.e("onDownloadComplete", e.toString())
                    sticker_progreesBar?.visibility = View.GONE
                    Toast.makeText(this@WAStickersActivity,"Sticker pack could not be installed",Toast.LENGTH_LONG).show()
                }
            }

            override fun onError(error: Error?) {
                Log.e("onError","jkj ${error.toString()}")
                sticker_progreesBar?.visibility = View.GONE
                Toast.makeText(this@WAStickersActivity,"Download failed",Toast.LENGTH_LONG).show()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_w_a_stickers)
        adapter = StickersAdapter()
        main_stickers_recycler?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        main_stickers_recycler?.adapter = adapter

        // The second callback receives the pack list; it hides the spinner and the offline
        // indicators and hands the list to the adapter.
        val onStickerPacks = StickerPacksListener({ }, { list ->
            sticker_progreesBar?.visibility = View.GONE
            internet_off_icon?.visibility = View.GONE
            internet_off_text?.visibility = View.GONE
            adapter?.updateAdapter(list)
        })
        // Both calls resolve the node name from resources, and the !! throws if the repository has
        // no context.
        val repository = viewModel.repository
        // keep the sticker node synced locally, then listen for its contents
        repository.database.getReference(repository.context?.resources?.getString(R.string.sticker_node)!!)
            .keepSynced(true)
        repository.database.getReference(repository.context?.resources?.getString(R.string.sticker_node)!!)
            .addValueEventListener(onStickerPacks)
        stickerPacksListener = onStickerPacks

        main_back_icon?.setOnClickListener { onBackPressed() }
        // The view model's check decides whether the offline indicators show, while the toast
        // appears only when ConnectivityUtils also finds no connection.
        if((!viewModel.isOnline())){
            if(!ConnectivityUtils.isConnected(this@WAStickersActivity)) Toast.makeText(this@WAStickersActivity,"No internet connection found",Toast.LENGTH_LONG).show()
            internet_off_icon?.visibility = View.VISIBLE
            internet_off_text?.visibility = View.VISIBLE
            viewModel.listenForConnection()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the activity returns to the foreground.
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // Detaches the listener from the same node it was added to in onCreate, so no further
        // callbacks reach this destroyed activity.
        stickerPacksListener?.let { listener ->
            viewModel.repository.database.getReference(getString(R.string.sticker_node))
                .removeEventListener(listener)
        }
        stickerPacksListener = null
        super.onDestroy()
    }
}
