/*
 * Plays one status video full screen through an AdLoader that owns the VideoView, picking it by
 * the intent's "position" extra from a list copied out of MemoryCache. Orientation is tracked in
 * the PreferenceStore flag "IsInLandscapedModed": onCreate and onConfigurationChanged set it and
 * resize the VideoView's layout params, and onBackPressed uses it to drop from landscape to
 * portrait before finishing. An accelerometer listener, active between onResume and onPause, lifts
 * a forced orientation once the device tilts across an axis and system auto-rotate is on. The
 * activity is also a coroutine scope whose job onCreate creates and onDestroy cancels.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.google.android.material.appbar.AppBarLayout;

import appcompat.BaseActivity;

import app.ads2.AdLoader;
import app.ads2.PreferenceStore;
import app.ads2.VideoFileDetail;
import app.callbacks.SwitchRunnable;
import app.status.list.PremiumViewModel;

import gallery.VideoActionClickListener;
import gallery.MediaRepositoryProvider;
import gallery.VideoClickListener;
import gallery.VideoPagerAdapter;
import gallery.VideoPlayerController;
import gallery.VideoSettingsListener;

import kotlinx.coroutines.JobKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.coroutines.CoroutineContext;

import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.CoroutineExceptionHandler;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;

public final class GalleryListVideoActivity extends BaseActivity implements CoroutineScope {

    /**
     * Index used when the intent carries no "position" extra, so the first video in the list is
     * shown.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Added to every context from getCoroutineContext, so a failed coroutine launched in this
     * scope is logged by CoroutineErrorHandler instead of crashing the app.
     */
    public final CoroutineExceptionHandler exceptionHandler;
    /**
     * Screen size in pixels as last read by refreshDisplayMetrics; null when no window manager or
     * default display was available.
     */
    public Integer screenHeight;
    public Integer screenWidth;
    public final Lazy videoModelLazy;
    /**
     * Starts empty and is filled once in onCreate from MemoryCache; position indexes into it.
     */
    public ArrayList<VideoFileDetail> videoList = new ArrayList<>();
    public int lastOrientation;
    public Dialog dialog;
    /**
     * The player's VideoView layout params, re-read by refreshDisplayMetrics before each layout
     * switch and then edited in place; null while the player has no VideoView.
     */
    public ViewGroup.LayoutParams videoLayoutParams;
    public String currentPath;
    public final Lazy tinyDbLazy;
    /**
     * Restarted from onRestart each time the activity comes back after being stopped.
     */
    public final VideoPagerAdapter adHelper = new VideoPagerAdapter();
    /**
     * Index into videoList of the video loaded in onCreate, taken from the intent's "position"
     * extra.
     */
    public int position;
    /**
     * Created in onCreate before any video is loaded; holds the VideoView and is paused and
     * resumed with the activity.
     */
    public AdLoader player;

    /**
     * Parent of every coroutine in this scope; null until onCreate, and getCoroutineContext and
     * onDestroy throw if they run before it is set.
     */
    public Job job;

    /**
     * Watches Settings.System; registered in onCreate with a Handler built on the main thread and
     * unregistered in onDestroy.
     */
    public static final class SettingsObserver extends ContentObserver {

        public final PremiumViewModel videoModel;

        public SettingsObserver(Handler handler, PremiumViewModel videoModel) {
            super(handler);
            this.videoModel = videoModel;
        }

        @Override
        public boolean deliverSelfNotifications() {
            // Keeps ContentObserver's default, so changes made through this observer itself are
            // not reported.
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Any change under the observed settings URI, whatever the setting, posts true;
            // postValue lets this run off the main thread, and several posts before the main
            // thread handles them keep only the last.
            videoModel.premiumState.postValue(Boolean.TRUE);
        }
    }
    public GalleryListVideoActivity.SettingsObserver settingsObserver;

    /**
     * Default accelerometer (sensor type 1), registered together with sensorListener in onResume.
     */
    public Sensor sensor;
    /**
     * Registered in onResume and unregistered in onPause, so tilt readings only arrive while the
     * activity is in the foreground.
     */
    public final SensorEventListener sensorListener;
    /**
     * Previous accelerometer X and Y readings; starting both at -10000 makes the first reading
     * with a positive X (or, failing that, a positive Y) count as a sign change.
     */
    public float lastSensorX;
    public float lastSensorY;
    public SensorManager sensorManager;


    @Override
    public void onBackPressed() {
        // A saved landscape flag makes back return to portrait first, so a second press is needed
        // to leave.
        PreferenceStore tinyDb = (PreferenceStore) this.tinyDbLazy.getValue();
        if (tinyDb.preferences.getBoolean("IsInLandscapedModed", false)) {
            // 1 forces portrait; the sensor listener lifts this lock again once the X reading
            // changes sign while auto-rotate is on.
            this.setRequestedOrientation(1);
            PreferenceStore tinyDb2 = (PreferenceStore) this.tinyDbLazy.getValue();
            tinyDb2.saveBoolean("IsInLandscapedModed", false);
            this.setPortraitLayout();
        } else {
            // Clears keep-screen-on (128, set in onCreate) and layout-no-limits (512) before
            // finishing.
            this.getWindow().clearFlags(128);
            this.getWindow().clearFlags(512);
            if (!this.isFinishing()) {
                this.finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_status_list_video);
        View appBar;
        byte appBarVisibility;
        // Requested orientation code 2 hides the app bar and any other code shows it, though the
        // bar is hidden again further down.
        if (this.getRequestedOrientation() == 2) {
            appBar = this.findViewById(R.id.showimg_live_app_bar);
            appBarVisibility = 8;
        } else {
            appBar = this.findViewById(R.id.showimg_live_app_bar);
            appBarVisibility = 0;
        }
        ((AppBarLayout) appBar).setVisibility((int) appBarVisibility);
        View downloadView;
        byte downloadVisibility;
        // The download button is hidden only when the caller passes isFromGallery true; with no
        // extras it stays visible.
        if (this.getIntent() != null && this.getIntent().getExtras() != null && this.getIntent().getBooleanExtra("isFromGallery", false)) {
            downloadView = this.findViewById(R.id.download_img1);
            downloadVisibility = 8;
        } else {
            downloadView = this.findViewById(R.id.download_img1);
            downloadVisibility = 0;
        }
        ((ImageView) downloadView).setVisibility(downloadVisibility);
        // Full screen (1024), translucent pixel format and keep-screen-on (128); onBackPressed
        // clears keep-screen-on again.
        this.getWindow().setFlags(1024, 1024);
        this.getWindow().setFormat(-3);
        this.getWindow().addFlags(128);
        // The sensor service is required: checkNotNull throws if it is missing.
        Object systemService = this.getSystemService("sensor");
        this.sensorManager = (SensorManager) systemService;
        Intrinsics.checkNotNull(this.sensorManager);
        this.sensor = sensorManager.getDefaultSensor(1);
        // A Handler made here uses the main thread's looper, so onChange runs on the main thread.
        this.settingsObserver = new GalleryListVideoActivity.SettingsObserver(new Handler(), this.getVideoModel());
        ContentResolver contentResolver = this.getApplicationContext().getContentResolver();
        Uri uri;
        {
            uri = android.provider.Settings.System.CONTENT_URI;
        }
        GalleryListVideoActivity.SettingsObserver settingsObserver;
        {
            settingsObserver = this.settingsObserver;
        }
        if (settingsObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSettingsContentObserver");
            throw null;
        } else {
            // With notifyForDescendants true, a change to any system setting under this URI
            // triggers onChange.
            contentResolver.registerContentObserver(uri, true, settingsObserver);
            // Observation follows this activity's lifecycle, so it stops by itself once the
            // activity is destroyed.
            this.getVideoModel().premiumState.observe(this, new VideoSettingsListener(this, 0));
            if (!this.getVideoModel().getIsPremium()) {
                Log.e("test_ads", "is premium");
            }

            // The job must exist before anything asks for getCoroutineContext.
            this.job = JobKt.Job(null);
            // Created before the list is read so the chosen video can be loaded into it straight
            // away.
            this.player = new AdLoader(this);
            ((AppBarLayout) this.findViewById(R.id.showimg_live_app_bar)).setVisibility(View.GONE);
            // Any failure while loading, such as a null cached list or a position past the end, is
            // printed and the activity stays open with no video loaded.
            try {
                if (this.videoList != null) {
                    MemoryCache instance;
                    {
                        instance = MemoryCache.Companion.getInstance();
                    }
                    ArrayList<VideoFileDetail> wafilesvideo = instance.getWafilesvideo();
                    Intrinsics.checkNotNull(wafilesvideo);
                    // Appends to the list, which is still empty because onCreate runs once per
                    // instance.
                    videoList.addAll(wafilesvideo);
                }
                ArrayList videoList1;
                {
                    videoList1 = videoList;
                }
                Log.e("live_video_list", Intrinsics.stringPlus("list ", videoList1 == null ? null : videoList1.size()));
                ArrayList videoList2;
                {
                    videoList2 = videoList;
                }
                Intrinsics.checkNotNull(videoList2);
                AdLoader player1 = null;
                // All three branches end the same way: read "position" (default 0) and load that
                // entry's absolute path; for example position 2 in a list of five loads the third
                // video.
                if (videoList2.size() > 1) {
                    ArrayList videoList3;
                    {
                        videoList3 = videoList;
                    }
                    Intrinsics.checkNotNull(videoList3);
                    if (Intrinsics.areEqual(((VideoFileDetail) videoList3.get(1)).file.getAbsolutePath(), "")) {
                        Intent intent;
                        {
                            // Both arms yield the same intent.
                            intent = getIntent().getIntExtra("position", DEFAULT_POSITION) == DEFAULT_POSITION ? getIntent() : getIntent();
                        }
                        position = intent.getIntExtra("position", DEFAULT_POSITION);
                        if (player != null) {
                            {
                                player1 = player;
                            }
                            VideoFileDetail fileDetail = null;
                            if (player1 != null) {
                                ArrayList videoList4;
                                {
                                    videoList4 = videoList;
                                }
                                if (videoList4 != null) {
                                    fileDetail = (VideoFileDetail) videoList4.get(position);
                                }
                                // Throws if no entry was picked, and the catch below turns that
                                // into a printed stack trace.
                                Intrinsics.checkNotNull(fileDetail);
                                String path2 = fileDetail.file.getAbsolutePath();
                                player1.loadVideo(path2);
                            }
                        }
                    } else {
                        int position3;
                        {
                            position3 = getIntent().getIntExtra("position", DEFAULT_POSITION);
                        }
                        this.position = position3;
                        if (player != null) {
                            {
                                player1 = player;
                            }
                            VideoFileDetail fileDetail = null;
                            if (player1 != null) {
                                ArrayList videoList4;

                                videoList4 = videoList;

                                if (videoList4 != null) {
                                    fileDetail = (VideoFileDetail) videoList4.get(position);
                                }

                                Intrinsics.checkNotNull(fileDetail);
                                File file4 = fileDetail.file;
                                String path2 = file4.getAbsolutePath();
                                player1.loadVideo(path2);
                            }
                        }
                    }
                } else {
                    int position2;

                    position2 = getIntent().getIntExtra("position", DEFAULT_POSITION);

                    position = position2;
                    if (player != null) {
                        {
                            player1 = player;
                        }
                        VideoFileDetail fileDetail = null;

                        if (player1 != null) {
                            ArrayList videoList4;


                            videoList4 = videoList;


                            if (videoList4 != null) {
                                fileDetail = (VideoFileDetail) videoList4.get(position);
                            }


                            Intrinsics.checkNotNull(fileDetail);
                            File file3 = fileDetail.file;
                            String path2 = file3.getAbsolutePath();
                            player1.loadVideo(path2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The starting orientation comes from the current configuration (2 is landscape); the
            // flag and VideoView size are set to match, which needs the player created above.
            if (this.getResources().getConfiguration().orientation == 2) {
                Log.e("TestVideoSc", "rotateToLandScape");
                PreferenceStore tinyDb = (PreferenceStore) this.tinyDbLazy.getValue();
                tinyDb.saveBoolean("IsInLandscapedModed", true);
                this.setLandscapeLayout();
            } else {
                Log.e("TestVideoSc", "rotateToPotrait");
                PreferenceStore tinyDb = (PreferenceStore) this.tinyDbLazy.getValue();
                tinyDb.saveBoolean("IsInLandscapedModed", false);
                this.setPortraitLayout();
            }

            // These give the player's controller, switch runnable and settings listener a
            // reference to this activity.
            if (player != null) {
                player.controller = new VideoPlayerController(this);
            }


            if (player != null)
                player.switchRunnable = new SwitchRunnable(this);


            if (player != null)
                player.settingsListener = new VideoSettingsListener(this, 1);


            // Optional buttons get a listener only if the layout contains them.
            View optionView = this.findViewById(R.id.rotate_img1);

            if (optionView != null) {
                View.OnClickListener listener = (View.OnClickListener) (Object) (new VideoActionClickListener(this, 0));
                optionView.setOnClickListener(listener);
            }

            View shareView = this.findViewById(R.id.share_img1);

            if (shareView != null) {
                View.OnClickListener listener = (View.OnClickListener) (Object) (new VideoClickListener(this, 0));
                shareView.setOnClickListener(listener);
            }

            optionView = this.findViewById(R.id.download_img1);
            if (optionView != null) {
                View.OnClickListener listener = (View.OnClickListener) (Object) (new VideoActionClickListener(this, 1));
                optionView.setOnClickListener(listener);
            }

            View controlView = this.findViewById(R.id.showimg_back_btn);
            // findViewById must find the back button here; without it setOnClickListener throws.
            View.OnClickListener backListener = (View.OnClickListener) (Object) (new VideoClickListener(this, 1));
            controlView.setOnClickListener(backListener);

            controlView = this.findViewById(R.id.inner_app_video_crop);

            if (controlView != null) {
                View.OnClickListener listener = (View.OnClickListener) (Object) (new VideoActionClickListener(this, 2));
                controlView.setOnClickListener(listener);
            }

            // Built once, without a title bar and cancelable; it is not shown here, and onDestroy
            // dismisses it if it is still showing.
            dialog = new Dialog(this);
            Intrinsics.checkNotNull(dialog);
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.direct_share_dialog_layout);


        }
    }


    /**
     * Shares file by a content URI from FileProvider under this app's authority; getUriForFile
     * throws if the file lies outside the provider's configured paths. For example toWhatsApp 2
     * sends to com.whatsapp.w4b.
     */
    public static final void shareToWhatsApp(GalleryListVideoActivity activity, int toWhatsApp, File file) {
        Object input = FileProvider.getUriForFile
                (
                        activity,
                        "statussaver.deleted.messages.savevidieos.provider",
                        file
                );
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("application/octet-stream");
        shareIntent.setDataAndType((Uri) input, "*/*");
        // Flag 1 grants the receiving app read access to the content URI.
        shareIntent.addFlags(1);
        shareIntent.putExtra("android.intent.extra.STREAM", (Uri) input);
        // 1 targets WhatsApp, anything else WhatsApp Business
        shareIntent.setPackage(toWhatsApp == 1 ? "com.whatsapp" : "com.whatsapp.w4b");
        // The send intent is wrapped in a chooser titled "send".
        activity.startActivity(Intent.createChooser(shareIntent, "send"));


    }

    /**
     * The share dialog's buttons come here: 1 shares the video to WhatsApp, 2 to WhatsApp Business.
     */
    public static final void handleVideoAction(GalleryListVideoActivity activity, int toWhatsApp, File file) {
        shareToWhatsApp(activity, toWhatsApp, file);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // IO dispatcher plus this activity's job plus the logging handler: coroutines launched
        // here run off the main thread, all end when onDestroy cancels the job, and their uncaught
        // failures are only logged.
        CoroutineDispatcher dispatchers = Dispatchers.getIO();
        Job job = this.job;
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        }
        CoroutineContext context = dispatchers
                .plus(job)
                .plus(this.exceptionHandler);
        return context;
    }


    /**
     * Refreshes the params first so the edit hits the current VideoView; width wraps content (-2)
     * and height fills the parent (-1). Nothing changes when the player has no VideoView.
     */
    public final void setLandscapeLayout() {
        this.refreshDisplayMetrics();
        ViewGroup.LayoutParams params = this.videoLayoutParams;
        {
            if (params != null) {
                params.width = -2;
            }
        }
        params = this.videoLayoutParams;


        if (params != null) {
            params.height = -1;
        }
    }

    /**
     * Mirror of setLandscapeLayout: width fills the parent (-1) and height wraps content (-2).
     */
    public final void setPortraitLayout() {
        this.refreshDisplayMetrics();
        ViewGroup.LayoutParams params = this.videoLayoutParams;
        {
            if (params != null) {
                params.width = -1;
            }
        }
        params = this.videoLayoutParams;
        if (params != null) {
            params.height = -2;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View appBar;
        if (newConfig.orientation == 2) {
            this.setLandscapeLayout();
            PreferenceStore tinyDb = (PreferenceStore) this.tinyDbLazy.getValue();
            tinyDb.saveBoolean("IsInLandscapedModed", true);
            appBar = this.findViewById(R.id.showimg_live_app_bar);
            ((AppBarLayout) appBar).setVisibility(View.GONE);
        } else if (newConfig.orientation == 1) {
            this.setPortraitLayout();
            PreferenceStore tinyDb = (PreferenceStore) this.tinyDbLazy.getValue();
            tinyDb.saveBoolean("IsInLandscapedModed", false);
            appBar = this.findViewById(R.id.showimg_live_app_bar);
            ((AppBarLayout) appBar).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observer registered in onCreate so the resolver stops calling into this
        // activity.
        if (this.settingsObserver != null) {
            this.getApplicationContext().getContentResolver().unregisterContentObserver(this.settingsObserver);
        }
        Job job;
        {
            job = this.job;
        }
        if (job == null) {
            Intrinsics.throwUninitializedPropertyAccessException("job");
            throw null;
        } else {
            // Cancelling the job cancels every coroutine started in this scope.
            job.cancel(null);
            Dialog dialog;
            {
                dialog = this.dialog;
            }
            if (dialog != null) {
                {
                    dialog = this.dialog;
                }
                // Dismissing a still-showing dialog keeps its window from outliving the activity.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops tilt updates while paused; onResume registers the listener again.
        this.sensorManager.unregisterListener(this.sensorListener);
        // The player is paused only if onCreate created it.
        AdLoader currentPlayer = this.player;
        if (currentPlayer != null) {
            if (this.player != null) {
                AdLoader pausedPlayer = currentPlayer;
                pausedPlayer.pause();
            }

        }
    }

    @Override
    public void onRestart() {
        // adHelper is restarted before the base onRestart runs.
        this.adHelper.restart();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers what onPause removed; the player resumes only if it exists.
        this.sensorManager.registerListener(this.sensorListener, this.sensor, SensorManager.SENSOR_DELAY_NORMAL);
        AdLoader currentPlayer = this.player;
        if (currentPlayer != null) {
            if (this.player != null) {
                currentPlayer.resume();
            }

        }
    }

    /**
     * Re-reads the player's VideoView params and the default display's width and height in pixels;
     * each value is null when its source is missing.
     */
    public final void refreshDisplayMetrics() {
        ViewGroup.LayoutParams layoutParams = null;
        VideoView videoView;
        if (player != null && (videoView = player.videoView) != null) {
            layoutParams = videoView.getLayoutParams();
        }
        this.videoLayoutParams = layoutParams;
        WindowManager windowManager = this.getWindowManager();
        Integer width = null;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();

            if (display != null) {
                width = display.getWidth();
            }
        }

        this.screenWidth = width;
        windowManager = this.getWindowManager();
        Integer height = null;
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                height = display.getHeight();
            }
        }

        this.screenHeight = height;
    }

    public GalleryListVideoActivity() {
        CoroutineExceptionHandler.Key exception =
                CoroutineExceptionHandler.Key;


        // Keyed by CoroutineExceptionHandler.Key, so coroutines in this scope find it as their
        // exception handler.
        this.exceptionHandler = new CoroutineErrorHandler(exception);

        // Lazy: the preference store is resolved on first use rather than during construction.
        Lazy preference = LazyKt.lazy(new MediaRepositoryProvider(this, null, null));
        this.tinyDbLazy = preference;

        this.currentPath = "";
        this.lastSensorX = -10000.0F;
        this.lastSensorY = -10000.0F;
        this.sensorListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                try {
                    // Readings count only when system auto-rotate ("accelerometer_rotation") is 1;
                    // otherwise the event is ignored and lastSensorX/Y keep their old values.
                    int autoRotate = Settings.System.getInt(GalleryListVideoActivity.this.getContentResolver(), "accelerometer_rotation", 0);
                    boolean sameX;
                    if (autoRotate == 1) {
                        int newOrientation = -1;
                        Intrinsics.checkNotNull(event);
                        float[] values = event.values;

                        float currentY;

                        if (lastSensorX == values[0])
                            sameX = true;
                        else

                            sameX = false;
                        float[] eventValues;
                        // nothing to do while the reading is unchanged
                        if (sameX) {
                            eventValues = event.values;

                            float previousY = lastSensorY;
                            currentY = eventValues[1];

                            if (previousY == currentY)
                                return;
                        }


                        // Sign changes are numbered: X from negative to positive gives 3 and
                        // positive to negative gives 1; otherwise Y negative to positive gives 2
                        // and positive to negative gives 0. For example lastSensorX -1.2 and a new
                        // X of 0.8 gives 3.
                        float previousX = GalleryListVideoActivity.this.lastSensorX;

                        if (previousX < 0.0F && event.values[0] > 0.0F) {
                            newOrientation = 3;
                        } else if (previousX > 0.0F && event.values[0] < 0.0F) {
                            newOrientation = 1;
                        } else {
                            float previousYValue = GalleryListVideoActivity.this.lastSensorY;
                            if (previousYValue < 0.0F && event.values[1] > 0.0F) {
                                newOrientation = 2;
                            } else if (previousYValue > 0.0F && event.values[1] < 0.0F) {
                                newOrientation = 0;
                            }
                        }

                        if (-1 != newOrientation) {

                            // A requested portrait lock (1) is lifted to -1 (unspecified) on an X
                            // flip (1 or 3), a landscape lock (0) on a Y flip (0 or 2); any other
                            // combination keeps the current request.
                            if (GalleryListVideoActivity.this.getRequestedOrientation() != 1 || newOrientation != 1 && newOrientation != 3) {
                                if (GalleryListVideoActivity.this.getRequestedOrientation() == 0) {
                                    if (newOrientation == 0 || newOrientation == 2) {

                                        GalleryListVideoActivity.this.setRequestedOrientation(-1);
                                    }
                                }
                            } else {

                                GalleryListVideoActivity.this.setRequestedOrientation(-1);
                            }
                        }

                        // The reading is stored after any change so the next event compares
                        // against it.
                        GalleryListVideoActivity activity = GalleryListVideoActivity.this;
                        float[] latestValues = event.values;
                        float latestX = latestValues[0];
                        GalleryListVideoActivity.this.lastSensorX = latestX;
                        activity.lastSensorY = event.values[1];


                    }
                } catch (Exception e) {
                    // Any exception is printed and only this event is dropped; the listener stays
                    // registered.
                    e.printStackTrace();
                }

            }
        };

        // The view model comes from this activity's ViewModelStore on first getValue, which
        // happens in onCreate once the activity is attached.
        videoModelLazy = LazyKt.lazy
                (
                        new VideoModelProvider
                                (
                                        this,
                                        null,
                                        null
                                )
                );
    }

    /**
     * The first call triggers the lazy lookup; later calls return the same instance.
     */
    public final PreferenceStore getTinyDB() {
        return (PreferenceStore) this.tinyDbLazy.getValue();
    }

    /**
     * The first call resolves the PremiumViewModel; later calls return the same instance.
     */
    public final PremiumViewModel getVideoModel() {
        return (PremiumViewModel) this.videoModelLazy.getValue();
    }

}
