/*
 * Screen that lets the user pick WhatsApp or WhatsApp Business and holds a switch stored as
 * isCameraOverLayEnabled, tied to the CameraAccessibilityService and, from API 23, the
 * draw-over-apps permission. onCreate restores the switch and the saved choice from
 * PreferenceStore, wires listeners and starts the ad check. onResume and onActivityResult re-read
 * both permissions, and onActivityResult opens the chosen app once both hold. The view model
 * supplies the premium flag and LiveData for internet state and back-press ad details.
 * interstitialAd is set by showInterstitialAd's load handler and cleared by WalkAndTalkAdCallback,
 * which finishes the screen when a shown ad is dismissed.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchListener;
import app.clicks.ClickHandler;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function1;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;
import app.ads2.PreferenceStore;

import app.home.SwitchCheckListener;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.LazyKt;

import app.garvelia.ui.WalkAndTalkRadioListener;
import gallery.MediaRepositoryProvider;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.viewmodels.GarveLiaViewModel;
import statussaver.deleted.messages.savevidieos.services.CameraAccessibilityService;

import kotlin.text.StringsKt;

public final class WalkAndTalkActivity extends AppCompatActivity {
   /** The value callers read as the walk-and-talk default (the first messenger build). */
   public static final int DEFAULT_VALUE = 0;
   public int overlayRequestCode = 2323;
   public boolean adRequested;
   /**
    * Set by the load handler in showInterstitialAd and cleared by WalkAndTalkAdCallback when the
    * ad shows or fails to show; while it is null, back presses take the default route.
    */
   public InterstitialAd interstitialAd;
   public final Lazy preferences = LazyKt.lazy(new MediaRepositoryProvider(this, null, null));
   public final Lazy viewModel = LazyKt.lazy(new ViewModelProvider(this, null, null));

   public final void launchWhatsApp() {
      String packageName = "com.whatsapp";
      // Written before the install check, so it is true even when only the toast appears; onResume
      // sets it back to false.
      this.getPreferences().saveBoolean("WhatsAppOpenFromWC", true);
      String appName = this.getString(R.string.whatsapp);
      if (((RadioButton)this.findViewById(R.id.rbWAB)).isChecked()) {
         packageName = "com.whatsapp.w4b";
         appName = this.getString(R.string.whatsapp_business);
      }

      boolean installed = false;

      boolean found;
      // found is true only when getPackageInfo returns normally; an exception, such as the package
      // being absent, leaves it false.
      label31: {
         try {
            this.getPackageManager().getPackageInfo(packageName, 0);
         } catch (Exception exception) {
            found = installed;
            break label31;
         }

         found = true;
      }

      if (found) {
         Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
         launchIntent.addFlags(268435456);
         this.startActivity(launchIntent);
      } else {
         Toast.makeText(this, appName + " is not installed on this device", Toast.LENGTH_LONG).show();
      }

   }

   public final PreferenceStore getPreferences() {
      return (PreferenceStore)this.preferences.getValue();
   }

   public final GarveLiaViewModel getViewModel() {
      return (GarveLiaViewModel)this.viewModel.getValue();
   }

   /**
    * Every request and result code is handled alike by re-reading both permissions. This runs
    * before onResume on return, and onResume then updates the icon and flags.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      boolean accsEnabled = this.isAccessibilityServiceEnabled(CameraAccessibilityService.class);
      // below API 23 the overlay permission is granted at install time
      boolean overlayEnabled = true;
      if (Build.VERSION.SDK_INT >= 23) {
         overlayEnabled = Settings.canDrawOverlays(this);
      }

      if (!accsEnabled) {
         ((Switch)this.findViewById(R.id.switchEnable)).setChecked(false);
      }

      if (overlayEnabled && accsEnabled) {
         this.launchWhatsApp();
      }

   }

   /**
    * When an ad is loaded, the press shows it instead of leaving, and dismissing the ad finishes
    * the activity; while the activity is finishing, such a press does nothing.
    */
   @Override
   public void onBackPressed() {
      InterstitialAd ad;
      if (interstitialAd != null) {
         if (!isFinishing()) {
            ad = this.interstitialAd;
            if (ad != null) {
               ad.show(this);
            }
         }
      } else {
         // no ad loaded: default back handling
         super.onBackPressed();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_walk_and_talk);
      // Restored before the switch listener is attached below, so this setChecked does not reach
      // SwitchCheckListener.
      boolean isOverlayEnabled = this.getPreferences().preferences.getBoolean("isCameraOverLayEnabled", false);
      ((Switch)this.findViewById(R.id.switchEnable)).setChecked(isOverlayEnabled);
      ((ImageView)this.findViewById(R.id.main_back_icon)).setOnClickListener(new app.listeners.ClickHandler(this));
      ((ImageView)this.findViewById(R.id.ivSelectedWA)).setOnClickListener(new ClickHandler(this));
      ((Switch)this.findViewById(R.id.switchEnable)).setOnCheckedChangeListener(new SwitchCheckListener(this));
      ((RadioGroup)this.findViewById(R.id.rgWA)).setOnCheckedChangeListener(new WalkAndTalkRadioListener(this));
      // A stored 1 checks rbWA and 2 checks rbWAB; other values, including the default 0, keep the
      // layout's selection. The rgWA listener is already attached, so a restored choice reaches
      // WalkAndTalkRadioListener.
      if (this.getPreferences().preferences.getInt("lastSelectedWA", 0) == 1) {
         ((RadioButton)this.findViewById(R.id.rbWA)).setChecked(true);
      } else if (this.getPreferences().preferences.getInt("lastSelectedWA", 0) == 2) {
         ((RadioButton)this.findViewById(R.id.rbWAB)).setChecked(true);
      }

      this.checkForAds();
      // Lifecycle-bound, so DispatchListener gets internet updates only while this activity is
      // started.
      this.getViewModel().getIsInternet().observe(this, new DispatchListener(this));
   }

   @Override
   public void onResume() {
      this.getPreferences().saveBoolean("WhatsAppOpenFromWC", false);
      boolean accsEnabled = this.isAccessibilityServiceEnabled(CameraAccessibilityService.class);
      // below API 23 the overlay permission is granted at install time
      boolean overlayEnabled = true;
      if (!accsEnabled) {
         ((Switch)this.findViewById(R.id.switchEnable)).setChecked(false);
      }

      if (Build.VERSION.SDK_INT >= 23) {
         overlayEnabled = Settings.canDrawOverlays(this);
      }

      if (overlayEnabled && accsEnabled) {
         ((ImageView)this.findViewById(R.id.ivSelectedWA)).setImageResource(R.drawable.ic_selected_wa);
         this.getPreferences().saveBoolean("isOverLayGranted", true);
         // A pending permisionNotSet is consumed once both permissions hold: the switch is turned
         // on, the flag is cleared and isCameraOverLayEnabled is saved as true. If the switch was
         // off, SwitchCheckListener sees this change.
         if (this.getPreferences().preferences.getBoolean("permisionNotSet", false)) {
            ((Switch)this.findViewById(R.id.switchEnable)).setChecked(true);
            this.getPreferences().saveBoolean("permisionNotSet", false);
            this.getPreferences().saveBoolean("isCameraOverLayEnabled", true);
         }
      } else {
         ((ImageView)this.findViewById(R.id.ivSelectedWA)).setImageResource(R.drawable.ic_unselected_wa);
      }

      super.onResume();
   }

   /**
    * Searches the colon-separated enabled_accessibility_services setting, case-sensitively, for
    * this app's package name, a slash and the service's full class name, for example ending in
    * /statussaver.deleted.messages.savevidieos.services.CameraAccessibilityService. A null setting
    * gives false.
    */
   public final boolean isAccessibilityServiceEnabled(Class<?> serviceClass) {
      String prefString = Settings.Secure.getString(this.getContentResolver(), "enabled_accessibility_services");
      if (prefString == null) {
         return false;
      } else {
         return StringsKt.contains(prefString, this.getPackageName() + "/" + serviceClass.getName(), false);
      }
   }

   public final void showInterstitialAd(int requestType) {
      adRequested = true;
      String adUnitId = this.getString(R.string.admob_garvelia_interstitial);
      final class OnAdLoaded extends Lambda implements Function1 {
         OnAdLoaded() {
            super(1);
         }

         @Override
         public Object invoke(Object loaded) {
            InterstitialAd ad = (InterstitialAd)loaded;
            // Storing the ad arms onBackPressed. The callback set next clears it after the ad
            // shows or fails, and finishes the activity when the ad is dismissed.
            WalkAndTalkActivity.this.interstitialAd = ad;
            ad.setFullScreenContentCallback(new WalkAndTalkAdCallback(WalkAndTalkActivity.this));
            return Unit.INSTANCE;
         }
      }
      KotlinUtilityKt.loadAd(this, "admob_garvelia_interstitial", adUnitId, new OnAdLoaded(), new ShowAdAction(requestType, this));
   }

   /**
    * Called from onCreate. Premium users, or a device that is offline at that moment, register no
    * observer; otherwise CallbackDispatcher observes the back-press interstitial details.
    */
   public final void checkForAds() {
      if (!this.getViewModel().getIsPremium() && NetworkUtils.isConnected(this)) {
         Log.e("walkchat_interstitial", "checkForAds");
         this.getViewModel().getMainBackPressInterstialValue().observe(this, new CallbackDispatcher(this));
      } else {
         Log.e("walkchat_interstitial", "request not sent, premium or internet off");
      }

   }
}
