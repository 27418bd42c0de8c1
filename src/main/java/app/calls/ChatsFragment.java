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

    public ChatListAdapter adapter;
    /**
     * ChatItemClickListener reads the view model through this same delegate, so both see one
     * instance.
     */
    public final ta.d_2 viewModel$delegate = h.b_2.b(new ChatViewModelInitializer(this, null, null));

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        m8.a_2.g(view, "view");
        // A fresh adapter is made each time the view is created; the click listener reads this
        // field at tap time, not at registration.
        adapter = new ChatListAdapter();
        // Each lookup falls back to null when T is null.
        RecyclerView recyclerView = (RecyclerView) (T != null ? T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(q()));
        }
        RecyclerView recyclerView2 = (RecyclerView) (T != null ? T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        RecyclerView recyclerView3 = (RecyclerView) (T != null ? T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null);
        // The click listener wraps the same rvAllChats list that received the adapter, so tap
        // positions index adapter.chatItems.
        RecyclerClickListener recyclerClickListener = new RecyclerClickListener(q(), (RecyclerView) (T != null ? T.findViewById(statussaver.deleted.messages.savevidieos.R.id.rvAllChats) : null), new ChatItemClickListener(this));
        recyclerView3.E.add(recyclerClickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m8.a_2.g(inflater, "inflater");
        View inflate = inflater.inflate(statussaver.deleted.messages.savevidieos.R.layout.fragment_w_a_chats, container, false);
        return inflate;
    }


    @Override
    public void a0() {
        // A failed subscription shows a toast naming the call instead of crashing.
        try {
            ((FakeChatSharedViewModel) viewModel$delegate.getValue()).getChatItems().e(this.J(), new CallbackDispatcher(this));
        } catch (Exception e) {
            Toast.makeText(n(), "fakeChatSharedViewModel.getChatItems()", 0).show();
            e.printStackTrace();
        }
        // Set whether or not the subscription above succeeded.
        R = true;
    }
}
