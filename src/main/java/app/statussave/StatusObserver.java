package app.statussave;

import androidx.lifecycle.Observer;

import app.privilin.ImageSelectionAdapter;

import java.io.File;
import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.ui.statussaver.statusimagefragment.StatusImageFragment;

/**
 * kind picks the branch, but both do the same thing: the emitted list replaces
 * documentAdapter.items by reference, then the fragment redraws.
 */
public final class StatusObserver implements Observer {
    public final int kind;
    public final StatusImageFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                StatusImageFragment fragment = this.fragment;
                ArrayList<File> arrayList = (ArrayList<File>) value;
                int i = StatusImageFragment.initialIndex;
                m8.a_2.g(fragment, "this$0");
                ImageSelectionAdapter adapter = fragment.documentAdapter;
                m8.a_2.f(arrayList, "arrayList");
                // No copy is made, so later changes to the emitted list are seen by the adapter
                // directly.
                adapter.items = arrayList;
                fragment.documentAdapter.items = arrayList;
                // refreshViews must run after the assignment, or the views are drawn from the old
                // items.
                fragment.refreshViews();
                break;
            default:
                StatusImageFragment fragment2 = this.fragment;
                ArrayList<File> arrayList2 = (ArrayList<File>) value;
                m8.a_2.g(fragment2, "this$0");
                ImageSelectionAdapter adapter2 = fragment2.documentAdapter;
                m8.a_2.f(arrayList2, "arrayList");
                adapter2.items = arrayList2;
                fragment2.refreshViews();
                break;
        }
    }

    public StatusObserver(StatusImageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
