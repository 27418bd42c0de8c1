/*
 * Shows a list of calls in a RecyclerView, fed by a view model obtained through Koin. onCreateView
 * inflates the layout, and onViewCreated makes the progress bar visible and attaches a
 * CallsAdapter built from the host activity and the view model. onStart then subscribes a
 * DispatchListener to the view model's callsDetails for the lifetime of the fragment's view.
 */
package app.calls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchListener
import fakechat.adapters.CallsAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel

class WaCallsFragment : Fragment() {

    lateinit var adapter: CallsAdapter
    /**
     * Resolved on first access and then reused, so the adapter and the observer registered in
     * onStart share one instance.
     */
    private val viewModel by lazy {
        getViewModel(
            FakeChatSharedViewModel::class,
            null,
            null
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_w_a_calls, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view?.findViewById<View>(R.id.pbAllCallss) as ProgressBar).visibility = View.VISIBLE
        // The host activity must be a FakeChatActivity; any other host makes this cast throw.
        adapter = CallsAdapter(activity as FakeChatActivity, viewModel)
        this.view?.findViewById<RecyclerView>(R.id.rvAllCalls)?.layoutManager = LinearLayoutManager(context)
        this.view?.findViewById<RecyclerView>(R.id.rvAllCalls)?.adapter = adapter

    }

    override fun onStart() {
        try {
            // onStart runs on every return to the foreground while the view lifecycle stays alive,
            // so all observers for that owner are removed before one is added again.
            viewModel.callsDetails.removeObservers(viewLifecycleOwner)
            viewModel.callsDetails.observe(viewLifecycleOwner, DispatchListener(this))

        } catch (e: Exception) {
            // The same fixed message is shown whatever the exception was.
            Toast.makeText(activity, "fakeChatSharedViewModel.getCallsDetails()", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

        super.onStart()

    }

    companion object {
        const val CALLS_TAB_INDEX = 0
    }
}
