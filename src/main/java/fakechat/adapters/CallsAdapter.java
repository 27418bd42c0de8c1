/*
 * Feeds a RecyclerView with call-log rows, one per CallUser in callUserList. onCreateViewHolder
 * inflates the call item layout into a CallViewHolder. onBindViewHolder fills that holder's
 * avatar, name, description and direction icon from the entry at its position, and attaches a
 * click listener that carries the adapter and that entry. Callers fill the list through calls,
 * which is the same object as callUserList, so counting and binding see what they add.
 */
package fakechat.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.home.CallItemClickListener;
import com.bumptech.glide.request.RequestOptions;
import app.privilin.ViewInflater;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallStatus;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

public final class CallsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by the constructor but not read inside this class; the click listener is handed the
     * whole adapter instead.
     */
    public FakeChatActivity activity;
    public FakeChatSharedViewModel viewModel;
    /**
     * Not final, so assigning a new list here would leave calls pointing at the old one.
     */
    public ArrayList<CallUser> callUserList;

    /**
     * The same list as callUserList, under the name the calls tab's observer fills it by.
     */
    public final ArrayList<CallUser> calls;



    public final class CallViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView userImage;
        public final TextView userName;
        public final TextView callDescription;
        public final ImageView callStatusIcon;
        public final RelativeLayout callLayout;


        /**
         * Matches the default item view type 0; getItemViewType is not overridden, so every row
         * uses this holder.
         */
        public static final int VIEW_TYPE = 0;

        public CallViewHolder(View view)
        {

            super(view);

            userImage = (ImageView) view.findViewById(R.id.ivChatUserDP);
            userName = (TextView) view.findViewById(R.id.tvChatUserName);
            callDescription = (TextView) view.findViewById(R.id.tvCallDate);
            callStatusIcon = (ImageView) view.findViewById(R.id.ivCallStatus);
            callLayout = (RelativeLayout)view.findViewById(R.id.rlCall);


        }
    }

    public CallsAdapter(FakeChatActivity activity, FakeChatSharedViewModel fakeChatSharedViewModel) {
        super();
        this.activity = activity;
        this.viewModel = fakeChatSharedViewModel;
        this.callUserList = new ArrayList();
        this.calls = this.callUserList;
        new HashMap();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

        if(holder instanceof CallViewHolder)
        {
            CallViewHolder callViewHolder = (CallViewHolder) holder;
            Object item = callUserList.get(position);
            CallUser callUser = (CallUser) item;

            File userImg = callUser.getUserImg();
            // A user without an image file gives Glide a null model, so the empty-user placeholder
            // shows; loaded files are cropped to a circle.
            com.bumptech.glide.Glide.with(callViewHolder.itemView.getContext()).load(userImg == null ? null : userImg.getAbsoluteFile()).apply(RequestOptions.circleCropTransform()).placeholder(callViewHolder.itemView.getContext().getResources().getDrawable(R.drawable.ic_user_empty)).into(callViewHolder.userImage);
            callViewHolder.userName.setText(callUser.getUserName());
            callViewHolder.callDescription.setText(callUser.getCallDescription());
            // Only MISSED, INCOMING and OUTGOING set an icon; any other status, null included,
            // leaves whatever icon a recycled holder kept from its earlier entry.
            if (callUser.getCallStatus() == WACallStatus.MISSED)
            {

                callViewHolder.callStatusIcon.setImageResource(R.drawable.ic_arrow_call_missed);

            }
            else if (callUser.getCallStatus() == WACallStatus.INCOMING)
            {

                callViewHolder.callStatusIcon.setImageResource(R.drawable.ic_arrow_call_incoming);

            }
            else if (callUser.getCallStatus() == WACallStatus.OUTGOING)
            {

                callViewHolder.callStatusIcon.setImageResource(R.drawable.ic_arrow_call_outgoing);

            }
            // A new listener is set on every bind and replaces a recycled row's listener, so a tap
            // reports the entry now at this position.
            callViewHolder.callLayout.setOnClickListener(new CallItemClickListener(CallsAdapter.this, callUser));
        }

    }


    @Override
    public int getItemCount()
    {
        // Reads the shared list directly; entries added through calls appear after a notify call
        // on the adapter.
        return callUserList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        return new CallViewHolder(ViewInflater.inflate(viewGroup, R.layout.layout_fc_wa_calls_item, viewGroup, false, "from(parent.context)\n                .inflate(R.layout.layout_fc_wa_calls_item, parent, false)"));
    }



}
