/*
 * Feeds hand-built notifications straight into NotificationListener.onNotificationPosted and reads
 * the stored rows back through the MessageDao taken from Koin, waiting on its queries with
 * DataDbTest.await. The first test grows one MessagingStyle chat post by post: repeated messages
 * are stored once, and a "This message was deleted" entry at 2000 ms marks "see you", which had
 * that time, as deleted instead of adding a row. The second shows which posts are dropped. The
 * third runs MediaObserverService and the listener together over real folders to show which of
 * them restores a deleted file from which folder.
 */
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
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads2.KotlinUtilityKt;
import host.ExternalStorageDocumentsProvider;

import app.messages.MessageDao;
import database.MessageEntity;
import models.MessageItem;
import statussaver.deleted.messages.savevidieos.database.DataDbTest;
import statussaver.deleted.messages.savevidieos.application.MyApplication;

/** WhatsApp message notifications become rows of the message database; deletions are marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NotificationListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every post uses id 1 and no tag, so successive posts stand for updates of one notification;
     * only the package and post time differ between calls.
     */
    private static StatusBarNotification sbn(String pkg, Notification notification, long postTime) {
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, notification, Process.myUserHandle(), null, postTime);
    }

    /**
     * A chat titled "Ann" whose MessagingStyle carries the messages; the user's own name is "Me".
     */
    private Notification chat(Notification.MessagingStyle style) {
        return new Notification.Builder(context, "msg").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Ann").setStyle(style).build();
    }

    @Test
    public void capturesWhatsAppMessagesAndMarksTheDeletedOne() throws Exception {
        // Only create runs here; these chat tests do not call onListenerConnected.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        listener.onNotificationPosted(sbn("com.whatsapp", chat(new Notification.MessagingStyle("Me")
                .addMessage("hello", 1000L, "Ann")), 1000L));
        listener.onNotificationPosted(sbn("com.whatsapp", chat(new Notification.MessagingStyle("Me")
                .addMessage("hello", 1000L, "Ann").addMessage("see you", 2000L, "Ann")), 2000L));
        listener.onNotificationPosted(sbn("com.whatsapp", chat(new Notification.MessagingStyle("Me")
                .addMessage("hello", 1000L, "Ann").addMessage("This message was deleted", 2000L, "Ann")), 3000L));

        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        List<MessageEntity> messages = DataDbTest.await(dao.getChatMessage("Ann", "com.whatsapp"));
        // "hello" was posted three times but is one row, and the deletion notice replaced the text
        // of no row: "see you" keeps its text and is flagged.
        assertEquals(2, messages.size());
        assertEquals("hello", messages.get(0).text);
        assertFalse(messages.get(0).deleted);
        assertEquals("see you", messages.get(1).text);
        assertTrue(messages.get(1).deleted);
        // The chat's last message stays "see you", the deleted text, not the notice that replaced
        // it.
        List<MessageItem> chats = DataDbTest.await(dao.getChats("com.whatsapp"));
        assertEquals(1, chats.size());
        assertEquals("see you", chats.get(0).lastMessage);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(NotificationListener.DELETED_MESSAGE_NOTIFICATION_ID));

        // later messages repost the chat with the deletion notice still in it: they stay undeleted
        for (long time = 4000L; time <= 5000L; time += 1000L) {
            Notification.MessagingStyle style = new Notification.MessagingStyle("Me").addMessage("hello", 1000L, "Ann")
                    .addMessage("This message was deleted", 2000L, "Ann").addMessage("ok", 4000L, "Ann");
            if (time == 5000L) style.addMessage("bye", 5000L, "Ann");
            listener.onNotificationPosted(sbn("com.whatsapp", chat(style), time));
        }
        messages = DataDbTest.await(dao.getChatMessage("Ann", "com.whatsapp"));
        assertEquals(4, messages.size());
        assertFalse(messages.get(2).deleted);
        assertFalse(messages.get(3).deleted);
    }

    @Test
    public void ignoresOtherAppsAndGroupSummaries() throws Exception {
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // No MessagingStyle here, only a title and text, so the chat is "Bob" and the message
        // "hi".
        Notification plain = new Notification.Builder(context, "msg").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Bob").setContentText("hi").build();
        // A package other than the two WhatsApp ones leaves no chat at all, which getChat shows by
        // returning null.
        listener.onNotificationPosted(sbn("org.example.chat", plain, 1000L));
        Notification summary = new Notification.Builder(context, "msg").setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("Bob").setContentText("2 new messages").setGroup("g").setGroupSummary(true).build();
        // The group summary's "2 new messages" must not become a row; the same plain post twice,
        // at 3000 and 4000 ms, yields a single "hi".
        listener.onNotificationPosted(sbn("com.whatsapp.w4b", summary, 2000L));
        listener.onNotificationPosted(sbn("com.whatsapp.w4b", plain, 3000L));
        listener.onNotificationPosted(sbn("com.whatsapp.w4b", plain, 4000L));

        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        assertNull(dao.getChat("Bob", "org.example.chat"));
        List<MessageEntity> messages = DataDbTest.await(dao.getChatMessage("Bob", "com.whatsapp.w4b"));
        assertEquals(1, messages.size());
        assertEquals("hi", messages.get(0).text);
    }

    /** Runs the main looper (and lets the observers' threads work) until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Sleeps before idling so observer threads can post their work first; 500 rounds of 20 ms
        // give about 10 s before the assertion fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes three bytes beside the folder and moves the file in, so it appears whole in one step.
     */
    private static void arrive(File folder, String name) throws Exception {
        File download = new File(Environment.getExternalStorageDirectory(), name + ".tmp");
        Files.write(download.toPath(), new byte[]{5, 6, 7});
        Files.move(download.toPath(), new File(folder, name).toPath());
    }

    @Test
    public void restoresEachDeletedMediaFileOnceAndTellsTheUser() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        File images = new File(ext, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images");
        File gifs = new File(ext, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs");
        assertTrue(images.mkdirs() && gifs.mkdirs());
        // the old folders of both apps, which MediaObserverService watches beside WhatsApp Images
        for (String kind : new String[]{"Images", "Video", "Documents", "Voice Notes", "Animated Gifs", "Stickers", "Audio"}) {
            assertTrue(new File(ext, "WhatsApp/Media/WhatsApp " + kind).mkdirs());
            assertTrue(new File(ext, "WhatsApp Business/Media/WhatsApp Business " + kind).mkdirs());
        }
        // Android 11+: the Android/media folder granted on Home, through which the listener reads
        ExternalStorageDocumentsProvider.install(context);
        // FOLDER_URI is a tree URI over Android/media, the grant through which the listener reads
        // the media folders on Android 11+.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("FOLDER_URI", DocumentsContract.buildTreeDocumentUri(
                ExternalStorageDocumentsProvider.AUTHORITY, ExternalStorageDocumentsProvider.documentId("Android/media")).toString()).apply();
        ServiceController<MediaObserverService> service = Robolectric.buildService(MediaObserverService.class).create();
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Called by hand because building the service does not connect it, and this test needs the
        // listener connected.
        listener.onListenerConnected();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // WhatsApp Images is MediaObserverService's: it alone keeps and restores the image
            arrive(images, "IMG-2.jpg");
            until(() -> new File(ext, "Status Saver/MessageRecovery/.WAReservedMedia/IMG-2.jpg").exists());
            assertTrue(new File(images, "IMG-2.jpg").delete());
            until(() -> new File(ext, "MessageRecovery/WhatsApp/DeletedMedia/IMG-2.jpg").exists());
            // About one more second of looper turns gives the listener time to act on the image
            // too; the two assertions below then show it made no copy and posted no recovery
            // notification.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(new File(KotlinUtilityKt.getDeletedMediaDir(), "IMG-2.jpg").exists());
            assertNull(shadowOf(manager).getNotification(NotificationListener.MEDIA_RECOVERED_NOTIFICATION_ID));

            // Android/media's Animated Gifs is the listener's
            arrive(gifs, "GIF-1.mp4");
            until(() -> new File(ext, "Status Saver/MessageRecovery/.WAReservedMedia/GIF-1.mp4").exists());
            assertTrue(new File(gifs, "GIF-1.mp4").delete());
            until(() -> shadowOf(manager).getNotification(NotificationListener.MEDIA_RECOVERED_NOTIFICATION_ID) != null);
            assertTrue(new File(ext, "Status Saver/MessageRecovery/WhatsApp DeletedMedia/GIF-1.mp4").exists());
        } finally {
            // Both are stopped even when an assertion fails, so their watchers do not outlive the
            // test.
            listener.onDestroy();
            service.destroy();
        }
    }
}
