/*
 * Robolectric tests of two file actions in KotlinUtilityKt. The delete dialog must keep the file
 * when cancelled, and must delete it and run the callback when confirmed. Saving a status must put
 * a full copy in the status folder. Both tests work on real files in the test's storage and idle
 * the main looper, because the dialog clicks and the save take effect through it.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import kotlin.Unit;

/** File actions of the viewers and lists: delete with confirmation, save a status. */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Clicks a dialog button, then drains the main looper so the click's handler has run before
     * the test asserts anything.
     */
    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes exactly three bytes, so a finished copy can be told from a partial or empty one by
     * its length of 3.
     */
    private File fileIn(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    @Test
    public void confirmingTheDeleteDialogDeletesTheFileAndRunsTheCallback() throws Exception {
        File file = fileIn(KotlinUtilityKt.getStatusDir(), "old.jpg");
        AtomicInteger callbacks = new AtomicInteger();
        KotlinUtilityKt.showDeleteDialog(activity, false, file, () -> { callbacks.incrementAndGet(); return Unit.INSTANCE; });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        // Cancelling first shows the negative button keeps the file. The final callback count of 1
        // shows only one of the two dialogs ran the callback.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        KotlinUtilityKt.showDeleteDialog(activity, false, file, () -> { callbacks.incrementAndGet(); return Unit.INSTANCE; });
        click((AlertDialog) ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(1, callbacks.get());
    }

    @Test
    public void savingAStatusCopiesItOnceIntoTheStatusFolder() throws Exception {
        File source = fileIn(activity.getCacheDir(), "status.mp4");
        KotlinUtilityKt.saveStatus(activity, Uri.fromFile(source), "status.mp4");
        File saved = new File(KotlinUtilityKt.getStatusDir(), "status.mp4");
        // The copy may land later, so this loop idles the main looper and sleeps 10 ms, up to 500
        // times (about 5 seconds), until the saved file reaches its 3 bytes.
        for (int i = 0; i < 500 && saved.length() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, saved.length());
    }
}
