package gallery;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection, reselection and unselection have no effect beyond receiving the tab.
 */
public final class GalleryTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
        m8.a_2.g(tab, "tab");
    }

    @Override
    public void c(TabLayout.Tab tab) {
        m8.a_2.g(tab, "tab");
    }
}
