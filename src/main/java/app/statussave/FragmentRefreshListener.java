/*
 * Connects a status-image fragment to two callbacks. A swipe-to-refresh gesture reloads its
 * statuses. A change in an observed list of documents hands that list to the fragment's document
 * adapter and then refreshes the fragment's views.
 */
package app.statussave;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.privilin.ImageSelectionAdapter;

import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Observer {
    public final StatusImageFragment fragment;

    @Override
    public void onRefresh() {
        StatusImageFragment fragment = this.fragment;
        int i = StatusImageFragment.initialIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The pull gesture reloads with true as the first flag and false as the second.
        fragment.loadStatuses(true, false);
    }

    @Override
    public void onChanged(Object value) {
        StatusImageFragment fragment = this.fragment;
        // This cast is unchecked, so a published value that is not an ArrayList throws
        // ClassCastException here.
        ArrayList<DocumentFile> arrayList = (ArrayList<DocumentFile>) value;
        int i = StatusImageFragment.initialIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ImageSelectionAdapter adapter = fragment.documentAdapter;
        // A null list throws here, before the adapter receives anything.
        Intrinsics.checkNotNullExpressionValue(arrayList, "arrayList");
        adapter.updateItems(arrayList);
        fragment.documentAdapter.updateItems(arrayList);
        // The refresh runs only after the adapter holds the new list.
        fragment.refreshViews();
    }

    public FragmentRefreshListener(StatusImageFragment fragment, int kind) {
        this.fragment = fragment;
    }
}
