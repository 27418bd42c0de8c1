/*
 * Plays the status videos cached in MemoryCache one at a time, full screen, and lets the user
 * rotate, share, download or crop them while non-premium users see ads. onCreate builds everything
 * in a fixed order: window flags, sensor and settings observers, ad observers and click listeners,
 * then the coroutine job and the AdLoader player, then the list, which it plays from the intent's
 * "position" extra, then the layout for the current orientation. The preference
 * "IsInLandscapedModed" is written by onCreate and onConfigurationChanged and read by
 * onBackPressed, so back first returns from landscape to portrait before leaving. Leaving may pass
 * through an interstitial whose StatusListVideoHandler calls onBackPressed again. onPause and
 * onResume pair sensor registration with player pause and resume.
 */
package statussaver.deleted.messages.savevidieos.ui.statusvideolist;

import android.view.View;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.appbar.AppBarLayout;

import appcompat.BaseActivity;

import app.callbacks.SwitchRunnable;

import kotlin.LazyKt;

import app.ads2.KotlinUtilityKt;
import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.ads2.AdLoader;
import app.ads2.PreferenceStore;

import kotlin.jvm.functions.Function1;

import app.status.list.PremiumViewModel;
import app.status.list.StatusListClickListener;
import app.status.list.StatusVideoAdObserver;
import app.status.list.StatusVideoClickListener;
import app.status.list.StatusVideoObserver;
import app.status.list.VideoPagerAdapter;
import app.status.list.VideoPagerCallback;

import kotlinx.coroutines.Dispatchers;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlinx.coroutines.JobKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;

import kotlin.Lazy;
import kotlin.Unit;

import app.util.ArityLambda;

public final class StatusListVideoActivity extends BaseActivity implements CoroutineScope {

    public int orientation;
    public static final int DEFAULT_INDEX  = 0;
    public static final int clinitMarker = 0;

    /**
     * Set to true by showBackPressAd; nothing in this class resets it.
     */
    public boolean isBackAdShown;

    /**
     * Resolved on the first getPrefs call through the Koin lookup in PrefsProvider, so the Koin
     * container must be running before any preference is read.
     */
    public final Lazy prefsLazy = LazyKt.lazy(new PrefsProvider(this, null, null));
    public final VideoPagerAdapter lifecycleHelper = new VideoPagerAdapter();

    /**
     * Resolved on the first getVideoModel call; onCreate calls it early, so the model exists for
     * the rest of the activity's life.
     */
    public final Lazy videoModelLazy = LazyKt.lazy(new VideoModelProvider(this, null, null));


    /**
     * Null until onCreate creates it; it owns the VideoView and receives the pager, switch and ad
     * callbacks, which is why the lifecycle methods check it for null.
     */
    public AdLoader player;
    /**
     * Created in onCreate and cancelled in onDestroy; getCoroutineContext adds it, so cancelling
     * it stops the coroutines launched on this scope.
     */
    public Job job;


    public VideoView videoView;


    /**
     * Filled by saveLayoutState with the VideoView's own layout params object, so the orientation
     * setters edit it in place and then reassign it to the view.
     */
    public ViewGroup.LayoutParams layoutParams;
    public Integer screenWidth;
    public Integer screenHeight;

    /**
     * Filled once in onCreate from MemoryCache; position indexes into it.
     */
    public ArrayList<File> videoFiles = new ArrayList<File>();


    public final CoroutineExceptionHandler exceptionHandler;
    public int position;

    /**
     * Non-null only from a successful load in showBackPressAd until the ad shows or fails to show;
     * onBackPressed shows it when present.
     */
    public InterstitialAd interstitialAd;
    // The native banner controller, set once its remote settings arrive (StatusVideoAdObserver).
    public NativeAdController adLoader;

    /**
     * Built in onCreate with no title and as cancelable; onDestroy dismisses it if it is still
     * showing.
     */
    public Dialog directShareDialog;


