/*
 * Renders a chat conversation from an ordered list of ChatMessage entries, one RecyclerView row
 * each. Every row inflates one layout that holds a date header and four bubbles: sender or
 * receiver, curved or plain. onBindViewHolder makes one of them visible. A date entry shows the
 * header; any other entry shows one bubble, chosen by its own side and the side of the message
 * before it. Each holder keeps a reference to the adapter's own list so it can look at that
 * previous message, which is why addAll appends to that list in place before notifyDataSetChanged.
 */
package fakechat.adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.privilin.ViewInflater;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAUserType;

public final class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by reference with every MessageViewHolder. Assigning a new list here would leave
     * existing holders reading the old one, while getItemCount and binding read the new one.
     */
    public ArrayList<ChatMessage> messages;
    /**
     * The RecyclerView given to the latest onCreateViewHolder call; null until the first holder is
     * created.
     */
    public ViewGroup parent;


    /**
     * Static, so it holds no reference to the adapter; the list it needs for looking up neighbours
     * is passed in instead.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout dateLayout;
        public TextView dateText;
        public RelativeLayout senderCurvedLayout;
        public TextView senderCurvedTime;
        public TextView senderCurvedMessage;
        public RelativeLayout senderPlainLayout;
        public TextView senderPlainTime;
        public TextView senderPlainMessage;
        public RelativeLayout receiverCurvedLayout;
        public TextView receiverCurvedTime;
        public TextView receiverCurvedMessage;
        public RelativeLayout receiverPlainLayout;
        public TextView receiverPlainTime;
        public TextView receiverPlainMessage;
        /**
         * The adapter's list, not a copy; index position - 1 in it is the message above the row
         * being bound.
         */
        public ArrayList<ChatMessage> messages;

        public MessageViewHolder(View view, ArrayList<ChatMessage> arrayList) {
            super(view);
            this.messages = arrayList;
            this.dateLayout = (RelativeLayout) view.findViewById(R.id.rlDateViewHolder);
            this.dateText = (TextView) view.findViewById(R.id.tvConvDate);
            this.senderCurvedLayout = (RelativeLayout) view.findViewById(R.id.rlSenderCurvedViewHolder);
            this.senderCurvedTime = (TextView) view.findViewById(R.id.tvMsgTimeCurvedViewHolder);
            this.senderCurvedMessage = (TextView) view.findViewById(R.id.tvChatUserMsgCurvedViewHolder);
            this.senderPlainLayout = (RelativeLayout) view.findViewById(R.id.rlSenderPlainViewHolder);
            this.senderPlainTime = (TextView) view.findViewById(R.id.tvMsgTimePlainViewHolder);
            this.senderPlainMessage = (TextView) view.findViewById(R.id.tvChatUserMsgPlainViewHolder);
            this.receiverCurvedLayout = (RelativeLayout) view.findViewById(R.id.rlReceiverCurvedViewHolder);
            this.receiverCurvedTime = (TextView) view.findViewById(R.id.tvMsgTimeReceiverCurvedViewHolder);
            this.receiverCurvedMessage = (TextView) view.findViewById(R.id.tvChatUserMsgReceiverCurvedViewHolder);
            this.receiverPlainLayout = (RelativeLayout) view.findViewById(R.id.rlReceiverPlainViewHolder);
            this.receiverPlainTime = (TextView) view.findViewById(R.id.tvMsgTimeReceiverPlainViewHolder);
            this.receiverPlainMessage = (TextView) view.findViewById(R.id.tvChatUserMsgReceiverPlainViewHolder);
        }
    }

    public ConversationAdapter() {
        super();
        this.messages = new ArrayList<>();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Log.e("TESTSS1", "onBindViewHolder");
        // The cast sits outside the try, so a holder of another type would throw here;
        // onCreateViewHolder only creates MessageViewHolder.
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        Object item = this.messages.get(position);
        ChatMessage chatMessage = (ChatMessage) item;
        messageViewHolder.dateText.setText("hdfjsdfkshfewkjhf");
        try
        {
            // Date entries hide all four bubbles, so a recycled row that last held a message shows
            // only the header.
            if(chatMessage.isDate())
            {
                messageViewHolder.dateLayout.setVisibility(View.VISIBLE);
                messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                // Formats the current day with the device locale's month names, so a match below
                // needs the stored value to use the same pattern and locale. A stored value equal
                // to today's text shows the today string; any other value, null included, is shown
                // as stored.
                String format = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date());
                if(!format.equals(chatMessage.getDateValueAsMgs()))
                {
                    messageViewHolder.dateText.setText(chatMessage.getDateValueAsMgs());
                }
                else
                {
                    messageViewHolder.dateText.setText(messageViewHolder.itemView.getContext().getString(R.string.text_today));
                }
            }
            else
            {

                // Non-date entries hide the header first, and the branches below show one bubble.
                // An entry whose type is neither RECEIVER nor SENDER sets no bubble, so the row
                // keeps whatever bubbles the recycled holder last showed.
                messageViewHolder.dateLayout.setVisibility(View.GONE);
                if(chatMessage.getMsgWAUserType() == WAUserType.RECEIVER)
                {
                    // a message following another one from the same side gets the plain bubble
                    if(position != 0 && (messageViewHolder.messages.size() <= 0 || position == 0 || messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.SENDER) && messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.NONE)
                    {

                        // Reached when the position is above zero and the previous message is
                        // neither SENDER nor NONE; once the position is nonzero, the middle clause
                        // comes down to that previous type. Example: with receiver messages at
                        // rows 3 and 4, row 4 is plain, while row 3, after a sender message at row
                        // 2, stays curved.
                        messageViewHolder.receiverPlainLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.receiverPlainTime.setText(chatMessage.getMsgTime());
                    }
                    else
                    {

                        // Curved receiver bubble for row 0, or for a receiver message that follows
                        // a SENDER or NONE entry.
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverCurvedMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.receiverCurvedTime.setText(chatMessage.getMsgTime());
                    }
                }
                else if(chatMessage.getMsgWAUserType() == WAUserType.SENDER)
                {
                    // Mirrors the receiver test: the bubble is plain only when the position is
                    // above zero and the previous message is neither RECEIVER nor NONE. Row 0
                    // therefore gets the curved bubble on either side.
                    if(position != 0 && (messageViewHolder.messages.size() <= 0 || position == 0 || messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.RECEIVER) && messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.NONE)
                    {

                        messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.senderPlainTime.setText(chatMessage.getMsgTime());
                    }
                    else
                    {

                        // Curved sender bubble for row 0, or for a sender message that follows a
                        // RECEIVER or NONE entry.
                        messageViewHolder.senderCurvedLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.senderCurvedMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.senderCurvedTime.setText(chatMessage.getMsgTime());
                    }
                }

            }


            // Runs the same date test again on the unchanged entry, so it takes the same branch as
            // the pass above. Any change made to one pass needs to be made to the other, because
            // this later pass leaves the final state.
            if(chatMessage.isDate())
            {
                messageViewHolder.dateLayout.setVisibility(View.VISIBLE);
                messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                String format = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(new Date());
                if(!format.equals(chatMessage.getDateValueAsMgs()))
                {
                    messageViewHolder.dateText.setText(chatMessage.getDateValueAsMgs());
                }
                else
                {
                    messageViewHolder.dateText.setText(messageViewHolder.itemView.getContext().getString(R.string.text_today));
                }
            }
            else
            {
                // Hides the header again; a non-date entry of another type still leaves the
                // bubbles untouched.
                messageViewHolder.dateLayout.setVisibility(View.GONE);
                if(chatMessage.getMsgWAUserType() == WAUserType.RECEIVER)
                {
                    // Same test on the previous message as above. At row 1 after a receiver
                    // message at row 0, it holds and the plain receiver bubble is shown.
                    if(position != 0 && (messageViewHolder.messages.size() <= 0 || position == 0 || messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.SENDER) && messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.NONE)
                    {

                        messageViewHolder.receiverPlainLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.receiverPlainTime.setText(chatMessage.getMsgTime());
                    }
                    else
                    {

                        // Shown for row 0, where the test above fails at its first clause, and for
                        // a receiver message after a SENDER or NONE entry.
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverCurvedMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.receiverCurvedTime.setText(chatMessage.getMsgTime());
                    }
                }
                else if(chatMessage.getMsgWAUserType() == WAUserType.SENDER)
                {
                    // At row 2 after a sender message at row 1, this holds and the plain sender
                    // bubble is used; after a receiver message it fails and the curved one is
                    // used.
                    if(position != 0 && (messageViewHolder.messages.size() <= 0 || position == 0 || messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.RECEIVER) && messageViewHolder.messages.get(position - 1).getMsgWAUserType() != WAUserType.NONE)
                    {

                        messageViewHolder.senderCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.senderPlainMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.senderPlainTime.setText(chatMessage.getMsgTime());
                    }
                    else
                    {

                        messageViewHolder.senderCurvedLayout.setVisibility(View.VISIBLE);
                        messageViewHolder.senderPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverCurvedLayout.setVisibility(View.GONE);
                        messageViewHolder.receiverPlainLayout.setVisibility(View.GONE);
                        messageViewHolder.senderCurvedMessage.setText(chatMessage.getMsgText());
                        messageViewHolder.senderCurvedTime.setText(chatMessage.getMsgTime());
                    }
                }

            }


        }
        catch(Exception e)
        {
            // Any exception thrown while binding is printed and dropped, so the row keeps the
            // visibilities and texts set before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Appends the stored messages of a chat. The list is changed in place, since the holders read
     * neighbouring messages from it.
     */
    public final void addAll(List<ChatMessage> list) {
        // A null list is ignored and triggers no refresh; an empty list still calls
        // notifyDataSetChanged.
        if (list != null) {
            this.messages.addAll(list);
            // A full refresh rebinds every row, including the first new item, whose bubble depends
            // on the last old message.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount()
    {
        return this.messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {

        // Records the parent of each new holder, overwriting the previous value.
        this.parent = viewGroup;

        Log.e("TESTSS1", "onCreateViewHolder");
        // Every holder receives this.messages itself, so neighbour lookups in onBindViewHolder use
        // the same list the adapter indexes.
        return new MessageViewHolder(ViewInflater.inflate(viewGroup, R.layout.layout_conversation_item_test, viewGroup, false, "from(parent.context)\n                .inflate(R.layout.layout_conversation_item_test, parent, false)"), this.messages);

    }



}
