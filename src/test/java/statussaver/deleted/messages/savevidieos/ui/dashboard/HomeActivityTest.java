/*
 * Drives the home screen under Robolectric and checks what each action leads to. Each test clicks
 * views on a resumed HomeActivity, then reads the started activity or service, the latest dialog
 * or toast, or a stored preference. The click helper first drains earlier started intents, so it
 * returns only the one its own click caused. Tests that need the permission-gated paths grant
 * storage through the shadow application first, because without it the status tile goes to the
 * permission library's screen. FirebaseApp instances are cleared after every test, so each test
 * begins with none registered.
 */
package statussaver.deleted.messages.savevidieos.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Switch;

import com.google.firebase.FirebaseApp;
import com.gun0912.tedpermission.TedPermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.services.StatusService;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.DirectMessageActivity;

/** Home (tiles, drawer, premium, folder grant, back) as the splash opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Tree URI of the primary volume's Android/media folder, percent-encoded (%3A is ':' and %2F
     * is '/'). The folder-grant test expects this exact string to be stored after a successful
     * pick.
     */
    private static final String MEDIA_TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia";
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // views exist and their click listeners are attached before any test touches them.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // Runs the tasks posted during startup, so tests see the settled screen rather than one
        // still mid-initialisation.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Returns the intent this click started, or null if the click started none.
     */
    private Intent click(int id) {
        // getNextStartedActivity removes one recorded intent per call. Looping until it returns
        // null empties the queue, so an intent left over from an earlier step is not mistaken for
        // this click's.
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(id).performClick();
        // Idling lets posted work, such as permission callbacks, run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private void grantStorage() {
        // Grants both storage permissions on the shadow application, so the activity's later
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void tilesOpenTheirScreensAfterThePermissionChecks() {
        // With no storage permission yet, the status tile routes through the permission library's
        // activity.
        assertEquals(TedPermissionActivity.class.getName(), click(R.id.status_button).getComponent().getClassName());
        grantStorage();
        // Android 11+: the Android/media folder grant is asked next.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, click(R.id.status_button).getAction());
        // Once storage is granted, these two tiles start their own activities directly.
        assertEquals(DirectMessageActivity.class.getName(), click(R.id.dm_button).getComponent().getClassName());
        assertEquals(StickersMainActivity.class.getName(), click(R.id.stickers_button).getComponent().getClassName());
    }

    @Test
    public void folderPickerAcceptsOnlyTheMediaTree() {
        grantStorage();
        // With storage granted, the gallery tile starts the folder picker. The returned intent is
        // kept so that results can be delivered against the same request.
        Intent picker = click(R.id.gallery_button);
        // A DCIM tree is not the media folder, so the activity shows a dialog and records no
        // grant.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADCIM")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.hasFolderPermission());

        // Delivering the media tree to the same request stores its URI under FOLDER_URI, and
        // hasFolderPermission turns true.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse(MEDIA_TREE)));
        assertEquals(MEDIA_TREE, home.getTinyDB().preferences.getString("FOLDER_URI", ""));
        assertTrue(home.hasFolderPermission());
    }

    @Test
    public void drawerLinksAndRestartServiceOpenSettings() {
        // The privacy item in the drawer opens a VIEW intent on the policy page.
        Intent privacy = click(R.id.privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/privacy-policy.html", privacy.getDataString());

        // Restart service shows a dialog; only its positive button leads on to the
        // notification-listener settings screen.
        click(R.id.restart_service);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void premiumWithoutStoreStaysUnpaid() {
        // With no store to connect to in the test, the purchase path shows a toast beginning with
        // text_error, and the purchased flag is never written true.
        click(R.id.drawer_premium);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(home.getString(R.string.text_error)));
        assertFalse(home.getTinyDB().preferences.getBoolean("purchased", false));
    }

    @Test
    public void backShowsTheRateDialog() {
        // Back shows a dialog that contains a rating bar, and the activity keeps running instead
        // of finishing.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.rating_bar) != null);
        assertFalse(home.isFinishing());
    }

    @Test
    public void autoSaveSwitchStartsTheStatusServiceAndTurnsOffAfterConfirming() {
        grantStorage();
        Switch autoSave = home.findViewById(R.id.on_off_switch);
        // With storage granted, checking the switch starts StatusService and sets autoSave in the
        // settings view model.
        autoSave.setChecked(true);
        assertEquals(StatusService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(home.getSettingsViewModel().isAutoSave());

        // A phone has a primary shared storage volume; Environment.isExternalStorageManager looks at it.
        ShadowEnvironment.addExternalDir("sdcard");
        // Unchecking only asks for confirmation; autoSave becomes false only after the positive
        // button is pressed.
        autoSave.setChecked(false);
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.getSettingsViewModel().isAutoSave());
    }

    @Test
    public void connectivityReceiverIsNotStackedOverResumes() {
        // Setup already resumed once, so three more cycles give four resumes. If each resume
        // registered a receiver that pause did not remove, the count below would be 4 instead of
        // 1.
        for (int i = 0; i < 3; i++) {
            controller.pause().resume();
        }
        // Counts the registered receivers whose filter includes CONNECTIVITY_ACTION.
        long receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)).count();
        assertEquals(1, receivers);
    }
}
