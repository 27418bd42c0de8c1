/*
 * Tests the direct message screen: fill sets the country code, number and message fields on a
 * fresh activity, and installWhatsApp registers a package with a chat activity that accepts https
 * links to api.whatsapp.com. One test checks the send link and target package for the chosen app,
 * and that the message field is cleared afterwards. The other checks that a short number or an
 * uninstalled app only shows a toast and starts nothing.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import statussaver.deleted.messages.savevidieos.R;

@RunWith(RobolectricTestRunner.class)
public class DirectMessageActivityTest {

    /** Puts a WhatsApp build on the phone whose chat screen opens api.whatsapp.com links. */
    static void installWhatsApp(DirectMessageActivity activity, String packageName) {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        // The chat activity gets a VIEW/DEFAULT filter for https on api.whatsapp.com, so the
        // screen's send intent resolves to this package.
        ComponentName chat = new ComponentName(packageName, packageName + ".Conversation");
        pm.addActivityIfNotPresent(chat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataAuthority("api.whatsapp.com", null);
        pm.addIntentFilterForActivity(chat, filter);
    }

    private static DirectMessageActivity fill(String countryCode, String number, String message) {
        DirectMessageActivity activity = Robolectric.buildActivity(DirectMessageActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.viewCpp)).setText(countryCode);
        ((EditText) activity.findViewById(R.id.etNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.etMsg)).setText(message);
        return activity;
    }

    @Test
    public void sendOpensTheChatInTheChosenWhatsApp() {
        DirectMessageActivity activity = fill("+91", "9876543210", "hi there");
        installWhatsApp(activity, "com.whatsapp.w4b");
        ((RadioButton) activity.findViewById(R.id.rbWAB)).setChecked(true);

        activity.findViewById(R.id.btnSend).performClick();

        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp.w4b", chat.getPackage());
        // "+91" and "9876543210" become phone=919876543210 with the plus dropped, and the space in
        // "hi there" is encoded as "+".
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=hi+there", chat.getDataString());
        assertEquals("", ((EditText) activity.findViewById(R.id.etMsg)).getText().toString());
    }

    @Test
    public void aShortNumberOrAMissingAppOpensNothing() {
        // A three-digit number is rejected with the invalid-number toast.
        DirectMessageActivity activity = fill("+91", "123", "hi");
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals(activity.getString(R.string.err_invalid_number), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etNumber)).setText("9876543210");
        // A valid number with no app installed gets the not-installed toast, and no activity is
        // started.
        activity.findViewById(R.id.btnSend).performClick();
        assertEquals("WhatsApp is not installed on this device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
