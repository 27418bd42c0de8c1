/*
 * Tab listener that reacts only to the selection of position 2, hiding the ivTabBadge image inside
 * that tab's custom view. StickersMainActivity.setupTabs registers it after making the badge
 * visible when filtered packs exist.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import statussaver.deleted.messages.savevidieos.R;

public final class TabBadgeListener implements TabLayout.OnTabSelectedListener {
   @Override
   public void onTabSelected(TabLayout.Tab tab) {
      // Hide the badge once the new stickers tab is opened
      if (tab.getPosition() == 2) {
         View customView = tab.getCustomView();
         ImageView badge;
         // A tab without a custom view, or without the badge inside it, is left unchanged.
         // Unselect and reselect do nothing.
         if (customView == null) {
            badge = null;
         } else {
            badge = (ImageView) customView.findViewById(R.id.ivTabBadge);
         }

         if (badge != null) {
            badge.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public void onTabReselected(TabLayout.Tab tab) {
   }
}
