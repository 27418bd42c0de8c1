/*
 * Observes two kinds of value for the home screen, the type code choosing which. Type 0 takes a
 * Boolean and, when it is true for a non-premium user with a network and no ad loaded yet, calls
 * observePremiumState. Any other type takes ad settings and builds and loads the home native ad
 * once. Both branches use tinyDBOverride being non-null as the sign that the ad controller already
 * exists.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import android.net.Uri;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads2.NativeAdController;
import app.ads2.NetworkUtils;
import app.ads2.PreferenceStore;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

public final class HomeObserver implements Observer {

    public final HomeActivity activity;
    public final int type;

    public HomeObserver(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                HomeActivity homeActivity = activity;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // All four conditions must hold; once tinyDBOverride is set by the other branch,
                // this branch does nothing.
                if (bool && !homeActivity.getSettingsViewModel().getIsPremium() && homeActivity.tinyDBOverride == null && NetworkUtils.isNetworkAvailable(homeActivity)) {
                    homeActivity.observePremiumState();
                }
                return;
            }
            default: {
                HomeActivity homeActivity = activity;
                RemoteAdDetails remoteAdDetails = (RemoteAdDetails) obj;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Throws if the observed ad settings are null.
                Intrinsics.checkNotNull(remoteAdDetails);
                // The null check on tinyDBOverride keeps later emissions from building a second ad
                // controller.
                if (remoteAdDetails.getShow() && NetworkUtils.isNetworkAvailable(homeActivity) && homeActivity.tinyDBOverride == null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) homeActivity.findViewById(R.id.home_ad_container);
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "home_ad_container");
                    String string = homeActivity.getString(R.string.admob_home_native);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_home_native)");
                    // The controller is stored in tinyDBOverride in the same expression that
                    // starts loading, so the guard above sees it from the next emission on.
                    PreferenceStore tinyDB = homeActivity.getTinyDB();
                    (homeActivity.tinyDBOverride = new NativeAdController(constraintLayout, string, "", true, tinyDB))
                            .loadForPriority("admob_home_native", remoteAdDetails.getPriority(), false, R.layout.facebook_native_ad_layout);
                }
                return;
            }
        }
    }
}
