/*
 * Shows a paged disclaimer with a page indicator, next and back buttons, and an accept card.
 * onCreate reads the isAccepted flag through a lazily created view model. If the flag is set, it
 * moves to the second page, hides the accept card, and opens MessageRecoveryActivity once both
 * storage write access and notification-listener access are granted. After a storage permission
 * request with code 100, it starts MediaObserverService and records isService.
 */
package statussaver.deleted.messages.savevidieos.ui.disclaimer;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.callbacks.FlagReader;

import dataflow.DataRepoViewModel;
import dataflow.DisclaimerClickListener;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.LazyKt;

import app.listeners.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import me.relex.circleindicator.CircleIndicator;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.services.MediaObserverService;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.utils.SmartViewPager;

import kotlin.Lazy;

public final class DisclaimerActivity extends AppCompatActivity {

    /**
     * Resolved on the first getPrefs call rather than in the constructor; the provider keeps this
     * activity as the view model owner.
     */
    public final Lazy prefsDelegate;

    public static final int initialPage = 0;

    public DisclaimerActivity() {
        this.prefsDelegate = LazyKt.lazy(new DisclaimerPrefsProvider(this, null, null));
    }

    public final DataRepoViewModel getPrefs() {
        return (DataRepoViewModel) this.prefsDelegate.getValue();
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_disclaimer);
        // For a user who has already accepted, page index 1 is shown and the accept card is hidden
        // with INVISIBLE, so it still keeps its space in the layout.
        if (FlagReader.readFlag(getPrefs().dataRepository, "isAccepted")) {
            ((SmartViewPager) findViewById(R.id.smart_pager)).setCurrentItem(1);
            ((CardView) findViewById(R.id.i_accept)).setVisibility(View.INVISIBLE);
            // Any exception from these checks is swallowed, leaving the user on the disclaimer
            // screen.
            try {

                // 0 is PERMISSION_GRANTED. Calling finish after startActivity removes this screen,
                // so going back from the recovery screen does not return here.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && isNotificationListenerEnabled()) {
                    startActivity(new Intent(this, MessageRecoveryActivity.class));
                    finish();
                }
            } catch (Exception unused) {

            }
        }
        ((CardView) findViewById(R.id.i_accept)).setOnClickListener(new DisclaimerClickListener(this, 0));

        ((ImageView) findViewById(R.id.circle_back)).setOnClickListener(new ClickHandler(this));
        ((CircleIndicator) findViewById(R.id.indicator)).setViewPager((SmartViewPager) findViewById(R.id.smart_pager));

        ((ImageView) findViewById(R.id.circle_next)).setOnClickListener(new DisclaimerClickListener(this, 1));
    }



    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");

        // Only request code 100 is handled, and both read and write storage must be granted.
        // grantResults is not consulted; the current permission state is checked instead.
        if (i == 100 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            startService(new Intent(getBaseContext(), MediaObserverService.class));
            DataRepoViewModel prefs = getPrefs();
            prefs.dataRepository.putBoolean("isService", true);
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
    }



    /**
     * Shows next and hides back once both accesses are present. When either is missing, nothing
     * changes, and exceptions are ignored.
     */
    public final void updateNavigationButtons() {
        try {

            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && isNotificationListenerEnabled()) {
                ((ImageView) findViewById(R.id.circle_next)).setVisibility(View.VISIBLE);

                ((ImageView) findViewById(R.id.circle_back)).setVisibility(View.GONE);
            }
        } catch (Exception unused) {

        }

    }

    /**
     * A null or empty secure setting means disabled. Otherwise access counts as enabled when the
     * setting text contains this app's package name.
     */
    public final boolean isNotificationListenerEnabled() {
        String string = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (string != null && string.length() > 0) {
            String packageName = getApplicationContext().getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "applicationContext.packageName");
            if (string.contains(packageName)) {
                return true;
            }
        }
        return false;
    }
}
