/*
 * Full-screen player screen: it reads a MediaFileInfo from the intent and hands its path to an
 * AdLoader controller that plays it. It also switches the VideoView layout and ad visibility
 * between portrait and landscape. The "IsInLandscapedModed" preference is state shared by
 * onCreate, onConfigurationChanged and onBackPressed, so a back press first returns to portrait.
 * An accelerometer listener and a system-settings observer release the orientation lock when
 * auto-rotate is on. For non-premium users with network, banner and back-press interstitial ads
 * are observed, and a shown interstitial finishes the activity when dismissed.
 */
package statussaver.deleted.messages.savevidieos.ui.showvideo;

import android.view.View;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.callbacks.SwitchRunnable;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.LazyKt;

import app.ads2.AdLoader;
import app.ads2.KotlinUtilityKt;
import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.ads2.PreferenceStore;

import java.io.File;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import models.MediaFileInfo;

import statussaver.deleted.messages.savevidieos.R;

import app.videoplayer.ActivityResultHandler;
import app.videoplayer.LiveDataObserver;
import app.videoplayer.PlayerErrorListener;
import app.videoplayer.ShareClickListener;
import app.videoplayer.VideoPlayerClickListener;
import app.videoplayer.VideoPlayerViewModel;

public final class VideoPlayerActivity extends AppCompatActivity {
   public static final int DEFAULT_STATE = 0;
   public static final int REQUEST_CODE = 0;
   public ViewGroup.LayoutParams layoutParams;
   public Integer screenWidth;
   public Integer screenHeight;
   /**
    * Starts far below any reading, so the first event never matches the duplicate check; with
    * lastX at -10000, a first event with a positive x yields rotation 3.
    */
   public float lastAccelX = -10000.0F;
   public float lastAccelY = -10000.0F;
   /**
    * Resolved on the first getAppPrefs call through InjectAppPrefs.
    */
   public final Lazy androidPrefs$delegate = LazyKt.lazy(new InjectAppPrefs(this, null, null));
   public Sensor sensor;
   public SensorManager sensorManager;
   /**
    * Stays empty unless the "adFlag" extra is 2, which sets it from a string resource before ads
    * are observed.
    */
   public String adPlacement = "";
   /**
    * Set by the load callback in showBackPressInterstitial and nulled by ActivityAdCallback on
    * show or failure; onBackPressed shows it only while non-null.
    */
   public InterstitialAd interstitialAd;
   public final Lazy videoModel$delegate = LazyKt.lazy(new InjectVideoModel(this, null, null));
   public File videoFile;
   public boolean interstitialRequested;
   public int lastAdState;
   public AdLoader player;
   public MediaFileInfo videoItem;
   public NativeAdController myNativeAdController;
   public Dialog shareDialog;
   // Unlocks the orientation when auto-rotate is on and the device is turned across an axis.
   public final SensorEventListener rotationListener = new SensorEventListener() {
      @Override
      public void onAccuracyChanged(Sensor sensor, int accuracy) {
      }

      @Override
      public void onSensorChanged(SensorEvent event) {
         try {
            // Readings are used only while the system auto-rotate setting is 1; otherwise the
            // stored last values are not updated either.
            if (Settings.System.getInt(VideoPlayerActivity.this.getContentResolver(), "accelerometer_rotation", 0) == 1) {
               float[] values = event.values;
               // An identical x and y pair carries no sign change, so it is skipped.
               if (VideoPlayerActivity.this.lastAccelX == values[0] && VideoPlayerActivity.this.lastAccelY == values[1]) {
                  return;
               }

               VideoPlayerActivity activity = VideoPlayerActivity.this;
               float lastX = activity.lastAccelX;
               int rotation;
               // A sign flip of x maps to 3 (negative to positive) or 1 (positive to negative);
               // only when x did not flip is y checked, mapping to 2 or 0; -1 means no flip.
               // Example: lastX -2, new x 3 gives 3.
               if (lastX < 0.0F && values[0] > 0.0F) {
                  rotation = 3;
               } else if (lastX > 0.0F && values[0] < 0.0F) {
                  rotation = 1;
               } else {
                  float lastY = activity.lastAccelY;
                  if (lastY < 0.0F && values[1] > 0.0F) {
                     rotation = 2;
                  } else if (lastY > 0.0F && values[1] < 0.0F) {
                     rotation = 0;
                  } else {
                     rotation = -1;
                  }
               }

               // Locked portrait (1) with an x flip, or locked landscape (0) with a y flip, sets
               // the request to unspecified (-1), letting the system's sensor-driven rotation take
               // over.
               if (rotation != -1 && (activity.getRequestedOrientation() == 1 && (rotation == 1 || rotation == 3) || VideoPlayerActivity.this.getRequestedOrientation() == 0 && (rotation == 0 || rotation == 2))) {
                  VideoPlayerActivity.this.setRequestedOrientation(-1);
               }

               VideoPlayerActivity.this.lastAccelX = event.values[0];
               VideoPlayerActivity.this.lastAccelY = event.values[1];
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   };
   public SettingsObserver settingsObserver;
   /**
    * Registered as a field initializer because registerForActivityResult must run before the
    * activity reaches the started state.
    */
   public final ActivityResultLauncher<IntentSenderRequest> activityResultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultHandler(this, 0));

   public final void observeInterstitialAd() {
      // Only non-premium users with a network connection get the interstitial observer; the
      // observer is bound to this activity's lifecycle.
      if (!this.getVideoModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
         this.interstitialRequested = true;
         this.getVideoModel().repository.interstitialAdLiveData.observe(this, new ActivityResultHandler(this, 1));
      }

   }

   public final VideoPlayerViewModel getVideoModel() {
      return (VideoPlayerViewModel)this.videoModel$delegate.getValue();
   }

   /**
    * Observes the banner ad unless the current configuration is landscape (2); with no resources
    * or configuration the orientation stays 0 and counts as not landscape.
    */
   public final void observeBannerAd() {
      Resources res = this.getResources();
      int orientation = 0;
      if (res != null) {
         Configuration c = res.getConfiguration();
         if (c != null) {
            orientation = c.orientation;
         }
      }

      if (orientation != 2) {
         if (!this.getVideoModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            this.getVideoModel().repository.bannerAdLiveData.observe(this, new LiveDataObserver(this, 3));
         }
      }

   }

   // Leaves landscape first, then the player's own fullscreen mode, and only then shows a loaded interstitial or goes back.
   @Override
   public void onBackPressed() {
      SharedPreferences prefs = this.getAppPrefs().preferences;
      boolean handled = false;
      // The flag mirrors the last orientation seen by onCreate or onConfigurationChanged, so here
      // it means the screen is in landscape.
      if (prefs.getBoolean("IsInLandscapedModed", false)) {
         // Portrait is requested, and the flag and layout are updated at once instead of waiting
         // for the configuration change.
         this.setRequestedOrientation(1);
         this.getAppPrefs().saveBoolean("IsInLandscapedModed", false);
         this.applyPortraitLayout();
         this.setAdVisibility(true);
      } else {
         AdLoader controller = this.player;
         if (controller != null) {
            // When the controller reports mode 0 it is asked to request portrait, and the press is
            // consumed.
            if (controller.getOrientationMode() == 0) {
               controller.activity.setRequestedOrientation(1);
               handled = true;
            }

            if (handled) {
               return;
            }
         }

         if (this.interstitialAd != null) {
            // Drops keep-screen-on (128) and layout-no-limits (512) before leaving or showing the
            // ad.
            this.getWindow().clearFlags(128);
            this.getWindow().clearFlags(512);
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
               // ActivityAdCallback finishes the activity when this ad is dismissed, so the back
               // press completes after the ad.
               ad.show(this);
            }
         } else {
            this.getWindow().clearFlags(128);
            this.getWindow().clearFlags(512);
            // With no ad loaded, the press goes to the dispatcher for the normal back behaviour.
            this.getOnBackPressedDispatcher().onBackPressed();
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_videoplayer);
      Log.e("TestVideoSc", "onCreate-VideoPlayerActivity");
      // Fullscreen (1024) with a translucent pixel format (-3), keeping the screen on (128) while
      // playing; onBackPressed clears the keep-on flag.
      this.getWindow().setFlags(1024, 1024);
      this.getWindow().setFormat(-3);
      this.getWindow().addFlags(128);
      SensorManager manager = (SensorManager)this.getSystemService("sensor");
      this.sensorManager = manager;
      // Type 1 is the accelerometer, the sensor whose events rotationListener reads.
      this.sensor = manager.getDefaultSensor(1);
      Handler handler = new Handler();
      VideoPlayerViewModel videoModel = this.getVideoModel();
      // Watching every system setting and its descendants posts true to stateFlag on each change;
      // onDestroy unregisters it from the same application-context resolver.
      this.settingsObserver = new SettingsObserver(handler, videoModel);
      ContentResolver resolver = this.getApplicationContext().getContentResolver();
      Uri settingsUri = Settings.System.CONTENT_URI;
      SettingsObserver observer = this.settingsObserver;
      resolver.registerContentObserver(settingsUri, true, observer);
      this.getVideoModel().stateFlag.observe(this, new LiveDataObserver(this, 1));
      PreferenceStore prefs = this.getAppPrefs();
      if (prefs != null) {
         // Reset so that setAdVisibility leaves the native ad views untouched until the flag is
         // set to true again.
         prefs.saveBoolean("IsAdmobNativeLoaded", false);
      }

      if (this.getIntent().hasExtra("adFlag")) {
         // Ad setup runs only for an "adFlag" of 2; a missing extra, 1, or any other value leaves
         // adPlacement empty and observes no ads.
         if (this.getIntent().getIntExtra("adFlag", 0) != 1) {
            if (this.getIntent().getIntExtra("adFlag", 0) == 2) {
               String placement = this.getString(R.string.admob_ss_media_back_press_interstitial);
               this.adPlacement = placement;
               this.observeInterstitialAd();
               this.observeBannerAd();
               this.getVideoModel().repository.adSettingsLiveData.observe(this, new LiveDataObserver(this, 0));
            }
         }
      }

      this.shareDialog = new Dialog(this);
      Dialog dialog = this.shareDialog;
      if (dialog != null) {
         // Feature 1 removes the dialog's title bar before its content view is set.
         dialog.requestWindowFeature(1);
      }

      dialog = this.shareDialog;
      if (dialog != null) {
         dialog.setCancelable(true);
      }

      dialog = this.shareDialog;
      if (dialog != null) {
         dialog.setContentView(R.layout.direct_share_dialog_layout);
      }

      ImageView button = (ImageView)this.findViewById(R.id.videoplayer_back_btn);
      if (button != null) {
         button.setOnClickListener(new ShareClickListener(this, 0));
      }

      button = (ImageView)this.findViewById(R.id.repost_video);
      if (button != null) {
         button.setOnClickListener(new VideoPlayerClickListener(this, 0));
      }

      button = (ImageView)this.findViewById(R.id.share_video);
      if (button != null) {
         button.setOnClickListener(new ShareClickListener(this, 1));
      }

      button = (ImageView)this.findViewById(R.id.download_video);
      if (button != null) {
         button.setOnClickListener(new VideoPlayerClickListener(this, 1));
      }

      button = (ImageView)this.findViewById(R.id.inner_app_video_crop);
      if (button != null) {
         button.setOnClickListener(new ShareClickListener(this, 2));
      }

      AppBarLayout appBar;
      // Whichever branch runs, the app bar is hidden just below; setAdVisibility further down sets
      // its final state.
      if (this.getRequestedOrientation() == 2) {
         appBar = (AppBarLayout)this.findViewById(R.id.showimg_app_bar);
         appBar.setVisibility(View.GONE);
      } else {
         appBar = (AppBarLayout)this.findViewById(R.id.showimg_app_bar);
         appBar.setVisibility(View.VISIBLE);
      }

      appBar = (AppBarLayout)this.findViewById(R.id.showimg_app_bar);
      appBar.setVisibility(View.GONE);
      // The controller is created before the intent is read so that it can receive the file path.
      this.player = new AdLoader(this);
      if (this.getIntent().getExtras() != null) {
         Log.e("TestVideoSc", "intent.extras?.let");
         if (this.getIntent().hasExtra("file")) {
            Log.e("TestVideoSc", "intent.hasExtra");
            // The "file" extra must hold an item with a path, because a null path makes new File
            // throw a NullPointerException.
            this.videoItem = (MediaFileInfo)this.getIntent().getParcelableExtra("file");
            MediaFileInfo item = this.videoItem;
            String path = null;
            if (item != null) {
               path = item.path;
            }

            File file = this.videoFile = new File(path);
            AdLoader controller = this.player;
            if (controller != null) {
               controller.setAdPlacementPath(file.getAbsolutePath());
            }
         }
      }

      // Configuration orientation 2 is landscape: the flag is set, the video fills the height and
      // ads are hidden; any other value is handled as portrait.
      if (this.getResources().getConfiguration().orientation == 2) {
         Log.e("TestVideoSc", "rotateToLandScape");
         this.getAppPrefs().saveBoolean("IsInLandscapedModed", true);
         this.applyLandscapeLayout();
         this.setAdVisibility(false);
      } else {
         Log.e("TestVideoSc", "rotateToPotrait");
         this.getAppPrefs().saveBoolean("IsInLandscapedModed", false);
         this.applyPortraitLayout();
         this.setAdVisibility(true);
      }

      AdLoader controller = this.player;
      if (controller != null) {
         // The error listener, orientation-switch job and switch callback are attached only after
         // the controller exists.
         controller.errorListener = new PlayerErrorListener(this);
      }

      if (controller != null) {
         controller.startOrientationSwitchJob = new SwitchRunnable(this);
      }

      if (controller != null) {
         controller.handlerSwitchCallback = new LiveDataObserver(this, 2);
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Unregisters from the application-context resolver used in onCreate, so the observer does
      // not outlive this screen.
      if (this.settingsObserver != null) {
         this.getApplicationContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
      }

      AdLoader controller = this.player;
      if (controller != null) {
         // Disabling the orientation listener, clearing pending handler messages and stopping
         // playback keep the controller from acting on a destroyed activity.
         controller.orientationListener.disable();
         controller.handler.removeCallbacksAndMessages(null);
         controller.videoView.stopPlayback();
      }

   }

   /**
    * The native ad views change only while "IsAdmobNativeLoaded" is true, but the app bar always
    * follows showAd.
    */
   public final void setAdVisibility(boolean showAd) {
      if (showAd) {
         if (this.getAppPrefs().preferences.getBoolean("IsAdmobNativeLoaded", false)) {
            ((ConstraintLayout)this.findViewById(R.id.videoPlayer_ad_container)).setVisibility(View.VISIBLE);
            ((NativeAdView)this.findViewById(R.id.adMob_NativeView)).setVisibility(View.VISIBLE);
         }

         ((AppBarLayout)this.findViewById(R.id.showimg_app_bar)).setVisibility(View.VISIBLE);
      } else {
         if (this.getAppPrefs().preferences.getBoolean("IsAdmobNativeLoaded", false)) {
            ((ConstraintLayout)this.findViewById(R.id.videoPlayer_ad_container)).setVisibility(View.GONE);
            ((NativeAdView)this.findViewById(R.id.adMob_NativeView)).setVisibility(View.GONE);
         }

         ((AppBarLayout)this.findViewById(R.id.showimg_app_bar)).setVisibility(View.GONE);
      }

   }

   public final PreferenceStore getAppPrefs() {
      return (PreferenceStore)this.androidPrefs$delegate.getValue();
   }

   /**
    * Fits the video to the landscape screen height with a wrap-content width (-2) and a
    * match-parent height (-1), editing the VideoView's own params and setting them again so a
    * layout pass runs.
    */
   public final void applyLandscapeLayout() {
      this.captureScreenSize();
      ViewGroup.LayoutParams params = this.layoutParams;
      if (params != null) {
         params.width = -2;
      }

      if (params != null) {
         params.height = -1;
      }

      VideoView videoView = (VideoView)this.findViewById(R.id.video_view);
      if (videoView != null) {
         videoView.setLayoutParams(this.layoutParams);
      }

   }

   /**
    * Runs when the activity handles the orientation change itself instead of being recreated;
    * orientations other than 1 (portrait) and 2 (landscape) change nothing.
    */
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      if (newConfig.orientation == 2) {
         this.applyLandscapeLayout();
         this.getAppPrefs().saveBoolean("IsInLandscapedModed", true);
         this.setAdVisibility(false);
      } else if (newConfig.orientation == 1) {
         this.applyPortraitLayout();
         this.getAppPrefs().saveBoolean("IsInLandscapedModed", false);
         this.setAdVisibility(true);
      }

   }

   /**
    * Portrait uses a match-parent width (-1) and a wrap-content height (-2), the reverse of
    * applyLandscapeLayout.
    */
   public final void applyPortraitLayout() {
      this.captureScreenSize();
      ViewGroup.LayoutParams params = this.layoutParams;
      if (params != null) {
         params.width = -1;
      }

      if (params != null) {
         params.height = -2;
      }

      VideoView videoView = (VideoView)this.findViewById(R.id.video_view);
      if (videoView != null) {
         videoView.setLayoutParams(this.layoutParams);
      }

   }

   @Override
   public void onPause() {
      // Pause and resume are forwarded to the controller so that playback follows the activity
      // lifecycle.
      super.onPause();
      AdLoader controller = this.player;
      if (controller != null) {
         controller.onPause();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      AdLoader controller = this.player;
      if (controller != null) {
         controller.onResume();
      }

   }

   /**
    * Loads the back-press interstitial for adPlacement, which is empty unless "adFlag" was 2. mode
    * only reaches the failure action.
    */
   public final void showBackPressInterstitial(final int mode) {
      Log.e("admob_ad_interst", "called");
      Function0 failedAction = new AdFailedAction(mode, this);
      KotlinUtilityKt.loadAd(this, "admob_ss_media_back_press_interstitial", this.adPlacement, new Function1<InterstitialAd, Unit>() {
         @Override
         public Unit invoke(InterstitialAd it) {
            // Storing the ad lets onBackPressed show it, and attaching ActivityAdCallback makes
            // dismissal finish the activity.
            VideoPlayerActivity.this.interstitialAd = it;
            Log.e("admob_ad_interst", "OnLoaded");
            InterstitialAd ad = VideoPlayerActivity.this.interstitialAd;
            if (ad != null) {
               ad.setFullScreenContentCallback(new ActivityAdCallback(VideoPlayerActivity.this));
            }

            return Unit.INSTANCE;
         }
      }, failedAction);
   }

   /**
    * Keeps the VideoView's current layout params in layoutParams for the two layout methods and
    * records the display size in pixels; any missing view, window manager or display leaves the
    * matching field null.
    */
   public final void captureScreenSize() {
      VideoView videoView = (VideoView)this.findViewById(R.id.video_view);
      ViewGroup.LayoutParams params;
      if (videoView == null) {
         params = null;
      } else {
         params = videoView.getLayoutParams();
      }

      this.layoutParams = params;
      WindowManager windowManager = this.getWindowManager();
      Integer size;
      Display display;
      if (windowManager == null) {
         size = null;
      } else {
         display = windowManager.getDefaultDisplay();
         if (display == null) {
            size = null;
         } else {
            size = display.getWidth();
         }
      }

      this.screenWidth = size;
      windowManager = this.getWindowManager();
      if (windowManager == null) {
         size = null;
      } else {
         display = windowManager.getDefaultDisplay();
         if (display == null) {
            size = null;
         } else {
            size = display.getHeight();
         }
      }

      this.screenHeight = size;
   }

   // Tells the view model whenever a system setting such as auto-rotate changes.
   public static final class SettingsObserver extends ContentObserver {
      public final VideoPlayerViewModel videoModel;

      public SettingsObserver(Handler handler, VideoPlayerViewModel videoModel) {
         super(handler);
         this.videoModel = videoModel;
      }

      @Override
      public void onChange(boolean selfChange) {
         super.onChange(selfChange);
         // postValue queues the value to the main thread, so any thread may deliver it; several
         // quick changes may reach observers as the latest value only.
         this.videoModel.stateFlag.postValue(Boolean.TRUE);
      }

      @Override
      public boolean deliverSelfNotifications() {
         return super.deliverSelfNotifications();
      }
   }
}
