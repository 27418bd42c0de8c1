/*
 * Walks the disclaimer onboarding under Robolectric. A two-page pager has an accept button that
 * moves to the second page, hides itself and saves isAccepted. A next button then answers with a
 * toast until both storage permission and notification-listener access are on. Only then does it
 * start MessageRecoveryActivity and finish the disclaimer.
 */
package statussaver.deleted.messages.savevidieos.ui.disclaimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.Settings;
import android.view.View;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.utils.SmartViewPager;

/** The recovery onboarding: accept the disclaimer, then "next" opens recovery once both accesses are on. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerActivityTest {

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void acceptThenNextOpensRecoveryOnlyWithBothAccesses() {
        // Built fully resumed, so the pager has its adapter attached before the page count is
        // read.
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        SmartViewPager pager = activity.findViewById(R.id.smart_pager);
        assertEquals(2, pager.getAdapter().getCount());

        activity.findViewById(R.id.i_accept).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.i_accept).getVisibility());
        assertTrue(activity.getPrefs().dataRepository.getBoolean("isAccepted"));

        activity.findViewById(R.id.circle_next).performClick();
        // Neither access has been granted yet, so next only shows this toast and starts nothing.
        assertEquals("Please allow given permission", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes the secure setting that lists enabled notification listeners, naming this app's
        // NotificationListener component, so notification access reads as on alongside the storage
        // grant.
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/statussaver.deleted.messages.savevidieos.services.NotificationListener");
        activity.findViewById(R.id.circle_next).performClick();
        assertEquals(MessageRecoveryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The disclaimer finishes once recovery starts, so it is not left under the recovery
        // screen.
        assertTrue(activity.isFinishing());
    }
}
