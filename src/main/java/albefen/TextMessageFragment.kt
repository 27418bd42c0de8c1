/*
 * Shows a list of message items, filled as a whole by updateList, with an empty-state icon and
 * text shown or hidden by whether any item is present. On view creation the "manage_account" flag
 * picks which package's messages are observed from MediaRepository, and onComplete subscribes
 * again the same way, dropping any earlier LiveData subscription. A tap opens MessagesListActivity
 * for that item unless a long press has turned on selection mode; in that mode taps toggle
 * positions in the adapter's selection and send the count to the hosting MessageRecoveryActivity.
 * onRetry saves the selected items and their names to the repository store, then clears the
 * selection and reloads. The fragment adds itself to the activity in onAttach and removes itself
 * in onDestroyView.
 */
package albefen

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager

import app.ads2.RecyclerClickListener
import app.callbacks.FlagReader
import app.callbacks2.CompletionListener
import app.callbacks2.PackActionListener
import app.callbacks2.ProgressListener

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlinx.android.synthetic.main.text_msg_fragment.*

import models.MessageItem

import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity

class TextMessageFragment : Fragment(), CompletionListener,
    PackActionListener {
    var emptyIcon: ImageView? = null
    var emptyText: TextView? = null
    /**
     * Resolved on the first getViewModel call, which happens in onViewCreated or later, and reused
     * for every later access.
     */
    private val viewModelLazy2: Lazy<MediaRepository> = lazy {
        this@TextMessageFragment.getViewModel(
            MediaRepository::class,
            null,
            null)
    }

    /**
     * Passes the adapter's selection count to the host; the cast requires the fragment to sit in a
     * MessageRecoveryActivity, or a ClassCastException is thrown.
     */
    private val recoveryCallback: ProgressListener =
        object : ProgressListener {
            override fun onProgress(count: Int) {
                (context as MessageRecoveryActivity).onSelectionCountChanged(count)
            }
        }

    /**
     * True from a long press until clearSelection or onRetry ends it; isReady reports it and
     * onItemClick branches on it.
     */
    var selectionMode = false

    /**
     * Built with the fragment, so updateList can fill it before the view exists; emptyIcon and
     * emptyText are still null then, and the safe calls skip them.
     */
    private val adapter = MessageAdapter(recoveryCallback)
    @SuppressLint("NotifyDataSetChanged")
    fun updateList(list: ArrayList<MessageItem>) {
        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        if(adapter.items.size > 0){
            emptyIcon?.visibility = View.GONE
            emptyText?.visibility = View.GONE
        }
        else{
            emptyIcon?.visibility = View.VISIBLE
            emptyText?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.text_msg_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emptyIcon = view.findViewById(R.id.recent_msg_icon)
        emptyText = view.findViewById(R.id.recent_msg_txt)
        // True observes "com.whatsapp.w4b" and false observes "com.whatsapp"; failures while
        // subscribing are caught, so the recycler setup below still runs.
        if (FlagReader.readFlag(getViewModel().repository, "manage_account")){
            try {
                observeMessages("com.whatsapp.w4b", FragmentCallback(this, 0))
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }
        else{
            try {
                observeMessages("com.whatsapp", MessageObserver(this, 0))
            }
            catch (e: Exception){

            }
        }
        // Only hides the empty-state views; if no items have arrived yet they keep the layout's
        // visibility until updateList runs.
        if(adapter.items.size > 0){
            emptyIcon?.visibility = View.GONE
            emptyText?.visibility = View.GONE
        }
        // msg_log_recycler and text_msg_swipe are synthetic view lookups and work only after
        // onCreateView has inflated text_msg_fragment.
        msg_log_recycler.layoutManager = LinearLayoutManager(view.context)
        msg_log_recycler.adapter = adapter
        adapter.notifyDataSetChanged()
        text_msg_swipe.setOnRefreshListener(FragmentCallback(this, 1))
        msg_log_recycler.addOnItemTouchListener(
            RecyclerClickListener(
                context, msg_log_recycler, object : RecyclerClickListener.OnItemClickListener {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onItemClick(view: View, position: Int) {
                        // In selection mode a tap toggles its position: an already selected one is
                        // removed, any other is added only when it lies in 0 until items.size, and
                        // the new count then goes to the activity.
                        if(selectionMode) {
                            if (adapter.selectedPositions.contains(position)) {
                                adapter.selectedPositions.remove(position)
                            } else {
                                if (position < adapter.items.size && position > -1) {
                                    adapter.selectedPositions.add(position)
                                }
                            }
                            (context as MessageRecoveryActivity).onSelectionCountChanged(adapter.selectedPositions.size)
                            adapter.notifyDataSetChanged()
                        }
                        else{
                                // Outside selection mode a tap at a valid position opens
                                // MessagesListActivity with the item's name and package as extras;
                                // an item whose name is null opens nothing.
                                if (position in 0 until adapter.items.size) {
                                    val intent =
                                        Intent(view.context, MessagesListActivity::class.java)
                                    val pname = adapter.items[position].name
                                    val pid = adapter.items[position].packageName
                                    if (pname != null) {
                                        intent.putExtra("name", pname)
                                        intent.putExtra("package", pid)
                                        view.context.startActivity(intent)
                                    }
                                }
                        }
                    }
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onItemLongClick(view: View, position: Int) {
                        // A long press acts only when selection mode is off: it makes this
                        // fragment the activity's selection handler, selects the pressed position
                        // and asks the activity to show its selection UI.
                        if(!selectionMode){
                            selectionMode = true
                            val recoveryActivity = activity as MessageRecoveryActivity
                            try {
                                recoveryActivity.selectionHandler = this@TextMessageFragment
                            }
                            catch (e: Exception){

                            }
                            adapter.selectedPositions.add(position)
                            adapter.notifyDataSetChanged()
                            (context as MessageRecoveryActivity).showSelectionMode()
                        }
                    }
                })
        )
    }

    /**
     * Reports whether selection mode is on.
     */
    override fun isReady(): Boolean {
        return selectionMode
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes this fragment from the activity's recoveredItems while holding a lock on the
        // activity, undoing addRecoveredItem from onAttach; recoveredItems must be non-null here.
        val itemList = (activity as MessageRecoveryActivity)
        synchronized(itemList) {
            itemList.recoveredItems!!.remove(this)
        }
    }

    override fun onCancel() {
        clearSelection()
    }

    // Selects every item in the list.
    override fun selectAll() {
        // Rebuilds the selection as every index from 0 to items.size - 1, so 4 items give 0, 1, 2,
        // 3, and no items leave it empty; the count then goes out through the adapter's listener.
        adapter.selectedPositions.clear()
        if (adapter.items.size > 0) {
            var y = 0
            do {
                adapter.selectedPositions.add(y++)
                Log.i("text_adapter:", "position|:" + (y - 1))
            } while (y < adapter.items.size)
        }
        adapter.notifyDataSetChanged()
        adapter.selectionListener.onProgress(adapter.selectedPositions.size)
    }

    override fun clearSelection() {
        // Empties the selection and leaves selection mode; no new count is sent to the activity
        // here.
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
        Log.i("text_adapter:", "unCheckAll|:")
        selectionMode = false
    }

    override fun onComplete() {
        // Subscribes again with the same flag choice as onViewCreated, then stops the swipe
        // spinner; onRetry ends by calling this.
        if (FlagReader.readFlag(getViewModel().repository, "manage_account")){
            observeMessages("com.whatsapp.w4b", MessageObserver(this, 1))
        }
        else{
            observeMessages("com.whatsapp", FragmentCallback(this, 2))
        }
        text_msg_swipe.isRefreshing = false
    }

    override fun onRetry() {
        // The two lists stay parallel, one item and one name per kept position; positions at or
        // past items.size are skipped, so a selection of 0 and 5 with 3 items keeps only item 0.
        val newItems: MutableList<MessageItem> = ArrayList()
        val names: MutableList<String> = ArrayList()
        try {
            if (adapter.selectedPositions.size > 0) {
                var y = 0
                do {
                    Log.i("adapter:", "1position|:" + y)
                    if (adapter.selectedPositions[y] < adapter.items.size) {
                        newItems.add(adapter.items[adapter.selectedPositions[y]])
                        names.add(adapter.items[adapter.selectedPositions[y]].name)
                    }
                } while (++y < adapter.selectedPositions.size)
            }
        }
        catch (e: Exception){

        }
        val viewModel = getViewModel()
        // Store failures are logged and swallowed, so the selection is still cleared and the list
        // reloaded afterwards.
        try {
            viewModel.repository.store.saveItems(newItems)
            viewModel.repository.store.saveNames(names)
        }
        catch (e: Exception){
            Log.e("sqllite_exep", e.toString())
        }
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
        Log.i("text_adapter:", "unCheckAll|:")
        // Reloads the list before selection mode is switched off.
        onComplete()
        selectionMode = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MessageRecoveryActivity).addRecoveredItem(this)
    }
    /** The chat list last observed; a new one replaces it, so only one account's list arrives. */
    private var messages: LiveData<List<MessageItem>>? = null

    private fun observeMessages(packageName: String, observer: MessageObserver) {
        // viewLifecycleOwner ties the subscription to the view's lifecycle, so this is only valid
        // between onCreateView and onDestroyView.
        messages?.removeObservers(viewLifecycleOwner)
        messages = getViewModel().loadMessages(packageName).also { it.observe(viewLifecycleOwner, observer) }
    }

    private fun getViewModel(): MediaRepository {
        return viewModelLazy2.value
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
