package statussaver.deleted.messages.savevidieos.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.internal.Preconditions;
import com.gun0912.tedpermission.TedPermissionActivity;

import app.koin.e_2;

import app.util2.b_2;

import app.ads2.ActivityCheckTask;
import app.ads2.PreferenceStore;

import java.util.Date;
import java.util.Objects;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.application.MyApplication;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.belneno.OutSideVideoPlayer;
import statussaver.deleted.messages.savevidieos.ui.splash.NewSplashActivity;

import app.callbacks.SwitchRunnable;

import ta.d_2;

import u4.j_2;

import v5.cl;
import v5.el;
import v5.kn;
import v5.ln;
import v5.nw;
import v5.ok;
import v5.pk;
import v5.uk;
import v5.wf;
import v5.yl;
import v5.zk;

import x.f_2;

/**
 * Tracks the resumed activity and the app open ad's load and show state, and shows the ad when the
 * app returns to the foreground, unless the "purchased" preference is set.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver, e_2 {

    public final d_2 preferencesLazy;
    public w4.a_2.a_3 loadCallback;
    public boolean isAdLoaded;
    public boolean isLoading;
    public w4.a_2 appOpenAd;
    public long loadTime;
    public Activity currentActivity;
    public boolean isAdDisplayed;
    public final MyApplication application;
    /**
     * Static, so every instance shares it. It is set when the ad goes full screen and cleared when
     * the ad is dismissed.
     */
    public static boolean isShowingAd;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        oc.a_2 rootScope = e_2.a_2.a().b;
        preferencesLazy = b_2.b(new PreferencesProvider(rootScope, null, null));
        // Needed so that the resume, pause and destroy callbacks of every activity in the app
        // reach this object.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.w.t.a(this);
    }

    public final PreferenceStore getPreferences() {
        return (PreferenceStore) preferencesLazy.getValue();
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // No new request starts while one is pending, while a fresh ad is held, or once
        // "purchased" is set.
        if (!isAdAvailable() && !getPreferences().sharedPreferences.getBoolean("purchased", false)) {
            this.loadCallback = new w4.a_2.a_3() {
                @Override
                public void a(u4.k_2 loadAdError) {
                    // Called when an app open ad has failed to load.
                    isAdLoaded = false;
                    isLoading = false;
                }

                @Override
                public void b(@NonNull Object ad) {
                    // Called when an app open ad has loaded.
                    w4.a_2 appOpenAd = (w4.a_2) ad;
                    AppOpenManager.this.isAdLoaded = true;
                    AppOpenManager.this.isLoading = false;
                    AppOpenManager.this.appOpenAd = appOpenAd;
                    // Starts the four-hour freshness window that isAdAvailable checks.
                    loadTime = (new Date()).getTime();
                }
            };
            String adUnitId = application.getString(R.string.admob_open_app);
            kn requestBuilder = new kn();
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            ln request = new ln(requestBuilder);
            w4.a_2.a_3 loadCallback = this.loadCallback;
            Preconditions.checkNotNull(application, "Context cannot be null.");
            Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
            nw adapterCreator = new nw();
            ok requestConverter = ok.a;
            try {
                pk adSize = pk.H();
                cl clientFactory = el.f.b;
                Objects.requireNonNull(clientFactory);
                yl adManager = (yl) new zk(clientFactory, application, adSize, adUnitId, adapterCreator, 1).d(application, false);
                uk orientationParams = new uk(1);
                if (adManager != null) {
                    adManager.v2(orientationParams);
                    wf callbackWrapper = new wf(loadCallback, adUnitId);
                    adManager.P1(callbackWrapper);
                    adManager.c0(requestConverter.a(application, request));
                }
            } catch (RemoteException e) {
                f_2.v("#007 Could not call remote method.", e);
            }

            isLoading = true;
            isAdLoaded = false;
        }
    }

    /**
     * Check if an ad is still loading, or a loaded ad exists that is less than four hours old.
     */
    public boolean isAdAvailable() {
        // True while a request is pending with no ad yet, so loadAd does not start a second one. A
        // held ad expires after 4 * 3600 * 1000 = 14,400,000 ms.
        return (appOpenAd == null && isLoading) || (appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600 * 1000);
    }

    /**
     * Shows the ad if one isn't already shown; otherwise requests a new one when enabled.
     */
    public void showAdIfAvailable() {
        boolean appOpen = isAdAvailable();
        if ((!isShowingAd) && appOpen) {
            if (appOpenAd != null) {
                appOpenAd.a(new j_2() {
                    @Override
                    public void a() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;
                        // After dismissal, the next ad loads only when the "open_ad" preference is
                        // set.
                        if (getPreferences().sharedPreferences.getBoolean("open_ad", false)) {
                            loadAd();
                        }
                    }

                    @Override
                    public void b(u4.a_2 adError) {
                    }

                    @Override
                    public void c() {
                        // Called when fullscreen content is shown.
                        isShowingAd = true;
                    }
                });
            }
            // Marked before showing, so the resume and destroy callbacks treat the ad as used.
            isAdDisplayed = true;
            isAdLoaded = false;
            if (appOpenAd != null) {
                appOpenAd.b(currentActivity);
            }
        } else {
            // The "open_ad" preference also gates loading when nothing can be shown.
            if (getPreferences().sharedPreferences.getBoolean("open_ad", false)) {
                loadAd();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Remembered so that showAdIfAvailable has an activity to show the ad over.
        currentActivity = activity;
        // Set in onActivityPaused when HomeActivity was left before its first ad. It is cleared
        // here and FirstTimeHomeAdDisplayed is set, so this branch runs only once.
        if (getPreferences().sharedPreferences.getBoolean("HomePausedInitially", false)) {
            getPreferences().saveBoolean("HomePausedInitially", false);
            getPreferences().saveBoolean("FirstTimeHomeAdDisplayed", true);
            if (this.currentActivity instanceof HomeActivity) {
                if (!isShowingAd) {
                    if (!isLoading) {
                        if (isAdLoaded) {
                            if (!isAdDisplayed) {
                                Handler handler = new Handler();
                                // Delayed 300 ms, and only when an ad is loaded, not loading and
                                // not yet displayed, and no ad is showing.
                                handler.postDelayed(new SwitchRunnable(this), 300);
                            }
                        }
                    }
                }
            }
        }
        if (this.currentActivity instanceof HomeActivity) {
            // Checked and set through the preference store, so this runs on the first HomeActivity
            // resume only.
            if (!getPreferences().sharedPreferences.getBoolean("isHomeAlreadyStarted", false)) {
                getPreferences().saveBoolean("isHomeAlreadyStarted", true);
                if (!getPreferences().sharedPreferences.getBoolean("purchased", false)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new ActivityCheckTask(this, 1), 300);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activity instanceof HomeActivity) {
            // Once FirstTimeHomeAdDisplayed is set, pausing HomeActivity no longer arms the branch
            // in onActivityResumed.
            if (!getPreferences().sharedPreferences.getBoolean("FirstTimeHomeAdDisplayed", false)) {
                getPreferences().saveBoolean("HomePausedInitially", true);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // && binds tighter than ||. Destroying HomeActivity always clears the ad and the activity.
        // Any other activity clears them only if it is not TedPermissionActivity or
        // NewSplashActivity, the current activity is not OutSideVideoPlayer, and no ad is loaded
        // or displayed.
        if (activity instanceof HomeActivity
                || !(activity instanceof TedPermissionActivity)
                && !(this.currentActivity instanceof OutSideVideoPlayer)
                && !(activity instanceof NewSplashActivity)
                && !isAdLoaded
                && !isAdDisplayed) {
            this.appOpenAd = null;
            this.currentActivity = null;
        }
    }

    @Override
    public fc.a_2 g() {
        return e_2.a_2.a();
    }

    /**
     * Runs when the whole app process comes to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Exceptions are printed and swallowed, so a failure here does not escape the foreground
        // callback.
        try {
            // Null until some activity has resumed. The player, the splash screen, the
            // "WhatsAppOpenFromWC" flag and "purchased" each suppress the delayed check.
            if (currentActivity != null) {
                if (!(currentActivity instanceof OutSideVideoPlayer)) {
                    if (!(currentActivity instanceof NewSplashActivity)) {
                        if (!getPreferences().sharedPreferences.getBoolean("WhatsAppOpenFromWC", false)) {
                            if (!getPreferences().sharedPreferences.getBoolean("purchased", false)) {
                                Handler handler = new Handler();
                                handler.postDelayed(new ActivityCheckTask(this, 0), 300);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