    /**
     * Reads the VideoView layout params and the default display's width and height. Each value is
     * null when the player, view, window manager or display is missing; a null layoutParams makes
     * the orientation setters skip their width and height edits.
     */
    public final void saveLayoutState() {
        AdLoader exoPlayerViewModel = this.player;
        this.layoutParams = exoPlayerViewModel != null && exoPlayerViewModel.videoView != null ? exoPlayerViewModel.videoView.getLayoutParams() : null;
        WindowManager windowManager = getWindowManager();
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        this.screenWidth = display != null ? Integer.valueOf(display.getWidth()) : null;
        WindowManager windowManager1 = getWindowManager();
        Display display1 = windowManager1 != null ? windowManager1.getDefaultDisplay() : null;

        this.screenHeight = display1 != null ? Integer.valueOf(display1.getHeight()) : null;
    }

    /**
     * Built in the constructor so it is ready before onCreate; keying it with
     * CoroutineExceptionHandler.Key lets the coroutine context find it as its exception handler.
     */
    public StatusListVideoActivity() {
        CoroutineExceptionHandler.Key instance = CoroutineExceptionHandler.Key;

        this.exceptionHandler = new ExceptionLogger(instance);
    }

    /** The played list and index under the names the player callbacks use. */
    public final ArrayList<File> getVideoList() {
        return this.videoFiles;
    }

    public final int getCurrentPosition() {
        return this.position;
    }

    public final PreferenceStore getPrefs() {
        return (PreferenceStore) this.prefsLazy.getValue();
    }

    public final PremiumViewModel getVideoModel() {
        return (PremiumViewModel) this.videoModelLazy.getValue();
    }

    /**
     * Combines the IO dispatcher, the job from onCreate and ExceptionLogger, so coroutines on this
     * scope run off the main thread, stop when onDestroy cancels the job and have uncaught
     * failures logged.
     */
    @Override public CoroutineContext getCoroutineContext() {
        return Dispatchers.getIO().plus(this.job).plus(this.exceptionHandler);
    }

    /**
     * Adds the ads-enabled observer only for a non-premium user who is online at call time; if
     * either test fails, no observer is added and later changes are not picked up here.
     */
    public final void setupAdObserver() {
        if (!this.getVideoModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            this.getVideoModel().adsRepository.adsEnabledLiveData.observe(this, new StatusVideoObserver(this, 2));
        }

    }

    /**
     * Observes the banner stream only when the device is not in landscape, the user is not premium
     * and the network is up. Missing Resources or Configuration leaves orientation null, which
     * counts as not landscape. For example, orientation 1 (portrait) passes while 2 (landscape) is
     * skipped.
     */
    public final void loadBanner() {
        Log.e("test_ads", "load banner");
        Resources resources = this.getResources();
        Integer orientation = null;

        if (resources != null) {
            Configuration configuration = resources.getConfiguration();

            orientation = configuration != null ? Integer.valueOf(configuration.orientation) : null;
        }


        if ((orientation == null || orientation != 2) && !this.getVideoModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            this.getVideoModel().adsRepository.bannerAdLiveData.observe(this, new StatusVideoAdObserver(this, 1));
        }



    }

    /**
     * Landscape sizing sets width to -2 (WRAP_CONTENT) and height to -1 (MATCH_PARENT), so the
     * video fills the screen height and is only as wide as its content.
     */
    public final void setLandscapeLayout() {
        this.saveLayoutState();
        ViewGroup.LayoutParams layoutParams = this.layoutParams;

        if (layoutParams != null) {
            layoutParams.width = -2;
        }


        if (layoutParams != null) {
            layoutParams.height = -1;
        }


        if (this.videoView != null) {
            this.videoView.setLayoutParams(layoutParams);
        }


    }

