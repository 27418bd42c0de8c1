/*
 * Shows web.whatsapp.com in a WebView with JavaScript, DOM storage, zoom and a fixed Firefox
 * user-agent string, and records host-lookup or connection failures as a WebViewError flag in the
 * view model's repository. onCreate sets the layout and menu click, runs the ad check and starts
 * the page load, then attaches observers to the repository's internet state. A NetworkReceiver is
 * registered from onResume to onPause. The interstitial works as in the garvelia screen: a loaded
 * ad is kept in interstitialAd, shown on back press and cleared by WhatsAppWebAdCallback, and
 * dismissing it finishes the activity.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb;

import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.callbacks.DispatchListener;
import app.clicks.ClickHandler;
import connectivity.NetworkReceiver;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.LazyKt;

import observers.WebActivityObserver;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.viewmodels.WhatsAppWebViewModel;

public final class WhatsAppWebActivity extends AppCompatActivity {
   public boolean adRequested;
   public InterstitialAd interstitialAd;
   public final Lazy viewModel = LazyKt.lazy(new ViewModelProvider(this, null, null));

   public final WhatsAppWebViewModel getViewModel() {
      return (WhatsAppWebViewModel)this.viewModel.getValue();
   }

   /**
    * Every findViewById here returns the same webview, so all the settings land on one WebView.
    * The plain WebViewClient set first is replaced by the anonymous one set below.
    */
   public final void loadWebView() {
      WebView webView = (WebView)findViewById(R.id.webview);

      WebSettings webSettings = ((WebView)findViewById(R.id.webview)).getSettings();

      webSettings.setJavaScriptEnabled(true);
      webSettings=((WebView)findViewById(R.id.webview)).getSettings();
      webSettings.setUseWideViewPort(true);
      WebView webView2 = (WebView)findViewById(R.id.webview);

      webView2.setWebViewClient(new WebViewClient());
      webSettings = ((WebView)findViewById(R.id.webview)).getSettings();
      // Sent on every request from this WebView in place of its default agent string.
      webSettings.setUserAgentString("Mozilla/5.0 (Linux; Win64; x64; rv:46.0) Gecko/20100101 Firefox/68.0");
      WebSettings webSettings2 = ((WebView)findViewById(R.id.webview)).getSettings();

      webSettings2.setDomStorageEnabled(true);
      WebSettings webSettings3 = ((WebView)findViewById(R.id.webview)).getSettings();

      webSettings3.setNeedInitialFocus(true);
      webSettings3 = ((WebView)findViewById(R.id.webview)).getSettings();
      webSettings3.setLoadWithOverviewMode(true);
      webSettings3 = ((WebView)findViewById(R.id.webview)).getSettings();
      webSettings3.setBuiltInZoomControls(true);
      WebView webView3 = (WebView)findViewById(R.id.webview);

      // 100 sets the initial zoom to 100 percent.
      webView3.setInitialScale(100);
      WebView webView4 = (WebView)findViewById(R.id.webview);
      if (webView4 != null) {
         webView4.setWebViewClient((WebViewClient)(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
               super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
               super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
               // connection or host lookup failure
               if (errorCode == -6 || errorCode == -2) {
                  // The flag is only ever written as true; nothing in this class clears it.
                  WhatsAppWebActivity.this.getViewModel().getDataRepository().putBoolean("WebViewError", true);
               }

               super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // From API 23, WebView calls this overload, for subresources as well as the page. Not
            // calling super keeps the base class from also routing main-frame errors to the older
            // overload.
            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest webRequest, WebResourceError error) {
               if (error.getErrorCode() == -6 || error.getErrorCode() == -2) {
                  WhatsAppWebActivity.this.getViewModel().getDataRepository().putBoolean("WebViewError", true);
               }

            }
         }));
      }

      // Requested last, once JavaScript, DOM storage, the user agent and the client are set.
      webView.loadUrl("https://web.whatsapp.com/");
   }

   /**
    * Loads the page again, as WebActivityObserver asks once the network is back after a failed load.
    */
   public final void reloadWebView() {
      ((WebView)findViewById(R.id.webview)).reload();
   }

   /**
    * Marks the request and loads the interstitial under the admob_wa_web_interstitial unit. The
    * load handler stores the ad and attaches WhatsAppWebAdCallback, which clears it after showing.
    */
   public final void showInterstitialAd(int requestType) {
      adRequested = true;
      String adUnitId = this.getString(R.string.admob_wa_web_interstitial);
      final class OnAdLoaded extends Lambda implements Function1 {
         OnAdLoaded() {
            super(1);
         }

         @Override
         public Object invoke(Object loaded) {
            InterstitialAd ad = (InterstitialAd)loaded;
            WhatsAppWebActivity.this.interstitialAd = ad;
            ad.setFullScreenContentCallback(new WhatsAppWebAdCallback(WhatsAppWebActivity.this));
            return Unit.INSTANCE;
         }
      }
      KotlinUtilityKt.loadAd(this, "admob_wa_web_interstitial", adUnitId, new OnAdLoaded(), new ShowAdAction(requestType, this));
   }

   /**
    * Called from onCreate. Premium users, or a device that is offline then, register no observer;
    * otherwise a WebActivityObserver built with 1 watches the back-press interstitial details.
    */
   public final void checkForAds() {
      if (!this.getViewModel().getIsPremium() && NetworkUtils.isConnected(this)) {
         Log.e("waweb_interstitial", "checkForAds");
         this.getViewModel().getMainBackPressInterstialValue().observe(this, new WebActivityObserver(this, 1));
      } else {
         Log.e("waweb_interstitial", "checkForAds");
      }

   }

   /**
    * When an ad is loaded and the activity is not finishing, the press shows the ad instead of
    * leaving; dismissing the ad then finishes the activity.
    */
   @Override
   public void onBackPressed() {
      InterstitialAd ad;
      if (interstitialAd != null) {
         if (!isFinishing()) {
            ad = interstitialAd;
            if (ad != null) {
               ad.show(this);
            }
         }
      } else {
         // no ad loaded: default back handling
         super.onBackPressed();
      }
   }

   /**
    * checkForAds runs before loadWebView. Both observers are bound to this lifecycle, so they
    * receive values only while the activity is started.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_whats_app_web);
      ((ImageView)findViewById(R.id.status_menu_icon)).setOnClickListener(new ClickHandler(this));
      checkForAds();
      loadWebView();
      getViewModel().getDataRepository().internetState.observe(this, new WebActivityObserver(this, 0));
      getViewModel().getIsInternet().observe(this, new DispatchListener(this));
   }

   /** Registered while this screen is in front, as Home does, so the observers above hear of the network. */
   private final NetworkReceiver networkReceiver = new NetworkReceiver();

   /**
    * Registering here and unregistering in onPause gives one registration per visible period.
    * Unregistering a receiver that is not registered throws IllegalArgumentException, so the two
    * calls must stay paired.
    */
   @Override
   protected void onResume() {
      super.onResume();
      registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
   }

   @Override
   protected void onPause() {
      super.onPause();
      unregisterReceiver(networkReceiver);
   }
}
