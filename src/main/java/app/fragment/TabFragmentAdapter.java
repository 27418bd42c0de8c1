/*
 * Serves pager pages from a list filled through addFragment, with type choosing both the base
 * adapter behavior and the page count.
 */
package app.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TabFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Declared as Object but set to an ArrayList here and in the constructor; getItem and
     * addFragment cast it back.
     */
    public Object fragments = new ArrayList<>();
    public final int type;

    public TabFragmentAdapter(FragmentManager fragmentManager, int type) {
        // Type 1 uses behavior 1 of the base adapter, every other type the default behavior
        super(fragmentManager, (type != 1 ? 0 : 1));
        this.type = type;
        if (type != 1) {
            this.fragments = new ArrayList();
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (this.type) {
            case 0:
                return (Fragment) ((List) this.fragments).get(position);
            default:
                Object obj = ((ArrayList) this.fragments).get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "fragments[pos]");
                return (Fragment) obj;
        }
    }

    @Override
    public int getCount() {
        // The count is fixed, not the list size: type 0 needs three fragments added and any other
        // type two, or getItem throws IndexOutOfBoundsException when the pager asks for a missing
        // page.
        switch (this.type) {
            case 0:
                return 3;
            default:
                return 2;
        }
    }

    public void addFragment(Fragment fragment) {
        ((List) this.fragments).add(fragment);
    }

}
