package app.gallery;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.ads2.PreferenceStore;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statusimagelist.StatusListImagesActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 * The status image pager's ad observers (below Android 11), as app.ads.ImagesStateObserver and
 * the banner observer are for the Android 11+ pager. Type 0: connectivity (Boolean) loads the
 * banner and the back-press interstitial when missing; type 1: the banner's remote settings load
 * the native ad into the pager's ad container.
 */
public final class LiveDataObserver implements Observer<Object> {
    public final StatusListImagesActivity activity;
    public final int type;

    public LiveDataObserver(StatusListImagesActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        if (this.type == 0) {
            Boolean connected = (Boolean) value;
            if (connected && !activity.getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(activity)) {
                if (activity.nativeAdController == null) {
                    activity.loadBanner();
                }
                if (!activity.interstitialShown && activity.interstitialAd == null) {
                    activity.observeAdState();
                }
            }
            return;
        }
        RemoteAdDetails details = (RemoteAdDetails) value;
        if (details.getShow()) {
            ConstraintLayout container = (ConstraintLayout) activity.findViewById(R.id.live_images_ad_container);
            String adUnitId = activity.getString(R.string.admob_ss_media_bottom_native);
            PreferenceStore prefs = (PreferenceStore) activity.preferenceStoreLazy.getValue();
            NativeAdController controller = new NativeAdController(container, adUnitId, "", false, prefs);
            activity.nativeAdController = controller;
            controller.loadForPriority("admob_ss_media_bottom_native", details.getPriority(), true, R.layout.facebook_native_banner_layout);
        }
    }
}
