package statussaver.deleted.messages.savevidieos.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status watcher as Home's switches start it: a foreground notification while it runs; a new
 * file in WhatsApp's .Statuses folder posts "new status" (id 122, opening the hub on the right tab)
 * and, with auto-save on, is copied to Status Saver/WhatsApp Status.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusServiceTest {
    @Test
    public void newStatusIsNotifiedAndAutoSavedOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("isNotificationForStatus", true).putBoolean("isAutoSave", true).apply();
        // the host's FileObserver needs every watched folder to exist (a phone's just skips a missing one)
        for (String folder : new String[]{"WhatsApp", "Android/media/com.whatsapp/WhatsApp", "WhatsApp Business",
                "Android/media/com.whatsapp.w4b/WhatsApp Business", "GBWhatsApp", "parallel_intl/0/WhatsApp",
                "parallel_intl/0/WhatsApp Business"}) {
            new File(Environment.getExternalStorageDirectory(), folder + "/Media/.Statuses").mkdirs();
        }
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        ServiceController<StatusService> service = Robolectric.buildService(StatusService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // WhatsApp's download lands in the folder whole (written beside it, then moved in)
        File download = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(download)) {
            out.write(new byte[]{1, 2, 3});
        }
        Files.move(download.toPath(), new File(statuses, "clip.mp4").toPath());
        File saved = new File(Environment.getExternalStorageDirectory(), "Status Saver/WhatsApp Status/clip.mp4");
        for (int i = 0; i < 200 && (shadowOf(manager).getNotification(122) == null || !saved.exists()); i++) {
            Thread.sleep(25);
        }
        Notification notification = shadowOf(manager).getNotification(122);
        assertNotNull(notification);
        assertEquals(1, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("flag", -1));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));

        // a status written in place is saved again once written (the host reports no CLOSE_WRITE,
        // so the test passes it on as a phone does)
        File written = new File(statuses, "photo.jpg");
        Files.write(written.toPath(), new byte[0]);
        File savedPhoto = new File(saved.getParentFile(), "photo.jpg");
        for (int i = 0; i < 200 && !savedPhoto.exists(); i++) {
            Thread.sleep(25);
        }
        Files.write(written.toPath(), new byte[]{4, 5});
        service.get().getWhatsAppObserver().onEvent(FileObserver.CLOSE_WRITE, "photo.jpg");
        assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(savedPhoto.toPath()));
        service.destroy();
    }
}
