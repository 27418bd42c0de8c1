package app.statussave;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.privilin.ImageSelectionAdapter;

import java.io.File;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment;

/**
 * Used both as the pull-to-refresh listener and as a list observer; the kind constructor argument
 * is not stored.
 */
public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final StatusImageFragment fragment;

    @Override
    public void onRefresh() {
        StatusImageFragment fragment = this.fragment;
        int i = StatusImageFragment.initialIndex;
        m8.a_2.g(fragment, "this$0");
        fragment.loadStatuses(true, false);
    }

    @Override
    public void onChanged(Object value) {
        StatusImageFragment fragment = this.fragment;
        ArrayList<File> arrayList = (ArrayList<File>) value;
        int i = StatusImageFragment.initialIndex;
        m8.a_2.g(fragment, "this$0");
        ImageSelectionAdapter adapter = fragment.documentAdapter;
        m8.a_2.f(arrayList, "arrayList");
        // Unlike StatusObserver, this goes through updateItems instead of assigning items
        // directly.
        adapter.updateItems(arrayList);
        fragment.documentAdapter.updateItems(arrayList);
        // Redraw only after the adapter has the new list.
        fragment.refreshViews();
    }

    public FragmentRefreshListener(StatusImageFragment fragment, int kind) {
        this.fragment = fragment;
    }
}
