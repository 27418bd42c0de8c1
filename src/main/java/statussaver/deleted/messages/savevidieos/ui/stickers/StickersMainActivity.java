/*
 * Hosts the sticker browser. onCreate registers a Firebase value listener on the stickers query,
 * and when data arrives onStickersLoaded stores the packs in StickersViewModel2, swaps the loader
 * for the content and builds a three-tab ViewPager. Two view models come lazily from Koin through
 * the provider lambdas. Interstitial ads are sought only when the purchased flag is off and a
 * network is available; a loaded ad is kept in interstitialAd and shown on back press, after which
 * StickersInterstitialListener finishes the activity. The coroutine scope combines the main
 * dispatcher, a Job created in onCreate and cancelled in onDestroy, and a logging exception
 * handler.
 */
package statussaver.deleted.messages.savevidieos.ui.stickers;

import com.google.firebase.database.Query;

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

import app.clicks.ClickHandler;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineExceptionHandler;


import app.stickers.StickersViewModel2;
import app.stickers.StickersDataListener;
import app.stickers.StickersPagerAdapter;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.stickers.detailstickers.DetailStickerActivity;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import java.util.concurrent.CancellationException;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;


public final class StickersMainActivity extends AppCompatActivity implements CoroutineScope {
   public static final int NONE;
   /**
    * Set by the load callback in loadInterstitialAd and cleared by StickersInterstitialListener
    * once shown; while it is non-null, a back press shows the ad instead of leaving.
    */
   public InterstitialAd interstitialAd;
   public boolean interstitialRequested;
   /**
    * Parent of coroutines launched in this scope; it is assigned in onCreate and cancelled in
    * onDestroy, so getCoroutineContext needs onCreate to have run first.
    */
   public Job job;
   /**
    * Each view model resolves on the first getValue and is then cached by the lazy, so each Koin
    * lookup runs at most once per activity instance.
    */
   private final kotlin.Lazy mainViewModel = LazyKt.lazy(new MainViewModelProvider(this, null, null));
   private final kotlin.Lazy stickersViewModel = LazyKt.lazy(new StickersViewModelProvider(this, null, null));
   public final CoroutineExceptionHandler exceptionHandler;
   /**
    * Kept together with stickersDataListener so that onDestroy can unregister the same listener
    * from the same query.
    */
   private Query stickersQuery;
   private StickersDataListener stickersDataListener;

   static {
      NONE = 0;
   }

   public StickersMainActivity() {
      CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
      this.exceptionHandler = new ExceptionHandler(key);
   }

