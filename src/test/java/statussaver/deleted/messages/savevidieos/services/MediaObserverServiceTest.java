package statussaver.deleted.messages.savevidieos.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import statussaver.deleted.messages.savevidieos.application.MyApplication;

/** A WhatsApp image that appears is kept; when WhatsApp deletes it, it is restored and the user told. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MediaObserverServiceTest {
    private static void waitFor(File file, boolean exists) throws InterruptedException {
        for (int i = 0; i < 1000 && file.exists() != exists; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void restoresAWhatsAppImageDeletedAfterItArrived() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        // WhatsApp's media folders as a phone has them (the service watches each).
        for (String kind : new String[]{"Images", "Video", "Documents", "Voice Notes", "Animated Gifs", "Stickers", "Audio"}) {
            assertTrue(new File(ext, "WhatsApp/Media/WhatsApp " + kind).mkdirs());
            assertTrue(new File(ext, "WhatsApp Business/Media/WhatsApp Business " + kind).mkdirs());
        }
        assertTrue(new File(ext, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images").mkdirs());
        File images = new File(ext, "WhatsApp/Media/WhatsApp Images");
        ServiceController<MediaObserverService> controller = Robolectric.buildService(MediaObserverService.class).create();
        try {
            File image = new File(images, "IMG-1.jpg");
            byte[] bytes = {1, 2, 3, 4};
            // The file arrives complete (written elsewhere, then moved into the folder): the
            // service keeps its copy when the file appears.
            File download = new File(ext, "IMG-1.jpg.tmp");
            Files.write(download.toPath(), bytes);
            Files.move(download.toPath(), image.toPath());
            File reserve = new File(ext, "Status Saver/MessageRecovery/.WAReservedMedia/IMG-1.jpg");
            waitFor(reserve, true);
            assertTrue(reserve.exists());

            assertTrue(image.delete());
            File restored = new File(ext, "MessageRecovery/WhatsApp/DeletedMedia/IMG-1.jpg");
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            for (int i = 0; i < 1000 && shadowOf(manager).getNotification(122) == null; i++) {
                Thread.sleep(20);
            }
            assertNotNull(shadowOf(manager).getNotification(122));
            assertArrayEquals(bytes, Files.readAllBytes(restored.toPath()));
            assertFalse(reserve.exists());

            // A video written in place: the copy kept when it appeared is empty, and the one taken
            // when writing ends replaces it (the host reports no CLOSE_WRITE, so the test passes
            // it on as a phone does).
            File video = new File(ext, "WhatsApp/Media/WhatsApp Video/VID-1.mp4");
            Files.write(video.toPath(), new byte[0]);
            File videoReserve = new File(ext, "Status Saver/MessageRecovery/.WAReservedMedia/VID-1.mp4");
            waitFor(videoReserve, true);
            Files.write(video.toPath(), bytes);
            controller.get().getWhatsAppVideoObserver().onEvent(FileObserver.CLOSE_WRITE, "VID-1.mp4");
            assertTrue(video.delete());
            waitFor(videoReserve, false);
            assertArrayEquals(bytes, Files.readAllBytes(new File(ext, "MessageRecovery/WhatsApp/DeletedMedia/VID-1.mp4").toPath()));
        } finally {
            controller.destroy();
        }
    }
}
