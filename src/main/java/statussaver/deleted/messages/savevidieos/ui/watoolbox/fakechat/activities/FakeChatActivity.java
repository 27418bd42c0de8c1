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

import app.function.l_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import appcompat.h_2;

import app.callbacks.DispatchListener;

import app.util.f_2;

import app.util2.b_2;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;

import app.listeners.ClickHandler;

import app.stickers.StickersPagerAdapter;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

import ta.d_2;
import ta.n_2;

/**
 * Host screen for the chat, status and calls tabs. On back it shows a held interstitial first;
 * otherwise it clears the selected chat and leaves.
 */
public final class FakeChatActivity extends h_2 {
  public static final int DEFAULT_VALUE = 0;
  public final d_2 sharedViewModel = b_2.b(new ChatSharedViewModelProvider(this, null, null));
  public c5.a_2 interstitialAd;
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
    // Runs before the try block, so a failure while building the pager cannot skip the ad check.
    checkForAds();

    try {
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
      StickersPagerAdapter pagerAdapter = new StickersPagerAdapter(supportFragmentManager, 1);
      pagerAdapter.initFragments();
      ((ViewPager)findViewById(R.id.viewPagerMain)).setAdapter(pagerAdapter);
      ((ViewPager)findViewById(R.id.viewPagerMain)).setOffscreenPageLimit(2);
      ((ViewPager)findViewById(R.id.viewPagerMain)).b(
          new EmptyPageChangeListener());
      ((TabLayout)findViewById(R.id.tabLayoutMain)).setupWithViewPager(
          (ViewPager)findViewById(R.id.viewPagerMain));
      TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLayoutMain);
      FakeChatTabListener tabListener = new FakeChatTabListener(this);
      // registers the tab selection listener only once
      if (!tabLayout.U.contains(tabListener)) {
        tabLayout.U.add(tabListener);
      }
      // A tab lookup past the tab count returns null; such a tab is left without a title.
      TabLayout.g_2 tab = ((TabLayout)findViewById(R.id.tabLayoutMain)).g(0);
      if (tab != null) {
        tab.b(this.getString(R.string.text_chats));
      }

      tab = ((TabLayout)findViewById(R.id.tabLayoutMain)).g(1);
      if (tab != null) {
        tab.b(this.getString(R.string.text_status));
      }

      tab = ((TabLayout)findViewById(R.id.tabLayoutMain)).g(2);
      if (tab != null) {
        tab.b(this.getString(R.string.text_calls));
      }
    } catch (Exception e) {
      // Pager and tab setup failures are only printed, so the disclaimer dialog below is still
      // shown.
      e.printStackTrace();
    }

    // The disclaimer is built and shown on every creation, including after a configuration change,
    // because savedInstanceState is not checked here.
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
    getSharedViewModel().getCallsDetails().e(this, new DispatchListener(this));
    getSharedViewModel().getIsInternet().e(this, new FakeChatObserver(this, 0));
  }


  @Override
  public void onBackPressed() {
    // While an ad is held, back only shows it, and InterstitialAdCallback finishes the activity
    // later. If the activity is already finishing, the press does nothing.
    if (this.interstitialAd != null) {
      if (!this.isFinishing()) {
        c5.a_2 ad = this.interstitialAd;
        if (ad != null) {
          ad.d(this);
        }
      }
    } else {
      getSharedViewModel().getSelectedChatItem().i(null);
      t.b();
    }
  }

  public final FakeChatSharedViewModel getSharedViewModel() {
    return (FakeChatSharedViewModel)sharedViewModel.getValue();
  }

 public final void loadInterstitial(int kind) {
    // The flag is set before the load starts, so it stays true even if no ad ever arrives. kind is
    // only passed on to InterstitialLoadAction.
    this.interstitialRequested = true;
    String adUnitId = this.getString(R.string.admob_fakechat_interstitial);
    Intrinsics.checkNotNullExpressionValue(adUnitId, "getString(R.string.admob_fakechat_interstitial)");
    // keeps the loaded ad and attaches the full screen callback to it
    final class AdLoadedHandler extends f_2 implements l_2 {
      @Override
      public Object b(Object result) {
        c5.a_2 ad = (c5.a_2) result;
        Intrinsics.checkNotNullParameter(ad, "it");
        FakeChatActivity activity = FakeChatActivity.this;
        activity.interstitialAd = ad;
        ad.b(new InterstitialAdCallback(activity));
        return n_2.a;
      }

      AdLoadedHandler() {
        super(1);
      }
    }
    KotlinUtilityKt.loadAd(this, "admob_fakechat_interstitial", adUnitId,
        new AdLoadedHandler(), new InterstitialLoadAction(kind, this));
  }

 public final void checkForAds() {
    // Ads are requested only for non-premium users who have a connection when this runs.
    if (!getSharedViewModel().getIsPremium() && NetworkUtils.isConnected(this)) {
      Log.e("fakechat_interstitial", "checkForAds");
      getSharedViewModel().getMainBackPressInterstialValue().e(this, new FakeChatObserver(this, 1));
    } else {
      Log.e("fakechat_interstitial", "request not sent, premium or internet off");
    }
  }
}
