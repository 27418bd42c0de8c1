/*
 * Shows the list of fake chats. onCreateView inflates the layout. onViewCreated gives the
 * RecyclerView a LinearLayoutManager, a new ChatListAdapter, and a touch listener that sends taps
 * to ChatItemClickListener. onResume subscribes a CallbackDispatcher to the shared view model's
 * chat list. ChatItemClickListener reads both the adapter field and the lazy view model from this
 * fragment.
 */
package app.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.RecyclerClickListener;
import fakechat.adapters.ChatListAdapter;
import app.callbacks.CallbackDispatcher;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

public final class ChatsFragment extends Fragment {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Replaced on each onViewCreated. It is null before the first view exists, and the click
     * listener checks for that.
     */
    public ChatListAdapter adapter;
    /**
     * Kotlin's default lazy is synchronized, so the initializer runs once, on the first
     * getValue().
     */
    public final kotlin.Lazy viewModel$delegate = kotlin.LazyKt.lazy(new ChatViewModelInitializer(this, null, null));

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws if the framework passes a null view.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        adapter = new ChatListAdapter();
        // Each lookup falls back to null when getView() is null.
        RecyclerView recyclerView = (RecyclerView) (getView() != null ? getView().findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView recyclerView2 = (RecyclerView) (getView() != null ? getView().findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        RecyclerView recyclerView3 = (RecyclerView) (getView() != null ? getView().findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null);
        // The listener receives the same RecyclerView it is attached to, together with a
        // ChatItemClickListener bound to this fragment.
        RecyclerClickListener recyclerClickListener = new RecyclerClickListener(getContext(), (RecyclerView) (getView() != null ? getView().findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null), new ChatItemClickListener(this));
        recyclerView3.addOnItemTouchListener(recyclerClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(statussaver.deleted.messages.savevidieos.R.layout.fragment_w_a_chats, container, false);
        return inflate;
    }


    @Override
    public void onResume() {
        // Removing earlier observers first stops repeated onResume calls from stacking several
        // CallbackDispatchers on the same view lifecycle owner.
        try {
            ((FakeChatSharedViewModel) viewModel$delegate.getValue()).getChatItems().removeObservers(this.getViewLifecycleOwner());
            ((FakeChatSharedViewModel) viewModel$delegate.getValue()).getChatItems().observe(this.getViewLifecycleOwner(), new CallbackDispatcher(this));
        } catch (Exception e) {
            // getViewLifecycleOwner throws when the fragment has no view, which is one path into
            // this toast.
            Toast.makeText(getActivity(), "fakeChatSharedViewModel.getChatItems()", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        // Called whether or not the subscription above succeeded.
        super.onResume();
    }
}