    /**
     * Portrait sizing is the reverse: width MATCH_PARENT and height WRAP_CONTENT, so the video
     * spans the screen width.
     */
    public final void setPortraitLayout() {
        this.saveLayoutState();
        ViewGroup.LayoutParams layoutParams = this.layoutParams;

        if (layoutParams != null) {
            layoutParams.width = -1;
        }


        if (layoutParams != null) {
            layoutParams.height = -2;
        }


        if (this.videoView != null) {
            this.videoView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Always shows or hides the app bar. It touches the native ad container and view only when
     * "IsAdmobNativeLoaded" is true.
     */
    public final void setAdsVisible(boolean visible) {
        if (visible) {
            if (this.getPrefs().preferences.getBoolean("IsAdmobNativeLoaded", false)) {
                ConstraintLayout adContainer = (ConstraintLayout)this.findViewById(R.id.live_videos_ad_container);

                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }


                NativeAdView nativeAdView = (NativeAdView)this.findViewById(R.id.adMob_NativeView);

                if (nativeAdView != null) {
                    nativeAdView.setVisibility(View.VISIBLE);
                }

            }

            AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.showimg_live_app_bar);

            if (appBar != null) {
                appBar.setVisibility(View.VISIBLE);
            }


        } else {
            if (this.getPrefs().preferences.getBoolean("IsAdmobNativeLoaded", false)) {
                ConstraintLayout adContainer = (ConstraintLayout)this.findViewById(R.id.live_videos_ad_container);

                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }


                FrameLayout nativeAdView = (FrameLayout)((NativeAdView)this.findViewById(R.id.adMob_NativeView));

                if (nativeAdView != null) {
                    nativeAdView.setVisibility(View.GONE);
                }

            }

            AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.showimg_live_app_bar);

