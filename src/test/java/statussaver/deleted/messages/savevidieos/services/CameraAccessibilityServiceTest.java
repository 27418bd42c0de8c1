/*
 * Checks that the camera overlay window is added only while the WhatsApp variant chosen in
 * preferences is in front: with the overlay enabled and lastSelectedWA 2, an event from
 * com.whatsapp adds no view, one from com.whatsapp.w4b adds one and sets isCameraAdded, and a
 * launcher coming to front removes it and clears the flag.
 */
package statussaver.deleted.messages.savevidieos.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.ads2.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class CameraAccessibilityServiceTest {

    /**
     * Builds a window-state-changed event carrying only the package name, enough for the service
     * to tell which app came to front.
     */
    private static AccessibilityEvent inFront(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        return event;
    }

    @Test
    public void theCameraLiesOverTheChosenWhatsAppOnlyWhileItIsInFront() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PreferenceStore prefs = new PreferenceStore(app);
        prefs.putBoolean("isCameraOverLayEnabled", true);
        prefs.putBoolean("WhatsAppOpenFromWC", true);
        // With 2 the overlay follows WhatsApp Business; the assertions below show com.whatsapp is
        // ignored.
        prefs.putInt("lastSelectedWA", 2);
        CameraAccessibilityService service = Robolectric.setupService(CameraAccessibilityService.class);
        // The shadow of the service's own WindowManager records the views it adds and removes.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE));

        service.onAccessibilityEvent(inFront("com.whatsapp"));
        assertEquals(0, windows.getViews().size());

        service.onAccessibilityEvent(inFront("com.whatsapp.w4b"));
        assertEquals(1, windows.getViews().size());
        assertTrue(prefs.preferences.getBoolean("isCameraAdded", false));

        service.onAccessibilityEvent(inFront("com.android.launcher3"));
        assertEquals(0, windows.getViews().size());
        assertFalse(prefs.preferences.getBoolean("isCameraAdded", true));
    }
}
