package statussaver.deleted.messages.savevidieos.ui.stickers;

import a9.j_2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchListener;
import app.callbacks.FlagReader;

import clicks.ClickHandler;

import com.google.android.material.tabs.TabLayout;

import appcompat.h_2;

import app.util2.b_2;

import java.util.ArrayList;
import java.util.List;

import kb.b0_2;
import kb.d1_2;

import kotlinx.coroutines.CoroutineExceptionHandler;

import listeners.BackClickListener;

import main.MainViewModel;
import app.stickers.StickersDataListener;
import app.stickers.StickersPagerAdapter;

import q8.k_2;
import q8.l_2;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;

import ta.n_2;

import utils.AdUtils;
import app.ads2.NetworkUtils;

import v8.f_2;
import v8.m0_2;
import v8.p0_2;

/**
 * Stickers screen. It shows a loader until sticker packs arrive and then builds the tabs. It also
 * holds an optional interstitial ad and a coroutine job that lives as long as this activity.
 */
public final class StickersMainActivity extends h_2 implements b0_2 {
   public static final int NONE;
   public c5.a_2 interstitialAd;
   public boolean interstitialRequested;
   public d1_2 job;
   public final ta.d_2 mainViewModel = b_2.b(new MainViewModelProvider(this, null, null));
   public final ta.d_2 stickersViewModel = b_2.b(new StickersViewModelProvider(this, null, null));
   public final CoroutineExceptionHandler exceptionHandler;

   static {
      NONE = 0;
   }

   public StickersMainActivity() {
      CoroutineExceptionHandler.a_2 key = CoroutineExceptionHandler.a_2.a;
      this.exceptionHandler = new ExceptionHandler(key);
   }

   /**
    * Stores the packs on the shared view model, swaps the loader for the list, then builds the
    * tabs. Any exception is printed and swallowed, so a failure before the visibility change
    * leaves the loader on screen.
    */
   public static final void onStickersLoaded(StickersMainActivity activity, ArrayList stickers) {
      try {
         MainViewModel viewModel = activity.getMainViewModel();
         viewModel.stickerPacks = stickers;
         ((ProgressBar) activity.findViewById(R.id.pbLoader)).setVisibility(8);
         ((LinearLayout) activity.findViewById(R.id.main_stickers_recycler)).setVisibility(0);
         activity.setupTabs();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * An ad is requested only when the "purchased" flag is unset and a network is available.
    * Otherwise this only logs.
    */
   public final void checkForAds() {
      if (!FlagReader.readFlag(this.getMainViewModel().repository, "purchased") && NetworkUtils.isNetworkAvailable(this)) {
         Log.e("stickers_interstitial", "checkForAds");
         this.getMainViewModel().repository.adsState.e(this, new DispatchListener(this));
      } else {
         Log.e("stickers_interstitial", "request not sent, premium or internet off");
      }

   }

   public final MainViewModel getMainViewModel() {
      return (MainViewModel) this.mainViewModel.getValue();
   }

   public final StickersViewModel getStickersViewModel() {
      return (StickersViewModel) this.stickersViewModel.getValue();
   }

   /**
    * The flag is set before loading starts, so it stays true even if the load fails. A loaded ad
    * is kept in interstitialAd, and its listener can clear it or finish this activity.
    */
   public final void loadInterstitialAd(int source) {
      this.interstitialRequested = true;
      String adUnitId = this.getString(R.string.admob_wa_stickers_interstitial);
      final class OnAdLoaded extends db.f_2 implements cb.l_2 {
         public OnAdLoaded() {
            super(1);
         }

         @Override
         public Object b(Object loaded) {
            c5.a_2 ad = (c5.a_2) loaded;
            StickersMainActivity activity = StickersMainActivity.this;
            activity.interstitialAd = ad;
            ad.b(new StickersInterstitialListener(activity));
            return n_2.a;
         }
      }
      AdUtils.loadInterstitial(this, "admob_wa_stickers_interstitial", adUnitId, new OnAdLoaded(), new InterstitialAdAction(source, this));
   }

   /**
    * The tab lookups below only find tabs once setupWithViewPager has created them from the
    * adapter, so that call must come first. Any exception is printed and swallowed, leaving the
    * pager partly set up.
    */
   public final void setupTabs() {
      try {
         FragmentManager fragmentManager = this.q();
         StickersPagerAdapter adapter = new StickersPagerAdapter(fragmentManager, 0);
         adapter.p();
         ((ViewPager) this.findViewById(R.id.viewPagerMain)).setAdapter(adapter);
         ((ViewPager) this.findViewById(R.id.viewPagerMain)).setOffscreenPageLimit(2);
         ((ViewPager) this.findViewById(R.id.viewPagerMain)).b(new ViewPager.i_2() {
            @Override
            public void a(int position, float offset, int offsetPixels) {
            }

            @Override
            public void b(int state) {
            }

            @Override
            public void c(int position) {
               RelativeLayout searchLayout;
               int visibility;
               // The search bar is hidden on page 1 only and shown on every other page.
               if (position == 1) {
                  searchLayout = (RelativeLayout) StickersMainActivity.this.findViewById(R.id.rlSearch);
                  visibility = 8;
               } else {
                  searchLayout = (RelativeLayout) StickersMainActivity.this.findViewById(R.id.rlSearch);
                  visibility = 0;
               }

               searchLayout.setVisibility(visibility);
            }
         });
         ((TabLayout) this.findViewById(R.id.tabLayoutMain)).setupWithViewPager((ViewPager) this.findViewById(R.id.viewPagerMain));
         TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabLayoutMain);
         TabBadgeListener badgeListener = new TabBadgeListener();
         if (!tabLayout.U.contains(badgeListener)) {
            tabLayout.U.add(badgeListener);
         }
         TabLayout.Tab allTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).g(0);
         if (allTab != null) {
            allTab.b(this.getString(R.string.text_all_stickets));
         }

         TabLayout.Tab categoriesTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).g(1);
         if (categoriesTab != null) {
            categoriesTab.b(this.getString(R.string.text_categories));
         }

         TabLayout.Tab newTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).g(2);
         if (newTab != null) {
            // Tab 2 gets a custom layout instead of a text title, and its badge is looked up from
            // that layout.
            newTab.a(R.layout.layout_new_stickers_custom_tab);
         }

