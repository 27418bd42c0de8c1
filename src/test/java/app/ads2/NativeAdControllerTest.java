/*
 * Checks NativeAdController.loadForPriority against the loaded flag kept in PreferenceStore under
 * "IsAdmobNativeLoaded". Priorities 1 and 3 must leave a true flag untouched. Priority 2 must
 * clear it, because in this test its request ends without an ad.
 */
package app.ads2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import statussaver.deleted.messages.savevidieos.R;

/** Native banners: only priorities 0 and 2 request an ad, and a failed load clears the loaded flag. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdControllerTest {
    @Test
    public void onlyRequestingPrioritiesLoadAndANoFillClearsTheLoadedFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore prefs = new PreferenceStore(activity);
        // The flag starts as true so a skipped load, which leaves it true, can be told apart from
        // a failed load, which clears it to false.
        prefs.saveBoolean("IsAdmobNativeLoaded", true);
        NativeAdController controller = new NativeAdController(new ConstraintLayout(activity), "unit", "", true, prefs);

        controller.loadForPriority("admob_home_native", 1, false, R.layout.facebook_native_banner_layout);
        controller.loadForPriority("admob_home_native", 3, false, R.layout.facebook_native_banner_layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("IsAdmobNativeLoaded", false));

        // This request makes no ad available in the test, so after the looper drains the flag
        // reads false.
        controller.loadForPriority("admob_home_native", 2, false, R.layout.facebook_native_banner_newlayout);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("IsAdmobNativeLoaded", true));
    }
}
