package statussaver.deleted.messages.savevidieos.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.messages.MessageDao;
import database.MessageEntity;
import models.MessageItem;
import statussaver.deleted.messages.savevidieos.database.DataDbTest;
import statussaver.deleted.messages.savevidieos.application.MyApplication;

/** C1: WhatsApp message notifications become rows of the message database; deletions are marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NotificationListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static StatusBarNotification sbn(String pkg, Notification notification, long postTime) {
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, notification, Process.myUserHandle(), null, postTime);
    }

    private Notification chat(Notification.MessagingStyle style) {
        return new Notification.Builder(context, "msg").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Ann").setStyle(style).build();
    }

    @Test
    public void capturesWhatsAppMessagesAndMarksTheDeletedOne() throws Exception {
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onNotificationPosted(sbn("com.whatsapp", chat(new Notification.MessagingStyle("Me")
                .addMessage("hello", 1000L, "Ann")), 1000L));
        listener.onNotificationPosted(sbn("com.whatsapp", chat(new Notification.MessagingStyle("Me")
                .addMessage("hello", 1000L, "Ann").addMessage("see you", 2000L, "Ann")), 2000L));
        listener.onNotificationPosted(sbn("com.whatsapp", chat(new Notification.MessagingStyle("Me")
                .addMessage("hello", 1000L, "Ann").addMessage("This message was deleted", 2000L, "Ann")), 3000L));

        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        List<MessageEntity> messages = DataDbTest.await(dao.getChatMessage("Ann", "com.whatsapp"));
        assertEquals(2, messages.size());
        assertEquals("hello", messages.get(0).text);
        assertFalse(messages.get(0).deleted);
        assertEquals("see you", messages.get(1).text);
        assertTrue(messages.get(1).deleted);
        List<MessageItem> chats = DataDbTest.await(dao.getChats("com.whatsapp"));
        assertEquals(1, chats.size());
        assertEquals("see you", chats.get(0).lastMessage);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(NotificationListener.DELETED_MESSAGE_NOTIFICATION_ID));
    }

    @Test
    public void ignoresOtherAppsAndGroupSummaries() throws Exception {
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        Notification plain = new Notification.Builder(context, "msg").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Bob").setContentText("hi").build();
        listener.onNotificationPosted(sbn("org.example.chat", plain, 1000L));
        Notification summary = new Notification.Builder(context, "msg").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Bob").setContentText("2 new messages").setGroup("g").setGroupSummary(true).build();
        listener.onNotificationPosted(sbn("com.whatsapp.w4b", summary, 2000L));
        listener.onNotificationPosted(sbn("com.whatsapp.w4b", plain, 3000L));
        listener.onNotificationPosted(sbn("com.whatsapp.w4b", plain, 4000L));

        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        assertNull(dao.getChat("Bob", "org.example.chat"));
        List<MessageEntity> messages = DataDbTest.await(dao.getChatMessage("Bob", "com.whatsapp.w4b"));
        assertEquals(1, messages.size());
        assertEquals("hi", messages.get(0).text);
    }

    @Test
    public void restoresMediaWhatsAppDeletesAndTellsTheUser() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        File images = new File(ext, "WhatsApp Business/Media/WhatsApp Business Images");
        assertTrue(images.mkdirs());
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onListenerConnected();
        try {
            File image = new File(images, "IMG-2.jpg");
            File download = new File(ext, "IMG-2.jpg.tmp");
            Files.write(download.toPath(), new byte[]{5, 6, 7});
            Files.move(download.toPath(), image.toPath());
            File reserve = new File(ext, "Status Saver/MessageRecovery/.BizReservedMedia/IMG-2.jpg");
            for (int i = 0; i < 1000 && !reserve.exists(); i++) Thread.sleep(20);
            assertTrue(reserve.exists());
            assertTrue(image.delete());
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            for (int i = 0; i < 1000 && shadowOf(manager).getNotification(NotificationListener.MEDIA_RECOVERED_NOTIFICATION_ID) == null; i++) Thread.sleep(20);
            assertNotNull(shadowOf(manager).getNotification(NotificationListener.MEDIA_RECOVERED_NOTIFICATION_ID));
            File restored = new File(ext, "Status Saver/MessageRecovery/BusinessWA DeletedMedia/IMG-2.jpg");
            assertTrue(restored.exists());
        } finally {
            listener.onDestroy();
        }
    }
}
