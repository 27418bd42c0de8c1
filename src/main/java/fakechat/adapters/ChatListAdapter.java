/*
 * Shows one row per ChatItem in a chat list: the sender's round avatar and name, a time and a
 * preview line. onCreateViewHolder inflates the chat item layout into a ChatViewHolder, and
 * onBindViewHolder fills it from chatItems at that position. When the chat has messages, the time
 * and preview come from the last one; otherwise the creation time and a no-messages string are
 * used. A typing sender replaces the preview with a typing string in another color. chatItems is
 * filled from outside the class, and getItemCount reports its size.
 */
package fakechat.adapters;

import androidx.core.content.ContextCompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.RequestOptions;
import app.privilin.ViewInflater;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser;

public final class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Public and filled by callers; nothing here observes it, so after changing it they need a
     * notify call.
     */
    public ArrayList<ChatItem> chatItems;


    public final class ChatViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView userImage;
        public final TextView userName;
        public final TextView lastMessage;
        public final TextView messageTime;



        public ChatViewHolder(View view)
        {

            super(view);

            userImage = (ImageView) view.findViewById(R.id.ivChatUserDP);
            userName = (TextView) view.findViewById(R.id.tvChatUserName);
            lastMessage = (TextView) view.findViewById(R.id.tvChatUserMsg);
            messageTime = (TextView) view.findViewById(R.id.tvMsgTime);


        }
    }

    public ChatListAdapter() {
        super();
        this.chatItems = new ArrayList();
        new HashMap();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {


        if(holder instanceof ChatViewHolder)
        {
            ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
            Object item = chatItems.get(position);
            ChatItem chatItem = (ChatItem) item;


            {
                SenderUser senderUser = chatItem.getSenderUser();
                // Either the sender or its image may be null; both cases hand Glide a null model
                // and leave the empty-user placeholder.
                File userImg = senderUser == null ? null : senderUser.getUserImg();
                com.bumptech.glide.Glide.with(chatViewHolder.itemView.getContext()).load(userImg == null ? null : userImg.getAbsoluteFile()).apply(RequestOptions.circleCropTransform()).placeholder(chatViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_user_empty)).into(chatViewHolder.userImage);
                // A null sender sets a null name, which the TextView shows as empty.
                chatViewHolder.userName.setText(chatItem.getSenderUser() == null ? null : chatItem.getSenderUser().getUserName());


                // The time comes from the last message: with three messages, the one at index 2 is
                // used. A null or empty message list falls back to the chat's creation time.
                if(chatItem.getListOfMessage() != null)
                {
                    if(chatItem.getListOfMessage().size() > 0)
                    {
                        chatViewHolder.messageTime.setText(chatItem.getListOfMessage().get(chatItem.getListOfMessage().size() - 1).getMsgTime());
                    }
                    else
                    {
                        chatViewHolder.messageTime.setText(chatItem.getChatCreatedTime());
                    }
                }
                else
                {
                    chatViewHolder.messageTime.setText(chatItem.getChatCreatedTime());
                }

                // Unlike the lines above, this reads the sender without a null check, so an item
                // that reaches this point needs a sender user.
                if(chatItem.getSenderUser().isTyping())
                {
                    chatViewHolder.lastMessage.setText(chatViewHolder.itemView.getContext().getString(R.string.text_typingsecond));
                    // Both branches set a color because a recycled row could still carry the color
                    // from the other branch.
                    chatViewHolder.lastMessage.setTextColor(ContextCompat.getColor(chatViewHolder.itemView.getContext(), R.color.colorSecondaryWA));
                }
                else
                {
                    chatViewHolder.lastMessage.setText(chatViewHolder.itemView.getContext().getString(R.string.text_online_chat));
                    if(chatItem.getListOfMessage() != null)
                    {
                        if(chatItem.getListOfMessage().size() > 0)
                        {
                            // Previews the text of the last message, the same element whose time
                            // was shown above.
                            chatViewHolder.lastMessage.setText(chatItem.getListOfMessage().get(chatItem.getListOfMessage().size() - 1).getMsgText());
                        }
                        else
                        {
                            chatViewHolder.lastMessage.setText(chatViewHolder.itemView.getContext().getString(R.string.text_no_chat_msg));
                        }
                    }
                    else
                    {
                        chatViewHolder.lastMessage.setText(chatViewHolder.itemView.getContext().getString(R.string.text_no_chat_msg));
                    }
                    chatViewHolder.lastMessage.setTextColor(ContextCompat.getColor(chatViewHolder.itemView.getContext(), R.color.colorWaText));
                }
            }
        }

    }


    @Override
    public int getItemCount()
    {
        return chatItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return new ChatViewHolder(ViewInflater.inflate(viewGroup, R.layout.layout_fc_wa_chats_item, viewGroup, false, "from(parent.context)\n                .inflate(R.layout.layout_fc_wa_chats_item, parent, false)"));
    }



}
