/*
 * Drives the bottom native banner from two inputs on the same StatusActivity. Type 0 receives
 * remote ad details and, when they are marked to show, builds and starts a banner. Any other type
 * receives a Boolean and, for non-premium users with a network connection, loads whichever ads are
 * still missing. The banner controller is stored on the activity, and the Boolean path checks it
 * before loading again.
 */
package app.statusactions;

import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.ads2.NetworkUtils;
import app.ads2.NativeAdController;
import app.ads2.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 *  Observe the necessary changes for showing banner ad
 */
public final class AdStateObserver implements Observer<Object> {

    public final int type;
    public final StatusActivity activity;

    public AdStateObserver(StatusActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {

        switch(type) {
            case 0: {
                final StatusActivity this$0 = this.activity;
                final RemoteAdDetails adDetails = (RemoteAdDetails)object;
                if(adDetails.getShow()) {
                    Log.e("test_ads", Intrinsics.stringPlus("show banner ", adDetails.getPriority()));
                    ConstraintLayout constraintLayout = this$0.findViewById(R.id.ad_container);
                    String bannerPlacementId = this$0.getString(R.string.admob_ss_bottom_native);
                    PreferenceStore preferences = this$0.getPreferenceStore();
                    NativeAdController banner = new NativeAdController(constraintLayout, bannerPlacementId, "", false, preferences);
                    // Stored before loading, so the null check in the Boolean path sees that a
                    // banner is already in place and does not start another.
                    this$0.bannerAd = banner;
                    banner.loadForPriority("admob_ss_bottom_native", adDetails.getPriority(), true, R.layout.facebook_native_banner_newlayout);
                }

                return;
            }

            default: {
                final StatusActivity this$0 = this.activity;
                final Boolean pause = (Boolean)object;
                // The Boolean is unboxed, so the input must not be null; a false value, a premium
                // user or no network skips both ad requests.
                if(pause && !this$0.getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this$0)) {
                    if(this$0.bannerAd == null) {
                        this$0.loadBannerAd();
                    }
                    // No interstitial is requested while the activity is in selection mode or
                    // already holds one.
                    if(!this$0.isInSelection() && this$0.interstitialAd == null) {
                        this$0.requestAd();
                    }
                }

                return;
            }


        }
    }


}
