/*
 * The full-screen image viewer takes its file list from MemoryCache and the start position from
 * the intent. The test checks it opens at the tapped image and saves that image into the Status
 * Saver folder. It also checks that sharing through the dialog's WhatsApp choice sends an
 * ACTION_SEND aimed at the WhatsApp package inside a chooser.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import host.PhoneStorage;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.utils.MemoryCache;

@RunWith(RobolectricTestRunner.class)
public class GalleryListImagesActivityTest {

    @Test
    public void opensAtTheTappedImageSavesItAndSharesItToWhatsApp() throws Exception {
        // Storage is set up before the files are written.
        PhoneStorage.setUp();
        File first = GalleryActivityTest.mediaFile("WhatsApp/Media/WhatsApp Images", "IMG-1.jpg", 1_000_000L);
        File second = GalleryActivityTest.mediaFile("WhatsApp/Media/WhatsApp Images", "IMG-2.jpg", 2_000_000L);
        // The viewer reads its images from MemoryCache, not from the intent, so the list is filled
        // before it is built; position 1 is IMG-2.
        MemoryCache.Companion.getInstance().setWafiles(new ArrayList<>(Arrays.asList(first, second)));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GalleryListImagesActivity.class)
                .putExtra("position", 1).putExtra("isFromGallery", true);

        GalleryListImagesActivity activity = Robolectric.buildActivity(GalleryListImagesActivity.class, open).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_images);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.download_img1).performClick();
        // The saved copy keeps the file's name, IMG-2.jpg, which is the image at the current
        // position.
        File saved = new File(Environment.getExternalStorageDirectory(), "Status Saver/WhatsApp Status/IMG-2.jpg");
        assertTrue(saved.exists());

        // In this layout the rotate_img1 view opens the share dialog used next.
        activity.findViewById(R.id.rotate_img1).performClick();
        activity.shareDialog.findViewById(R.id.whatsapp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
    }
}
