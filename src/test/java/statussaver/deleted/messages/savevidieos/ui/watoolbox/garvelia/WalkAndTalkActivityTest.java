/*
 * Makes WhatsApp look installed with a launcher activity, lists the app's accessibility service as
 * enabled and allows overlays. The test then checks that enabling the switch and tapping the
 * selected WhatsApp launches it. It also checks that the tap stores the two preferences for
 * opening WhatsApp and enabling the camera overlay.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.services.CameraAccessibilityService;

@RunWith(RobolectricTestRunner.class)
public class WalkAndTalkActivityTest {

    @Test
    public void withTheServiceAndOverlayAllowedTheChosenWhatsAppOpens() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Installing the package alone is not enough to launch it; the activity and its
        // MAIN/LAUNCHER filter below let a launch intent resolve.
        pm.installPackage(info);
        ComponentName home = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        pm.addActivityIfNotPresent(home);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(home, launcher);
        // The secure setting lists enabled services as "package/class"; this entry names the app's
        // own CameraAccessibilityService.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + CameraAccessibilityService.class.getName());
        // Overlay permission is granted so the switch can take effect.
        ShadowSettings.setCanDrawOverlays(true);

        WalkAndTalkActivity activity = Robolectric.buildActivity(WalkAndTalkActivity.class).setup().get();
        ((Switch) activity.findViewById(R.id.switchEnable)).setChecked(true);
        activity.findViewById(R.id.ivSelectedWA).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The started intent targets the WhatsApp package.
        assertEquals("com.whatsapp", opened.getComponent().getPackageName());
        // The raw preferences are read so the stored keys themselves are checked.
        assertTrue(activity.getPreferences().preferences.getBoolean("WhatsAppOpenFromWC", false));
        assertTrue(activity.getPreferences().preferences.getBoolean("isCameraOverLayEnabled", false));
    }
}