            if (appBar != null) {
                appBar.setVisibility(View.GONE);
            }

        }

    }


    /**
     * Back can take two steps. With the landscape flag set, it forces portrait (requested
     * orientation 1), clears the flag and restores the portrait layout and ads, keeping the
     * activity open. Otherwise it clears the keep-screen-on (128) and layout-no-limits (512)
     * window flags. For a non-premium user with a loaded interstitial it shows the ad and returns;
     * in every other case it finishes. When the ad shows, StatusListVideoHandler clears
     * interstitialAd and calls this again, so the second pass reaches finish. Any exception is
     * printed and the activity stays open.
     */
    @Override public void onBackPressed() {
        try {
            if (this.getPrefs().preferences.getBoolean("IsInLandscapedModed", false)) {
                this.setRequestedOrientation(1);
                this.getPrefs().saveBoolean("IsInLandscapedModed", false);
                this.setPortraitLayout();
                this.setAdsVisible(true);
            } else {
                this.getWindow().clearFlags(128);
                this.getWindow().clearFlags(512);
                if (!this.getVideoModel().getIsPremium()) {
                    if (this.interstitialAd != null) {
                        InterstitialAd ad = this.interstitialAd;
                        if(ad==null) {
                            return;

                        }
                        ad.show(this);
                        return;
                    }

                }

                // Skipped when the activity is already finishing, so a repeated call has no
                // further effect.
                if (!this.isFinishing()) {
                    this.finish();
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_status_list_video);
        // Flag 1024 is FLAG_FULLSCREEN, format -3 is PixelFormat.TRANSLUCENT and flag 128 is
        // FLAG_KEEP_SCREEN_ON; onBackPressed clears 128 before leaving.
        this.getWindow().setFlags(1024, 1024);
        this.getWindow().setFormat(-3);
        this.getWindow().addFlags(128);
        // The download button is hidden only when the intent carries isFromGallery set to true; a
        // missing intent or missing extras leave it visible.
        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getBooleanExtra("isFromGallery", false)) {
            ImageView downloadButton = (ImageView)this.findViewById(R.id.download_img1);
            downloadButton.setVisibility(View.GONE);

        } else {

            ImageView downloadButton = (ImageView)this.findViewById(R.id.download_img1);
            downloadButton.setVisibility(View.VISIBLE);

        }

        // This visibility holds only briefly: the app bar is hidden again after the player is
        // created, and setAdsVisible then sets it from the current configuration.
        if (this.getRequestedOrientation() == 2) {
            AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.showimg_live_app_bar);
            appBar.setVisibility(View.GONE);
        } else {
            AppBarLayout appBar = (AppBarLayout)this.findViewById(R.id.showimg_live_app_bar);
            appBar.setVisibility(View.VISIBLE);
        }

        SensorManager systemService = (SensorManager) this.getSystemService("sensor");

        this.sensorManager = systemService;
        // Type 1 is the accelerometer; it can be null on devices without one, and onResume then
        // skips listener registration.
        this.accelerometer = systemService.getDefaultSensor(1);

        // The observer uses a Handler on the main thread. Registering with notifyForDescendants
        // true means that a change to any system setting, including auto-rotate, posts true into
        // premiumState.
        Handler handler = new Handler();
        VideoSettingsObserver settingsObserver = new VideoSettingsObserver(handler, getVideoModel());
        this.settingsObserver = settingsObserver;

        ContentResolver contentResolver = this.getApplicationContext().getContentResolver();
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI,true,settingsObserver);

        this.getVideoModel().premiumState.observe(this, new StatusVideoObserver(this, 0));

        PreferenceStore preferenceStore = this.getPrefs();
        if (preferenceStore != null) {
            // Reset on every creation, so setAdsVisible leaves the native ad views alone until
            // this flag becomes true.
            preferenceStore.saveBoolean("IsAdmobNativeLoaded", false);
        }


        this.setupAdObserver();

        // Banner and native ad streams are observed only for non-premium users, and premium status
        // is read just once here.
        if(! getVideoModel().getIsPremium()){
            Log.e("test_ads", "is premium");
            this.loadBanner();
            this.getVideoModel().adsRepository.nativeAdLiveData.observe(this, new StatusVideoObserver(this, 1));
        }

        ImageView rotateButton = (ImageView)this.findViewById(R.id.rotate_img1);

        if (rotateButton != null) {
            rotateButton.setOnClickListener(new StatusListClickListener(this, 0));
        }


        ImageView shareButton = (ImageView)this.findViewById(R.id.share_img1);

        if (shareButton != null) {
            shareButton.setOnClickListener(new StatusVideoClickListener(this, 0));
        }


        ImageView downloadButton = (ImageView)this.findViewById(R.id.download_img1);

        if (downloadButton != null) {
            downloadButton.setOnClickListener(new StatusListClickListener(this, 1));
        }



        ((ImageView)this.findViewById(R.id.showimg_back_btn)).setOnClickListener(new StatusVideoClickListener(this, 1));

        ImageView cropButton = (ImageView)this.findViewById(R.id.inner_app_video_crop);

        if (cropButton != null) {
            cropButton.setOnClickListener(new StatusListClickListener(this, 2));
        }

        // The job must exist before any coroutine is launched on this scope, because
        // getCoroutineContext adds it.
        this.job = JobKt.Job(null);
        this.player = new AdLoader(this);
        // The layout setters and the resize button size this view.
        this.videoView = this.player.videoView;
        ((AppBarLayout)this.findViewById(R.id.showimg_live_app_bar)).setVisibility(View.GONE);

        try {
            // The list starts empty and is appended to only here, so it holds just the cached
            // status videos.
            ArrayList<File> files = this.videoFiles;
            if (files != null) {
                files.addAll(MemoryCache.Companion.getInstance().getWafilesStatusVids());
            }

            ArrayList<File> loadedFiles = this.videoFiles;
            Log.e("live_video_list", "list " + (loadedFiles == null ? null : Integer.valueOf(loadedFiles.size())));
            // Every branch does the same thing: it reads the "position" extra (default 0) and
            // plays that file's absolute path. For example, with 5 cached files and position 2 the
            // third file plays, while position 7 throws IndexOutOfBoundsException.
            if (this.videoFiles.size() > 1) {
                if (Objects.equals(this.videoFiles.get(1).getAbsolutePath(), "")) {
                    Intent intent;
                    if (this.getIntent().getIntExtra("position", 0) != 0) {
                        intent = this.getIntent();
                    } else {
                        intent = this.getIntent();
                    }

                    this.position = intent.getIntExtra("position", 0);
                    AdLoader videoPlayer = this.player;
                    if (videoPlayer != null) {
                        ArrayList<File> list = this.videoFiles;
                        File file = list != null ? list.get(this.position) : null;
                        videoPlayer.playVideo(file.getAbsolutePath());
                    }
                } else {
                    this.position = this.getIntent().getIntExtra("position", 0);
                    AdLoader videoPlayer = this.player;
                    if (videoPlayer != null) {
                        ArrayList<File> list = this.videoFiles;
                        File file = list != null ? list.get(this.position) : null;
                        videoPlayer.playVideo(file.getAbsolutePath());
                    }
                }
            } else {
                this.position = this.getIntent().getIntExtra("position", 0);
                AdLoader videoPlayer = this.player;
                if (videoPlayer != null) {
                    ArrayList<File> list = this.videoFiles;
                    File file = list != null ? list.get(this.position) : null;
                    videoPlayer.playVideo(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // A missing or out-of-range video simply leaves the player idle.
        }

        // Configuration orientation 2 means landscape; the flag saved here is the one
        // onBackPressed checks first.
        if (this.getResources().getConfiguration().orientation == 2) {
            Log.e("TestVideoSc", "rotateToLandScape");
            this.getPrefs().saveBoolean("IsInLandscapedModed", true);
            this.setLandscapeLayout();
            this.setAdsVisible(false);
        } else {
            Log.e("TestVideoSc", "rotateToPotrait");
            this.getPrefs().saveBoolean("IsInLandscapedModed", false);
            this.setPortraitLayout();
            this.setAdsVisible(true);
        }

        // Each of the three player callbacks is bound to this activity.
        AdLoader videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.videoPagerCallback = new VideoPagerCallback(this);
        }

        if (videoPlayer != null) {
            videoPlayer.switchListener = new SwitchRunnable(this);
        }

        if (videoPlayer != null) {
            videoPlayer.adObserver = new StatusVideoAdObserver(this, 0);
        }

        // requestWindowFeature(1) is FEATURE_NO_TITLE and has to run before setContentView, which
        // is why the calls come in this order.
        this.directShareDialog = new Dialog(this);
        Dialog dialog = this.directShareDialog;
        dialog.requestWindowFeature(1);
        dialog = this.directShareDialog;
        dialog.setCancelable(true);
        dialog = this.directShareDialog;
        dialog.setContentView(R.layout.direct_share_dialog_layout);
    }

    /**
     * Only orientation 2 (landscape) and 1 (portrait) change anything, and any other value keeps
     * the current layout and flag. Landscape hides the app bar and ads; portrait shows them.
     */
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == 2) {
            this.setLandscapeLayout();
            this.getPrefs().saveBoolean("IsInLandscapedModed", true);
            this.setAdsVisible(false);
        } else if (newConfig.orientation == 1) {
            this.setPortraitLayout();
            this.getPrefs().saveBoolean("IsInLandscapedModed", false);
            this.setAdsVisible(true);
        }

    }

    /**
     * Pausing the player and removing the accelerometer listener pair with onResume, which resumes
     * the player and registers the listener again.
     */
    @Override public void onPause() {
        super.onPause();
        AdLoader videoPlayer = this.player;
        if (videoPlayer != null && videoPlayer != null) {
            videoPlayer.pause();
        }
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }

    }

    /**
     * Cancels the scope's coroutines and unregisters the observer from the same application
     * ContentResolver used in onCreate. Dismissing the dialog keeps its window from outliving the
     * activity.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        this.job.cancel(null);
        if (this.settingsObserver != null) {
            this.getApplicationContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
        }
        if (this.directShareDialog != null && this.directShareDialog.isShowing()) {
            this.directShareDialog.dismiss();
        }


    }

    @Override public void onRestart() {
        // Refreshes the pager helper before the framework's restart handling runs.
        this.lifecycleHelper.refresh();
        super.onRestart();
    }

    @Override public void onResume() {
        super.onResume();
        AdLoader videoPlayer = this.player;
        if (videoPlayer != null && videoPlayer != null) {
            videoPlayer.resume();
        }
        if (this.sensorManager != null && this.accelerometer != null) {
            this.sensorManager.registerListener(this.sensorListener, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

    }

    /**
     * Records that a back ad was requested, then loads the interstitial for the unit id string. On
     * load, the callback stores the ad in interstitialAd, where onBackPressed finds it, and
     * attaches StatusListVideoHandler to it. DismissTask with the given mode is passed as the
     * other callback.
     */
    public final void showBackPressAd(final int mode) {
        this.isBackAdShown = true;
        String adUnitId = this.getString(R.string.admob_ss_media_back_press_interstitial);

        final class InterstitialCallback extends  ArityLambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                InterstitialAd it = (InterstitialAd) o;
                interstitialAd = it;
                it.setFullScreenContentCallback(new StatusListVideoHandler(StatusListVideoActivity.this));
                return Unit.INSTANCE;
            }

            public InterstitialCallback() {
                super(1);
            }
        };


        KotlinUtilityKt.loadAd(this, "admob_ss_media_back_press_interstitial", adUnitId, new InterstitialCallback(), new DismissTask(mode, this));
    }



    /**
     * Unlocks a fixed orientation when the device is physically turned, but only while system
     * auto-rotate ("accelerometer_rotation") is 1. A sign change of the x or y reading between two
     * events picks a code: x from negative to positive gives 3, x from positive to negative 1, y
     * from negative to positive 2, y from positive to negative 0, and anything else -1. Example:
     * lastX -2 and a new x of 3 give 3; with requested orientation 1 (portrait), the request
     * becomes -1 (unspecified), so the system may rotate.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                if (Settings.System.getInt(StatusListVideoActivity.this.getContentResolver(), "accelerometer_rotation", 0) == 1) {
                    float previousX = StatusListVideoActivity.this.lastX;
                    // A reading identical to the last one returns early without updating lastX or
                    // lastY.
                    if (previousX == event.values[0] && StatusListVideoActivity.this.lastY == event.values[1]) {
                        return;
                    }

                    int rotation;
                    if (StatusListVideoActivity.this.lastX < 0.0F && event.values[0] > 0.0F) {
                        rotation = 3;
                    } else if (StatusListVideoActivity.this.lastX > 0.0F && event.values[0] < 0.0F) {
                        rotation = 1;
                    } else if (StatusListVideoActivity.this.lastY < 0.0F && event.values[1] > 0.0F) {
                        rotation = 2;
                    } else if (StatusListVideoActivity.this.lastY > 0.0F && event.values[1] < 0.0F) {
                        rotation = 0;
                    } else {
                        rotation = -1;
                    }

                    // Release the locked orientation once the device is turned across it.
                    if (-1 != rotation && (StatusListVideoActivity.this.getRequestedOrientation() == 1 && (rotation == 1 || rotation == 3) || StatusListVideoActivity.this.getRequestedOrientation() == 0 && (rotation == 0 || rotation == 2))) {
                        StatusListVideoActivity.this.setRequestedOrientation(-1);
                    }

                    // Stored after the check so that each event is compared with the one before
                    // it. The starting value -1.0E4 is negative, so a first reading with positive
                    // x yields code 3.
                    StatusListVideoActivity.this.lastX = event.values[0];
                    StatusListVideoActivity.this.lastY = event.values[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Shares one video file through FileProvider, using a chooser limited to a single package: app
     * 1 picks the first package name and any other value picks the second.
     */
    public static final void shareVideo(StatusListVideoActivity activity, int app, File vidFileUri) {

        Uri videoUri = FileProvider.getUriForFile(activity,"statussaver.deleted.messages.savevidieos.provider",vidFileUri);
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("application/octet-stream");
        String mimeType = "*/*";
        shareIntent.setDataAndType(videoUri, mimeType);
        int readPermissionFlag = 1;
        shareIntent.addFlags(readPermissionFlag);
        String whatsapp_package1 = app == 1 ? "com.whatsapp" : "com.whatsapp.w4b";
        String chooser_title = "send";
        Intent sendIntent = shareIntent.putExtra("android.intent.extra.STREAM", videoUri).setPackage(whatsapp_package1);
        Intent chooserIntent = Intent.createChooser(sendIntent, chooser_title);
        activity.startActivity(chooserIntent);}

    public float lastX = -1.0E4F;
    public float lastY = -1.0E4F;
    public String currentPath = "";
    public SensorManager sensorManager;

    public Sensor accelerometer;
    /**
     * Kept so that onDestroy can unregister the same instance that onCreate registered.
     */
    public StatusListVideoActivity.VideoSettingsObserver settingsObserver;

    /**
     * Any change under Settings.System posts true into premiumState. postValue hands the value to
     * the main thread for that LiveData's observers.
     */
    public static final class VideoSettingsObserver extends ContentObserver {

        public final PremiumViewModel videoModel;

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            this.videoModel.premiumState.postValue(Boolean.valueOf(true));
        }

        public VideoSettingsObserver(Handler handler, PremiumViewModel videoModel) {
            super(handler);
            this.videoModel = videoModel;
        }
    }




}
