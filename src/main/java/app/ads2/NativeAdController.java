/*
 * Loads one AdMob native ad into a ConstraintLayout container and holds the views the ad gets
 * bound into. loadForPriority records the layout and picks whether to call loadAd. loadAd builds
 * an AdLoader with a native-ad callback, a failure listener and options, and sends one request. A
 * loaded ad reaches DispatchListener, which is given this controller. NativeAdBinder later writes
 * the found views and the ad back into these public fields.
 */
package app.ads2;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Collections;
import java.util.Objects;

import app.callbacks.DispatchListener;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.R;

public final class NativeAdController {

    /**
     * This supplies the Context for the loader. When it is null, loadAd fails at the precondition
     * check before any request.
     */
    public ConstraintLayout container;

    public boolean showAd;
    public PreferenceStore prefs;
    public String tag = "";
    /**
     * This is the AdChoices placement code passed to NativeAdOptions. loadAd changes it to 0 for
     * the home tag.
     */
    public int adChoicesPlacement = 2;

    public String adUnitId = "";
    /**
     * loadForPriority overwrites this on every call.
     */
    public int layoutRes = R.layout.facebook_native_banner_layout;
    public NativeAd nativeAdData;
    public NativeAdView nativeAdView;

    public TextView headlineView;

    public TextView bodyView;

    public Button callToActionButton;

    public ImageView iconView;

    public MediaView mediaView;

    /**
     * Only dbInstance is null-checked. The container may be null, but loadAd then throws.
     */
    public NativeAdController(ConstraintLayout adContainer, String adId, String interstitialTag, boolean adShow, PreferenceStore dbInstance) {
        Intrinsics.checkNotNullParameter(dbInstance, "dbInstance");
        this.container = adContainer;
        this.adUnitId = adId;
        this.showAd = adShow;
        this.prefs = dbInstance;
    }

    /**
     * Each builder step is wrapped on its own, so a failing step only logs and the rest still run.
     * Only a failed build stops the request.
     */
    public final void loadAd(String tag, int priority) {
        // A null tag throws here. The placement change sticks for later loads on this instance.
        if (tag.equals("admob_home_native")) {
            this.adChoicesPlacement = 0;
        }
        VideoOptions.Builder builder = new VideoOptions.Builder();
        // Video ads start with sound.
        builder.setStartMuted(false);
        VideoOptions options = builder.build();
        int placement = this.adChoicesPlacement;
        ViewGroup container = this.container;
        Context context;
        if (container == null) {
            context = null;
        } else {
            context = container.getContext();
        }
        String adUnit = this.adUnitId;
        Preconditions.checkNotNull(context, "context cannot be null");
        AdLoader.Builder loader = new AdLoader.Builder(context, adUnit);
        // This listener receives the loaded NativeAd through forNativeAd and works with this
        // controller.
        DispatchListener unifiedNativeAdLoadedListener = new DispatchListener(this);
        try {
            loader.forNativeAd(unifiedNativeAdLoadedListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to add google native ad listener", e);
        }
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                PreferenceStore pref = prefs;
                if (pref != null) {
                    pref.saveBoolean("IsAdmobNativeLoaded", false);
                }

                if (priority == 2) {
                    int currentLayout = layoutRes;
                }
            }
        };
        try {
            loader.withAdListener(adListener);
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to set AdListener.", e);
        }
        try {
            loader.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(placement).setVideoOptions(options).build());
        } catch (RuntimeException e) {
            Log.w("Ads", "Failed to specify native ad options", e);
        }
        AdLoader adLoader;
        try {
            adLoader = loader.build();
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to build AdLoader.", e);
            // If building from the loader fails, no request is sent.
            return;
        }
        // This request configuration applies to the whole MobileAds SDK and is set again before
        // every request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Collections.singletonList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            adLoader.loadAd(adRequest);
        } catch (RuntimeException e) {
            Log.e("Ads", "Failed to load ad.", e);
        }
    }

    /**
     * Only priorities 0 and 2 start a load. Priorities 1 and 3 just log, and other values do
     * nothing apart from updating layoutRes.
     */
    public final void loadForPriority(String tag, int priority, boolean shouldLoad, int layoutRes) {
        this.layoutRes = layoutRes;
        Log.e("test_ads", "Priority " + priority);
        String str;
        if (priority == 0) {
            str = "when 0";
            Log.e("test_ads", str);
            loadAd(tag, 0);
        } else {
            if (priority == 1) {
                str = "when 1";
                Log.e("test_ads", str);

            } else if (priority == 2) {
                str = "when 2";
                Log.e("test_ads", str);
                loadAd(tag, 2);
            } else if (priority == 3) {
                str = "when 3";
                Log.e("test_ads", str);

            }
        }
    }
}