   /**
    * Static entry that takes the activity explicitly and receives the loaded pack list. An
    * exception at any step is printed and swallowed, leaving whichever views were already toggled.
    */
   public static final void onStickersLoaded(StickersMainActivity activity, ArrayList stickers) {
      try {
         StickersViewModel2 viewModel = activity.getMainViewModel();
         viewModel.packs = stickers;
         ((ProgressBar) activity.findViewById(R.id.pbLoader)).setVisibility(View.GONE);
         ((LinearLayout) activity.findViewById(R.id.main_stickers_recycler)).setVisibility(View.VISIBLE);
         activity.setupTabs();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void checkForAds() {
      // Both checks must pass: the purchased flag read from the repository must be false and a
      // network must be available. Otherwise nothing is observed and no ad request starts from
      // here.
      if (!FlagReader.readFlag(this.getMainViewModel().repository, "purchased") && NetworkUtils.isNetworkAvailable(this)) {
         Log.e("stickers_interstitial", "checkForAds");
         this.getMainViewModel().repository.adsState.observe(this, new DispatchListener(this));
      } else {
         Log.e("stickers_interstitial", "request not sent, premium or internet off");
      }

   }

   public final StickersViewModel2 getMainViewModel() {
      return (StickersViewModel2) this.mainViewModel.getValue();
   }

   public final StickersViewModel getStickersViewModel() {
      return (StickersViewModel) this.stickersViewModel.getValue();
   }

   /**
    * Marks a request as started, then hands the ad unit id from resources to loadAd with two
    * callbacks: OnAdLoaded, which stores the ad and attaches the listener, and an
    * InterstitialAdAction carrying source.
    */
   public final void loadInterstitialAd(int source) {
      this.interstitialRequested = true;
      String adUnitId = this.getString(R.string.admob_wa_stickers_interstitial);
      final class OnAdLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         public OnAdLoaded() {
            super(1);
         }

         @Override
         public Object invoke(Object loaded) {
            InterstitialAd ad = (InterstitialAd) loaded;
            StickersMainActivity activity = StickersMainActivity.this;
            // Storing the ad here is what makes onBackPressed show it. The listener attached next
            // clears this field once the ad is shown and finishes the activity when the ad is
            // dismissed.
            activity.interstitialAd = ad;
            ad.setFullScreenContentCallback(new StickersInterstitialListener(activity));
            return Unit.INSTANCE;
         }
      }
      KotlinUtilityKt.loadAd(this, "admob_wa_stickers_interstitial", adUnitId, new OnAdLoaded(), new InterstitialAdAction(source, this));
   }

   /**
    * Builds the pager and its tabs; any exception is printed and the method returns with whatever
    * setup had already been done.
    */
   public final void setupTabs() {
      try {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         StickersPagerAdapter adapter = new StickersPagerAdapter(fragmentManager, 0);
         adapter.initFragments();
         ((ViewPager) this.findViewById(R.id.viewPagerMain)).setAdapter(adapter);
         ((ViewPager) this.findViewById(R.id.viewPagerMain)).setOffscreenPageLimit(2);
         ((ViewPager) this.findViewById(R.id.viewPagerMain)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
               RelativeLayout searchLayout;
               int visibility;
               // Page 1 hides the search bar (8 is View.GONE) and every other page shows it (0 is
               // View.VISIBLE), so leaving page 1 restores the bar.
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
         // Tabs exist only after setupWithViewPager has created them from the adapter, so these
         // lookups must follow it. getTabAt returns null for a missing position, hence the null
         // checks.
         TabLayout tabLayout = (TabLayout) this.findViewById(R.id.tabLayoutMain);
         TabBadgeListener badgeListener = new TabBadgeListener();
         tabLayout.addOnTabSelectedListener(badgeListener);
         TabLayout.Tab allTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).getTabAt(0);
         if (allTab != null) {
            allTab.setText(this.getString(R.string.text_all_stickets));
         }

         TabLayout.Tab categoriesTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).getTabAt(1);
         if (categoriesTab != null) {
            categoriesTab.setText(this.getString(R.string.text_categories));
         }

         // Tab 2 gets its custom layout first, because the badge ImageView is read from that
         // custom view just below.
         TabLayout.Tab newTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).getTabAt(2);
         if (newTab != null) {
            newTab.setCustomView(R.layout.layout_new_stickers_custom_tab);
         }

         TabLayout.Tab badgeTab = ((TabLayout) this.findViewById(R.id.tabLayoutMain)).getTabAt(2);
         ImageView badge = null;
         if (badgeTab != null) {
            View customView = badgeTab.getCustomView();
            if (customView != null) {
               badge = (ImageView) customView.findViewById(R.id.ivTabBadge);
            }
         }

         // The badge is shown when filteredPacks has any entry, e.g. size 3 gives VISIBLE and size
         // 0 gives GONE. TabBadgeListener hides it again when tab 2 is selected.
         if (this.getMainViewModel().filteredPacks.size() > 0) {
            if (badge != null) {
               badge.setVisibility(View.VISIBLE);
            }
         } else if (badge != null) {
            badge.setVisibility(View.GONE);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 200 with RESULT_OK (-1) reports success by setting the stickers view model's
      // stickerAddSuccess value to true.
      if (requestCode == 200 && resultCode == -1) {
         this.getStickersViewModel().getStickerAddSuccess().setValue(Boolean.TRUE);
      }

      // With RESULT_CANCELED (0) and no data intent, the update dialog is shown under the tag
      // sticker_pack_not_added. With data present, only the validation_error extra is read.
      if (requestCode == 200 && resultCode == 0) {
         if (data != null) {
            data.getStringExtra("validation_error");
         } else {
            (new DetailStickerActivity.UpdateWhatsAppDialogFragment()).show(this.getSupportFragmentManager(), "sticker_pack_not_added");
         }
      }

   }

   @Override
   public void onBackPressed() {
      // The ad replaces normal back navigation. StickersInterstitialListener clears interstitialAd
      // on show and finishes the activity when the ad closes or fails, so a later back press goes
      // to super.
      InterstitialAd ad = this.interstitialAd;
      if (ad != null) {
         if (ad != null) {
            ad.show(this);
         }
      } else {
         super.onBackPressed();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_stickers_main);
      ImageView backIcon = (ImageView) this.findViewById(R.id.main_back_icon);
      if (backIcon != null) {
         backIcon.setOnClickListener(new app.listeners.ClickHandler(this));
      }

      ((RelativeLayout) this.findViewById(R.id.rlSearch)).setOnClickListener(new ClickHandler(this));
      this.checkForAds();
      // getCoroutineContext reads job, so it has to exist before anything is launched in this
      // scope.
      this.job = JobKt.Job(null);
      ((ProgressBar) this.findViewById(R.id.pbLoader)).setVisibility(View.VISIBLE);
      // Keep the stickers query synced, then register the data listener on it
      Query syncedQuery = this.getStickersViewModel().getDataRepo().getStickersQuery();
      syncedQuery.keepSynced(true);
      Query query = this.getStickersViewModel().getDataRepo().getStickersQuery();
      // A value listener fires with the current data and again on each change. The query and
      // listener are stored so that onDestroy removes exactly this registration.
      StickersDataListener dataListener = new StickersDataListener(this);
      query.addValueEventListener(dataListener);
      this.stickersQuery = query;
      this.stickersDataListener = dataListener;
      // stickersState updates go to CallbackDispatcher, with this activity passed as the lifecycle
      // owner.
      this.getMainViewModel().repository.stickersState.observe(this, new CallbackDispatcher(this));
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      // Coroutines launched in this scope run on the main thread, are cancelled together with job,
      // and have uncaught failures logged by exceptionHandler.
      CoroutineContext mainDispatcher = Dispatchers.getMain();
      return mainDispatcher.plus(this.job).plus(this.exceptionHandler);
   }

   @Override
   public void onDestroy() {
      // Coroutines are cancelled first, then the Firebase listener is removed so that later data
      // changes no longer reach this destroyed activity; the null checks skip removal if
      // registration never happened.
      this.job.cancel((CancellationException) null);
      if (this.stickersQuery != null && this.stickersDataListener != null) {
         this.stickersQuery.removeEventListener(this.stickersDataListener);
      }
      super.onDestroy();
   }
}
