/*
 * Loads and shows an app-open ad, and decides when to try by watching activity lifecycle callbacks
 * and process foreground events. The constructor registers the object both as activity callbacks
 * and as a process lifecycle observer. onActivityResumed keeps currentActivity current, and
 * showAdIfAvailable uses it as the host for the ad. Shared flags (isLoading, isAdLoaded,
 * isAdDisplayed and the static isShowingAd) and preference keys such as "purchased", "open_ad" and
 * the HomeActivity first-run keys gate loading and display. Tasks posted 300 ms after a resume or
 * a return to the foreground hand control to ActivityCheckTask or SwitchRunnable, which receive
 * this manager.
 */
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

import org.koin.core.Koin;
import org.koin.core.KoinComponent;

import kotlin.LazyKt;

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

import kotlin.Lazy;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;


public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver, KoinComponent {

    /**
     * Filled through PreferencesProvider from Koin's root scope on the first getPreferences call,
     * so the store is not looked up during construction.
     */
    public final Lazy preferencesLazy;
    /**
     * Replaced on each loadAd call that gets past its guard.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Cleared when a load starts, when it fails and when showAdIfAvailable runs; set only in
     * onAdLoaded.
     */
    public boolean isAdLoaded;
    /**
     * True from AppOpenAd.load until either load callback runs; while no ad exists, isAdAvailable
     * reports true.
     */
    public boolean isLoading;
    public AppOpenAd appOpenAd;
    /**
     * Wall-clock milliseconds of the last successful load, used for the four-hour freshness check.
     */
    public long loadTime;
    /**
     * Last resumed activity and the host passed to appOpenAd.show; onActivityDestroyed may reset
     * it to null.
     */
    public Activity currentActivity;
    /**
     * Set by showAdIfAvailable and not cleared anywhere in this class, so once set it blocks the
     * delayed HomeActivity show and the reset in onActivityDestroyed.
     */
    public boolean isAdDisplayed;
    public final MyApplication application;
    /**
     * Static, so it is shared across instances. True from onAdShowedFullScreenContent until
     * dismissal, and blocks a second show meanwhile.
     */
    public static boolean isShowingAd;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        // The root scope is captured now but only queried when the lazy value is first read.
        org.koin.core.scope.Scope rootScope = getKoin().get_scopeRegistry().getRootScope();
        preferencesLazy = LazyKt.lazy(new PreferencesProvider(rootScope, null, null));
        // Both hooks are needed: the activity callbacks track currentActivity, and the process
        // observer delivers onStart when the app returns to the foreground.
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final PreferenceStore getPreferences() {
        return (PreferenceStore) preferencesLazy.getValue();
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Skips the request while a load is in flight, a fresh ad exists, or the "purchased"
        // preference is set.
        if (!isAdAvailable() && !getPreferences().sharedPreferences.getBoolean("purchased", false)) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Called when an app open ad has failed to load.
                    isAdLoaded = false;
                    isLoading = false;
                }

                @Override
                public void onAdLoaded(@NonNull AppOpenAd ad) {
                    // Called when an app open ad has loaded.
                    AppOpenAd appOpenAd = ad;
                    AppOpenManager.this.isAdLoaded = true;
                    AppOpenManager.this.isLoading = false;
                    AppOpenManager.this.appOpenAd = appOpenAd;
                    // Start of the four-hour window checked in isAdAvailable.
                    loadTime = (new Date()).getTime();
                }
            };
            String adUnitId = application.getString(R.string.admob_open_app);
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.AppOpenAdLoadCallback loadCallback = this.loadCallback;
            // 1 is AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT.
            AppOpenAd.load(application, adUnitId, request, 1, loadCallback);

            // With isLoading set and no ad yet, isAdAvailable returns true, so later calls do not
            // start parallel loads.
            isLoading = true;
            isAdLoaded = false;
        }
    }

    /**
     * Check if an ad is still loading, or a loaded ad exists that is less than four hours old.
     */
    public boolean isAdAvailable() {
        // 4 * 3600 * 1000 is 14,400,000 ms, which fits in an int. An ad loaded at time t counts at
        // t + 14,399,999 ms but not at t + 14,400,000. A null ad counts only while loading.
        return (appOpenAd == null && isLoading) || (appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600 * 1000);
    }

    /**
     * Shows the ad if one isn't already shown; otherwise requests a new one when enabled.
     */
    public void showAdIfAvailable() {
        // Availability also covers an ad still loading. In that case appOpenAd is null, so the
        // flags below are set but show is skipped.
        boolean appOpen = isAdAvailable();
        if ((!isShowingAd) && appOpen) {
            if (appOpenAd != null) {
                // The callback is attached before show so that dismissal drops the used ad and,
                // when "open_ad" is set, starts the next load.
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;
                        if (getPreferences().sharedPreferences.getBoolean("open_ad", false)) {
                            loadAd();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowingAd = true;
                    }
                });
            }
            // These flags change before show is called, so the HomeActivity delayed show in
            // onActivityResumed will not run again.
            isAdDisplayed = true;
            isAdLoaded = false;
            if (appOpenAd != null) {
                appOpenAd.show(currentActivity);
            }
        } else {
            // When an ad is on screen or none is ready, a load is requested only if "open_ad" is
            // enabled; loadAd's own guard still prevents duplicate loads.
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
        // Recorded first so that delayed tasks and showAdIfAvailable use the activity now in
        // front.
        currentActivity = activity;
        // onActivityPaused sets "HomePausedInitially" when HomeActivity pauses before its first
        // ad. It is consumed here, and "FirstTimeHomeAdDisplayed" is stored so the flag is not set
        // again. Both happen even if the checks below then block the delayed show.
        if (getPreferences().sharedPreferences.getBoolean("HomePausedInitially", false)) {
            getPreferences().saveBoolean("HomePausedInitially", false);
            getPreferences().saveBoolean("FirstTimeHomeAdDisplayed", true);
            if (this.currentActivity instanceof HomeActivity) {
                if (!isShowingAd) {
                    if (!isLoading) {
                        if (isAdLoaded) {
                            if (!isAdDisplayed) {
                                Handler handler = new Handler();
                                // Posted only when an ad is loaded, no load is running, nothing is
                                // on screen and nothing was displayed before.
                                handler.postDelayed(new SwitchRunnable(this), 300);
                            }
                        }
                    }
                }
            }
        }
        if (this.currentActivity instanceof HomeActivity) {
            // "isHomeAlreadyStarted" stays true once stored, so this branch runs for the first
            // HomeActivity resume only. ActivityCheckTask gets 1 here and 0 from onStart.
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
            // The flag is set only before the first Home ad has been marked displayed.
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
        // && binds tighter than ||. The test is therefore HomeActivity, or else all of: not
        // TedPermissionActivity, current activity not OutSideVideoPlayer, not NewSplashActivity,
        // no ad loaded and none displayed.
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
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Reached through the generated lifecycle adapter when the whole process comes to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        try {
            // Null before the first resume or after onActivityDestroyed resets it; nothing is
            // scheduled then.
            if (currentActivity != null) {
                if (!(currentActivity instanceof OutSideVideoPlayer)) {
                    if (!(currentActivity instanceof NewSplashActivity)) {
                        // No check is scheduled when "WhatsAppOpenFromWC" or "purchased" is set.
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
            // Any exception from the checks or from posting is printed and swallowed, so a
            // lifecycle event never crashes here.
            e.printStackTrace();
        }
    }
}
