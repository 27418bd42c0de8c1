/*
 * Handles taps on rows of the chat list. A tap stores the tapped ChatItem in the shared view
 * model's selected-item LiveData and then starts WAConversationActivity from the fragment. Long
 * presses are ignored.
 */
package app.calls;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.ads2.RecyclerClickListener;
import fakechat.adapters.ChatListAdapter;

import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.WAConversationActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

public final class ChatItemClickListener implements RecyclerClickListener.OnItemClickListener {
    public final ChatsFragment fragment;

    public ChatItemClickListener(ChatsFragment chatsFragment) {
        this.fragment = chatsFragment;
    }

    @Override
    public void onItemClick(View view, int i) {
        try {
            // The first getValue() on the fragment's lazy delegate builds the view model through
            // ChatViewModelInitializer. Later calls return that same instance.
            MutableLiveData<ChatItem> selectedChatItem = ((FakeChatSharedViewModel) this.fragment.viewModel$delegate.getValue()).getSelectedChatItem();
            if (selectedChatItem != null) {
                ChatListAdapter adapter = this.fragment.adapter;
                // The item stays null when the adapter or its list does not exist yet, so the
                // selected-item LiveData is then set to null.
                ChatItem item = null;
                if (adapter != null) {
                    ArrayList<ChatItem> chatItems = adapter.chatItems;
                    if (chatItems != null) {
                        // A position outside the list makes get throw. The catch below handles it,
                        // and the activity is not started.
                        item = chatItems.get(i);
                    }
                }
                selectedChatItem.setValue(item);
            }
            Intent intent = new Intent(this.fragment.getActivity(), WAConversationActivity.class);
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemLongClick(View view, int i) {

    }
}