         TabLayout.Tab badgeTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).g(2);
         // The badge stays null when the tab or its custom view is absent, and every later use
         // checks for that.
         ImageView badge = null;
         if (badgeTab != null) {
            View customView = badgeTab.e;
            if (customView != null) {
               badge = (ImageView) customView.findViewById(R.id.ivTabBadge);
            }
         }

         // The badge is shown only while newStickers is non-empty. An empty list hides it.
         if (this.getMainViewModel().newStickers.size() > 0) {
            if (badge != null) {
               badge.setVisibility(0);
            }
         } else if (badge != null) {
            badge.setVisibility(8);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request code 200 is handled; -1 is RESULT_OK and 0 is RESULT_CANCELED. A cancel with
      // no data shows the dialog under the "sticker_pack_not_added" tag.
      if (requestCode == 200 && resultCode == -1) {
         this.getStickersViewModel().getStickerAddSuccess().i(Boolean.TRUE);
      }

      if (requestCode == 200 && resultCode == 0) {
         if (data != null) {
            data.getStringExtra("validation_error");
         } else {
            (new DetailStickerActivity.UpdateWhatsAppDialogFragment()).E0(this.q(), "sticker_pack_not_added");
         }
      }

   }

   @Override
   public void onBackPressed() {
      // While an ad is held, back is passed to it instead of the else branch.
      c5.a_2 ad = this.interstitialAd;
      if (ad != null) {
         if (ad != null) {
            ad.d(this);
         }
      } else {
         t.b();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_stickers_main);
      ImageView backIcon = (ImageView) this.findViewById(R.id.main_back_icon);
      if (backIcon != null) {
         backIcon.setOnClickListener(new BackClickListener(this));
      }

      ((RelativeLayout) this.findViewById(R.id.rlSearch)).setOnClickListener(new ClickHandler(this));
      // Ads are checked before any sticker data starts loading.
      this.checkForAds();
      // A new job is made on every creation and cancelled in onDestroy, so coroutines in this
      // scope stop with the activity.
      this.job = d.a_2.a(null, 1, null);
      ((ProgressBar) this.findViewById(R.id.pbLoader)).setVisibility(0);
      // Keep the stickers query synced, then register the data listener on it
      l_2 syncedQuery = this.getStickersViewModel().getDataRepo().getStickersQuery();
      // keepSynced is refused for .info paths and throws before anything is queued.
      if (!syncedQuery.b.isEmpty() && syncedQuery.b.w().equals(d9.b_2.s)) {
         throw new q8.b_2("Can't call keepSynced() on .info paths.");
      }
      syncedQuery.a.l(new k_2(syncedQuery, true));
      l_2 query = this.getStickersViewModel().getDataRepo().getStickersQuery();
      StickersDataListener dataListener = new StickersDataListener(this);
      // The registration is filed under its own key. For non-default query params it is also filed
      // under the default-params key. All of this happens under the manager's lock, and it must
      // have no manager yet before being bound.
      m0_2 registration = new m0_2(query.a, dataListener, new j_2(query.b, query.c));
      p0_2 registrationManager = p0_2.b;
      synchronized (registrationManager.a) {
         List<f_2> registrations = registrationManager.a.get(registration);
         if (registrations == null) {
            registrations = new ArrayList<>();
            registrationManager.a.put(registration, registrations);
         }
         registrations.add(registration);
         if (!registration.e().c()) {
            f_2 defaultRegistration = registration.a(j_2.a(registration.e().a));
            List<f_2> defaultRegistrations = registrationManager.a.get(defaultRegistration);
            if (defaultRegistrations == null) {
               defaultRegistrations = new ArrayList<>();
               registrationManager.a.put(defaultRegistration, defaultRegistrations);
            }
            defaultRegistrations.add(registration);
         }
         registration.c = true;
         y8.j_2.b(!registration.g(), "");
         y8.j_2.b(registration.b == null, "");
         registration.b = registrationManager;
      }
      // The listener is added only after the bookkeeping above is complete.
      query.a.l(new q8.j_2(query, registration));
      // This observes stickersState with this activity as the lifecycle owner.
      this.getMainViewModel().repository.stickersState.e(this, new CallbackDispatcher(this));
   }

   @Override
   public va.f_2 u() {
      // The context combines the dispatcher, this activity's job and the logging exception
      // handler.
      va.a_2 mainDispatcher = mb.l_2.a;
      return mainDispatcher.plus(this.job).plus(this.exceptionHandler);
   }

   @Override
   public void onDestroy() {
      // The job is cancelled before super.onDestroy, so no coroutine outlives the activity.
      d1_2.a_2.a(this.job, null, 1, null);
      super.onDestroy();
   }
}
