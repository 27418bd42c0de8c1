/*
 * Hosts the fake chat screen. onCreate wires the two action buttons, starts the ad check, fills a
 * three-tab pager (chats, status, calls) and shows a disclaimer dialog, then observes call details
 * and internet state from the shared view model. The interstitial path spans several methods:
 * checkForAds watches the back-press ad setting for non-premium, connected users, and
 * loadInterstitial stores a loaded ad with InterstitialAdCallback attached. onBackPressed shows
 * that ad when one is stored; otherwise it clears the selected chat item and goes back. The dialog
 * field is kept so onDestroy can dismiss it.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.fakechat.handlers.EmptyPageChangeListener;
import app.fakechat.handlers.FakeChatClickListener;
import app.fakechat.handlers.FakeChatObserver;
import app.fakechat.handlers.FakeChatTabListener;

import kotlin.jvm.functions.Function1;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.DispatchListener;

import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;

import app.listeners.ClickHandler;

import app.stickers.StickersPagerAdapter;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

import kotlin.Lazy;
import kotlin.Unit;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class FakeChatActivity extends AppCompatActivity {
  public static final int DEFAULT_VALUE = 0;
  public final Lazy sharedViewModel = LazyKt.lazy(new SharedViewModelProvider(this, null, null));
  /**
   * Set when an ad loads and cleared by InterstitialAdCallback once the ad shows or fails to show.
   * While it is set, a back press shows the ad instead of leaving.
   */
  public InterstitialAd interstitialAd;
  public boolean interstitialRequested;
  public Dialog dialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fake_chat);

    ((FloatingActionButton)findViewById(R.id.fabWA)).setOnClickListener(
        new FakeChatClickListener(this, 0));
    ((FloatingActionButton)findViewById(R.id.fabWACall)).setOnClickListener(
        new ClickHandler(this));
    // This runs before the try block, so the ad check happens even if pager setup fails.
    checkForAds();

    try {
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
      StickersPagerAdapter pagerAdapter = new StickersPagerAdapter(supportFragmentManager, 1);
      pagerAdapter.initFragments();
      ((ViewPager)findViewById(R.id.viewPagerMain)).setAdapter(pagerAdapter);
      ((ViewPager)findViewById(R.id.viewPagerMain)).setOffscreenPageLimit(2);
      ((ViewPager)findViewById(R.id.viewPagerMain)).addOnPageChangeListener(
          new EmptyPageChangeListener());
      ((TabLayout)findViewById(R.id.tabLayoutMain)).setupWithViewPager(
          (ViewPager)findViewById(R.id.viewPagerMain));
      TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLayoutMain);
      FakeChatTabListener tabListener = new FakeChatTabListener(this);
      // registers the tab selection listener only once
      tabLayout.addOnTabSelectedListener(tabListener);
      // Tabs are labelled after setupWithViewPager because that call rebuilds the tabs from the
      // adapter. Each null check skips a position the adapter did not supply.
      TabLayout.Tab tab = ((TabLayout)findViewById(R.id.tabLayoutMain)).getTabAt(0);
      if (tab != null) {
        tab.setText(this.getString(R.string.text_chats));
      }

      tab = ((TabLayout)findViewById(R.id.tabLayoutMain)).getTabAt(1);
      if (tab != null) {
        tab.setText(this.getString(R.string.text_status));
      }

      tab = ((TabLayout)findViewById(R.id.tabLayoutMain)).getTabAt(2);
      if (tab != null) {
        tab.setText(this.getString(R.string.text_calls));
      }
    } catch (Exception e) {
      // A failure in pager or tab setup is only logged, so the dialog and the observers below are
      // still set up.
      e.printStackTrace();
    }

    Dialog disclaimerDialog = new Dialog(this);
    this.dialog = disclaimerDialog;
    Intrinsics.checkNotNull(disclaimerDialog);
    disclaimerDialog.requestWindowFeature(1);
    disclaimerDialog = this.dialog;
    Intrinsics.checkNotNull(disclaimerDialog);
    disclaimerDialog.setContentView(R.layout.disclaimer_dialog);
    disclaimerDialog = this.dialog;
    Intrinsics.checkNotNull(disclaimerDialog);
    disclaimerDialog.getWindow().setBackgroundDrawableResource(17170445);
    disclaimerDialog = this.dialog;
    Intrinsics.checkNotNull(disclaimerDialog);
    View dismissView = disclaimerDialog.findViewById(R.id.btnDismiss);
    Intrinsics.checkNotNullExpressionValue(dismissView, "disclaimerDialog!!.findViewById(R.id.btnDismiss)");
    ((Button)dismissView).setOnClickListener(new FakeChatClickListener(this, 1));
    disclaimerDialog = this.dialog;
    Intrinsics.checkNotNull(disclaimerDialog);
    disclaimerDialog.show();
    // Both observers take this activity as lifecycle owner, so they stop receiving updates once it
    // is destroyed.
    getSharedViewModel().getCallsDetails().observe(this, new DispatchListener(this));
    getSharedViewModel().getIsInternet().observe(this, new FakeChatObserver(this, 0));
  }


  @Override
  protected void onDestroy() {
    if (this.dialog != null && this.dialog.isShowing()) {
      this.dialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // With an ad stored, the press only shows the ad and does not navigate. Leaving then happens
    // when InterstitialAdCallback finishes the activity on dismissal. If the activity is already
    // finishing, the press does nothing.
    if (this.interstitialAd != null) {
      if (!this.isFinishing()) {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
          ad.show(this);
        }
      }
    } else {
      getSharedViewModel().getSelectedChatItem().postValue(null);
      getOnBackPressedDispatcher().onBackPressed();
    }
  }

  public final FakeChatSharedViewModel getSharedViewModel() {
    return (FakeChatSharedViewModel)sharedViewModel.getValue();
  }

 /**
  * Passes the fakechat ad unit key and id to KotlinUtilityKt.loadAd with two callbacks:
  * AdLoadedHandler for a loaded ad, and an InterstitialLoadAction that carries kind.
  */
 public final void loadInterstitial(int kind) {
    this.interstitialRequested = true;
    String adUnitId = this.getString(R.string.admob_fakechat_interstitial);
    Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(R.string.admob_fakechat_interstitial)");
    // keeps the loaded ad and attaches the full screen callback to it
    final class AdLoadedHandler extends Lambda implements Function1 {
      @Override
      public Object invoke(Object result) {
        InterstitialAd ad = (InterstitialAd) result;
        Intrinsics.checkNotNullParameter(ad, "it");
        FakeChatActivity activity = FakeChatActivity.this;
        activity.interstitialAd = ad;
        // The callback clears interstitialAd once the ad shows or fails to show, and finishes this
        // activity when the ad is dismissed.
        ad.setFullScreenContentCallback(new InterstitialAdCallback(activity));
        return Unit.INSTANCE;
      }

      AdLoadedHandler() {
        super(1);
      }
    }
    KotlinUtilityKt.loadAd(this, "admob_fakechat_interstitial", adUnitId,
        new AdLoadedHandler(), new InterstitialLoadAction(kind, this));
  }

 /**
  * Premium status is checked before connectivity. Each qualifying call adds another observer on
  * the back-press ad setting, handled by FakeChatObserver in mode 1.
  */
 public final void checkForAds() {
    if (!getSharedViewModel().getIsPremium() && NetworkUtils.isConnected(this)) {
      Log.e("fakechat_interstitial", "checkForAds");
      getSharedViewModel().getMainBackPressInterstialValue().observe(this, new FakeChatObserver(this, 1));
    } else {
      Log.e("fakechat_interstitial", "request not sent, premium or internet off");
    }
  }
}
