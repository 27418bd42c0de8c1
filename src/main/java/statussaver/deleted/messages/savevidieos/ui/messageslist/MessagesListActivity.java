/*
 * Shows the chat messages of one conversation, chosen by the "name" and "package" intent extras,
 * in a vertical list and manages a selection mode over them. onCreate observes the repository
 * query for that conversation, binds the adapter and wires the back, select-all, delete-all and
 * item-touch listeners. The selectionMode flag and the shared adapter tie back handling to the
 * selection views: updateSelectionCount shows the count, while a count of 0, a back press in
 * selection mode, or resetSelectionUi hides the selection controls and shows the header again.
 */
package statussaver.deleted.messages.savevidieos.ui.messageslist;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DispatchListener;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.ads2.RecyclerClickListener;

import app.clicks.ClickHandler;

import messagelist.ActionClickListener;
import messagelist.FakeChatRepositoryImpl;
import messagelist.MessageItemClickListener;
import messagelist.MessagesAdapter;

import app.data.DataRepository;

import statussaver.deleted.messages.savevidieos.R;

public final class MessagesListActivity extends AppCompatActivity {
    /**
     * Zero, set in the static block below, and passed as the int argument of the back-button
     * listener.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Resolved on the first getViewModel call through ViewModelProvider.
     */
    public final kotlin.Lazy viewModelLazy = LazyKt.lazy(new ViewModelProvider(this, null, null));
    /**
     * While true, a back press clears the selection instead of closing the screen.
     * resetSelectionUi sets it to false.
     */
    public boolean selectionMode;
    /**
     * Holds the list rows and the selectedPositions set, which onBackPressed clears directly.
     */
    public final MessagesAdapter adapter = new MessagesAdapter();


    @Override
    public void onBackPressed() {
        if(selectionMode){
            // leave selection mode: uncheck every message first
            MessagesAdapter messagesAdapter = adapter;
            messagesAdapter.selectedPositions.clear();
            messagesAdapter.notifyDataSetChanged();
            Log.i("text_adapter:", "unCheckAll|:");
            resetSelectionUi();
            resetSelectionUi();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_list);

        // get the intent data
        String title = getIntent().getStringExtra("name");
        String packageName = getIntent().getStringExtra("package");

        // Both extras are required. If either is missing, the header text stays unset and no query
        // is observed, so the list stays empty. Query results go to DispatchListener, with this
        // activity as lifecycle owner.
        if (packageName != null && title != null) {
            ((TextView)findViewById(R.id.pl_header_txt)).setText(title);
            DataRepository repository = getViewModel().repository;
            repository.messageDao.getChatMessage(title,packageName).observe(this, new DispatchListener(this));
        }

        // Orientation 1 gives a vertical list that is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        ((RecyclerView)findViewById(R.id.msg_list_recycler)).setLayoutManager(layoutManager);
        ((RecyclerView)findViewById(R.id.msg_list_recycler)).setAdapter(adapter);
        adapter.notifyDataSetChanged();

        ((ImageView)findViewById(R.id.msg_list_backBtn)).setOnClickListener(new ActionClickListener(this,NONE));
        ((ImageView)findViewById(R.id.select_all)).setOnClickListener(new ClickHandler(this));
        ((ImageView)findViewById(R.id.delete_all)).setOnClickListener(new ActionClickListener(this,1));
        ((RecyclerView)findViewById(R.id.msg_list_recycler)).addOnItemTouchListener(
                new RecyclerClickListener(this,(RecyclerView)findViewById(R.id.msg_list_recycler),new MessageItemClickListener(this)));

    }

    /**
     * Casts the lazily resolved value, so the cast fails if the injected object is not a
     * FakeChatRepositoryImpl.
     */
    public final FakeChatRepositoryImpl getViewModel() {
        return (FakeChatRepositoryImpl)viewModelLazy.getValue();
    }


    /**
     * A count of 0 ends selection mode. Any other count, such as 3, is written as "3" into the
     * count text without changing its visibility.
     */
    public final void updateSelectionCount(int count) {
        if (count == 0) {
            resetSelectionUi();
        } else {
            ((TextView)findViewById(R.id.selected_txt)).setText(String.valueOf(count));
        }
    }

    /**
     * Leaves selection mode by hiding select-all, delete-all and the count text and showing the
     * header again. Each of these views must exist in the layout, or checkNotNull throws.
     */
    public final void resetSelectionUi() {
        selectionMode = false;

        ImageView selectAllView = (ImageView)findViewById(R.id.select_all);
        Intrinsics.checkNotNull(selectAllView);
        selectAllView.setVisibility(View.GONE);


        ImageView deleteAllView = (ImageView)findViewById(R.id.delete_all);
        Intrinsics.checkNotNull(deleteAllView);
        deleteAllView.setVisibility(View.GONE);
        TextView textView = (TextView)findViewById(R.id.selected_txt);
        Intrinsics.checkNotNull(textView);
        textView.setVisibility(View.GONE);
        ((TextView)findViewById(R.id.pl_header_txt)).setVisibility(View.VISIBLE);
    }
}
