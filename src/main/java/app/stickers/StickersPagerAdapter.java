/*
 * Supplies a fixed set of fragments to a ViewPager, with the set chosen by the constructor's type.
 * Type 0 holds the packs, categories and new-sticker fragments; any other type holds the chats,
 * status and calls fragments. initFragments must run before the pager asks for items, because the
 * list starts empty and getItem reads it by position.
 */
package app.stickers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.calls.ChatsFragment;
import app.calls.StatusFragment;
import app.calls.WaCallsFragment;

public final class StickersPagerAdapter extends FragmentPagerAdapter {
    public    Object fragments;

    @Override
    public   Fragment getItem(int position) {
        switch (this.type) {
            case 0:
                Object fragment = ((ArrayList)this.fragments).get(position);
                return (Fragment) fragment;

            case 1:
                fragment = ((ArrayList)this.fragments).get(position);
                return (Fragment) fragment;

        }
        // Type 0, type 1 and every other type all read the same list by position.
        return (Fragment)((List)this.fragments).get(position);
    }

    @Override
    public int getCount() {
        // Types 0 and 1 report three pages and any other type reports two, regardless of how many
        // fragments initFragments added.
        switch (this.type) {
            case 0:
            case 1:
                return 3;

        }
        return 2;
    }

  public    void initFragments() {

    switch (this.type) {
      case 0: {
        StickersPacksFragment packsFragment = new StickersPacksFragment();
        StickerCategoriesFragment categoriesFragment = new StickerCategoriesFragment();
        NewStickersFragment newStickersFragment = new NewStickersFragment();
        ((ArrayList)this.fragments).add(packsFragment);
        ((ArrayList)this.fragments).add(categoriesFragment);
        ((ArrayList)this.fragments).add(newStickersFragment);

        break;
      }
      default: {
        ChatsFragment f1 = new ChatsFragment();
        StatusFragment f2 = new StatusFragment();
        WaCallsFragment f3 = new WaCallsFragment();
        ((ArrayList)this.fragments).add(f1);
        ((ArrayList)this.fragments).add(f2);
        ((ArrayList)this.fragments).add(f3);
        break;
      }

    }

  }

    public final int   type;

    public StickersPagerAdapter(FragmentManager fragmentManager, int type) {
        // Type 2 passes behavior 0 (BEHAVIOR_SET_USER_VISIBLE_HINT) and every other type passes 1
        // (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), so only type 2 lets off-screen fragments reach
        // the resumed state.
        super(fragmentManager, type == 2 ? 0 : 1);
        this.type = type;
        this.fragments = (new ArrayList<Fragment>());
    }
}
