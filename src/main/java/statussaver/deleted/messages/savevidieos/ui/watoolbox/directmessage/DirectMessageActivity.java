/*
 * Sets up the direct-message screen and handles its back-press interstitial. onCreate wires the
 * back icon, send button and app radio group. It asks for an ad only for a non-premium user with a
 * network, by observing the remote back-press setting. showAd loads the ad into interstitialAd.
 * While an ad is held, onBackPressed shows it instead of leaving, and dismissing the ad finishes
 * the screen. Showing the ad, or failing to show it, clears interstitialAd, so a loaded ad is
 * shown at most once.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage;

import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads2.KotlinUtilityKt;
import app.ads2.NetworkUtils;
import app.callbacks.CallbackDispatcher;
import app.callbacks.DispatchListener;
import app.directmessages.DirectMessageRadioListener;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.viewmodels.DirectMessageViewModel;

/**
 * Direct message: the user picks WhatsApp or WhatsApp Business, a country code, a number and a
 * message; the send button (app.listeners.ClickHandler) opens that chat. Non-premium users get the
 * back-press interstitial the remote settings ask for, as on the other toolbox screens.
 */
public final class DirectMessageActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public InterstitialAd interstitialAd;
    public boolean interstitialRequested;
    /**
     * Koin resolves the view model on the first getViewModel call, not when the activity is built.
     */
    public final Lazy viewModel = ViewModelStoreOwnerExtKt.viewModel(this, Reflection.getOrCreateKotlinClass(DirectMessageViewModel.class), null, null);

    public final DirectMessageViewModel getViewModel() {
        return (DirectMessageViewModel) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_message);
        findViewById(R.id.main_back_icon).setOnClickListener(new app.clicks.ClickHandler(this));
        findViewById(R.id.btnSend).setOnClickListener(new app.listeners.ClickHandler(this));
        ((RadioGroup) findViewById(R.id.rgWA)).setOnCheckedChangeListener(new DirectMessageRadioListener(this));
        showInterstitialAd();
        getViewModel().getIsInternet().observe(this, new CallbackDispatcher(this));
    }

    public final void showInterstitialAd() {
        // Both conditions must hold for the remote setting to be observed. Otherwise no ad is
        // loaded and back presses leave at once.
        if (!getViewModel().getIsPremium() && NetworkUtils.isNetworkAvailable(this)) {
            Log.e("dm_interstitial", "checkForAds");
            getViewModel().getMainBackPressInterstialValue().observe(this, new DispatchListener(this));
        } else {
            Log.e("dm_interstitial", "request not sent, premium or internet off");
        }
    }

    /**
     * Loads the back-press interstitial; a loaded ad is kept for the next back press and finishes
     * this screen once it is dismissed.
     */
    public final void showAd(int mode) {
        // The flag is set before the load starts and stays true whether the load succeeds or not.
        interstitialRequested = true;
        // Only the success callback keeps the ad. The second callback does nothing, so after a
        // failed load interstitialAd stays null and back leaves normally.
        KotlinUtilityKt.loadAd(this, "admob_dm_interstitial", getString(R.string.admob_dm_interstitial), ad -> {
            interstitialAd = ad;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Skips finish when the screen is already closing.
                    if (!isFinishing()) {
                        finish();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The screen stays open here because nothing finishes it. With the field
                    // cleared, the next back press leaves through super.onBackPressed.
                    interstitialAd = null;
                }
            });
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            // While finishing, a back press neither shows the ad nor calls super.
            if (!isFinishing()) {
                interstitialAd.show(this);
            }
        } else {
            super.onBackPressed();
        }
    }
}
