package statussaver.deleted.messages.savevidieos.ui.stickers;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import statussaver.deleted.messages.savevidieos.R;

/**
 * Only c acts: for a tab whose d is 2, it hides that tab's ivTabBadge. A missing custom view or
 * badge is ignored, and a and b do nothing.
 */
public final class TabBadgeListener implements TabLayout.d_2 {
   @Override
   public void c(TabLayout.Tab tab) {
      // Hide the badge once the new stickers tab is opened
      if (tab.d == 2) {
         View customView = tab.e;
         ImageView badge;
         if (customView == null) {
            badge = null;
         } else {
            badge = (ImageView) customView.findViewById(R.id.ivTabBadge);
         }

         if (badge != null) {
            badge.setVisibility(8);
         }
      }
   }

   @Override
   public void a(TabLayout.Tab tab) {
   }

   @Override
   public void b(TabLayout.Tab tab) {
   }
}
