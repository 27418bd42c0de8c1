package statussaver.deleted.messages.savevidieos.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads2.KotlinUtilityKt;
import app.media.ContextStrings;
import app.media.FileEventNotifier;
import app.messages.MessageDao;
import app.observer.MediaFileObserver;
import app.observer.MediaFileObserver2;
import app.observer.MediaObserver;
import database.MessageEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.MessageItem;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;

/**
 * Receives the notifications the user lets the app read (notification access). Each WhatsApp or
 * WhatsApp Business message becomes a Messages row of DataDb and updates its chat's MsgLog row;
 * when WhatsApp replaces a message with "This message was deleted", the captured copy is marked
 * deleted and the user is told. While connected it also runs the media observers of app.observer,
 * which keep a copy of new WhatsApp media and restore it when WhatsApp deletes it.
 */
public class NotificationListener extends NotificationListenerService {
    public static final String WHATSAPP = "com.whatsapp";
    public static final String WHATSAPP_BUSINESS = "com.whatsapp.w4b";
    /** The text WhatsApp shows in place of a message its sender deleted. */
    public static final String DELETED_TEXT = "This message was deleted";
    /** Ids the recovery screen clears when it comes to the front. */
    public static final int DELETED_MESSAGE_NOTIFICATION_ID = 123;
    public static final int MEDIA_RECOVERED_NOTIFICATION_ID = 121;
    private static final String CHANNEL_ID = "deleted_messages";

    private final List<FileObserver> observers = new ArrayList<>();
    private MessageDao dao;

    public Context getAppContext() {
        return getApplicationContext();
    }

    /** The DAO of the app's DataDb, as the Koin module provides it. */
    protected MessageDao messageDao() {
        if (dao == null) {
            dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        }
        return dao;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        startObservers();
    }

    @Override
    public void onListenerDisconnected() {
        stopObservers();
        super.onListenerDisconnected();
    }

    @Override
    public void onDestroy() {
        stopObservers();
        super.onDestroy();
    }

    /**
     * MediaObserverService watches the old WhatsApp folders of both apps and Android/media's
     * WhatsApp Images; these kinds watch the Android/media folders it leaves, so each folder has
     * one observer and a deleted file is restored once. From Android 11 the Android/media files
     * are read through the folder the user granted on Home (pref FOLDER_URI).
     */
    private synchronized void startObservers() {
        if (!observers.isEmpty()) return;
        Function1<String, Unit> onRecovered = path -> {
            FileEventNotifier.sendFileEvent(path, this, ContextStrings.getStringResource(this, R.string.media_recovered, "getString(R.string.media_recovered)"));
            return Unit.INSTANCE;
        };
        DocumentFile tree = null;
        String folderUri = PreferenceManager.getDefaultSharedPreferences(this).getString("FOLDER_URI", "");
        if (folderUri != null && !folderUri.isEmpty()) {
            tree = DocumentFile.fromTreeUri(this, Uri.parse(folderUri));
        }
        for (int kind : new int[]{6, 7}) observers.add(new MediaObserver(onRecovered, kind));
        for (int kind : new int[]{0, 1, 2, 3, 4, 5, 7}) observers.add(new MediaFileObserver(tree, this, onRecovered, kind));
        for (int kind : new int[]{0, 1}) observers.add(new MediaFileObserver2(onRecovered, kind));
        for (FileObserver observer : observers) {
            try {
                observer.startWatching();
            } catch (Exception e) {
                // A folder this phone lacks (an app or media kind never used): nothing to watch.
                Log.w("NotificationListener", "not watched: " + e.getMessage());
            }
        }
    }

    private synchronized void stopObservers() {
        for (FileObserver observer : observers) {
            observer.stopWatching();
        }
        observers.clear();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (!WHATSAPP.equals(packageName) && !WHATSAPP_BUSINESS.equals(packageName)) return;
        Notification notification = sbn.getNotification();
        // Group summaries ("3 new messages") and ongoing notices (backups, calls) hold no message.
        if ((notification.flags & (Notification.FLAG_GROUP_SUMMARY | Notification.FLAG_ONGOING_EVENT)) != 0) return;
        Bundle extras = notification.extras;
        CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
        if (title == null) return;
        try {
            String profilePic = saveLargeIcon(notification, title.toString());
            Parcelable[] messages = extras.getParcelableArray(Notification.EXTRA_MESSAGES);
            if (messages != null && messages.length > 0) {
                // MessagingStyle: every message of the conversation with its own time.
                CharSequence conversation = extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE);
                boolean group = extras.getBoolean(Notification.EXTRA_IS_GROUP_CONVERSATION, conversation != null);
                String chat = group && conversation != null ? conversation.toString() : title.toString();
                for (Parcelable parcelable : messages) {
                    if (!(parcelable instanceof Bundle)) continue;
                    Bundle message = (Bundle) parcelable;
                    CharSequence text = message.getCharSequence("text");
                    CharSequence sender = message.getCharSequence("sender");
                    if (text == null) continue;
                    String body = group && sender != null && !isDeletedNotice(text) ? sender + ": " + text : text.toString();
                    capture(packageName, chat, body, message.getLong("time", sbn.getPostTime()), profilePic, true);
                }
            } else {
                CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
                if (text == null) return;
                capture(packageName, title.toString(), text.toString(), sbn.getPostTime(), profilePic, false);
            }
        } catch (Exception e) {
            Log.e("NotificationListener", "capture failed", e);
        }
    }

    static boolean isDeletedNotice(CharSequence text) {
        return text.toString().contains(DELETED_TEXT);
    }

    /**
     * Stores one message of a chat unless it is stored already; a deletion notice instead marks
     * the message it replaced. {@code timed}: the time is the message's own (MessagingStyle), so
     * it identifies the message; otherwise it is the notification's post time.
     */
    void capture(String packageName, String chat, String text, long time, String profilePic, boolean timed) {
        MessageDao dao = messageDao();
        if (isDeletedNotice(text)) {
            MessageEntity target = timed ? dao.findMessage(chat, packageName, time) : null;
            if (target != null && target.deleted) return;
            if (target == null) target = dao.getLastMessage(chat, packageName);
            if (target == null || isDeletedNotice(target.text)) return;
            target.deleted = true;
            if (!target.notified) {
                showDeletedMessageNotification(chat, target.text);
                target.notified = true;
            }
            dao.insertMessage(target);
            return;
        }
        if (dao.findMessage(chat, packageName, time) != null) return;
        if (!timed) {
            // WhatsApp reposts a chat's notification with its latest message again on updates.
            MessageEntity last = dao.getLastMessage(chat, packageName);
            if (last != null && last.text.equals(text)) return;
        }
        dao.insertMessage(new MessageEntity(chat, text, time, packageName));
        MessageItem item = dao.getChat(chat, packageName);
        if (item == null) {
            item = new MessageItem(chat, text, time, packageName, profilePic);
        } else {
            if (time >= item.time) {
                item.lastMessage = text;
                item.time = time;
            }
            if (!profilePic.isEmpty()) item.profilePic = profilePic;
        }
        dao.insertChat(item);
    }

    /** Saves the notification's large icon (the contact's picture) and returns its path, or "". */
    private String saveLargeIcon(Notification notification, String name) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= 23) {
            Icon icon = notification.getLargeIcon();
            if (icon != null) {
                Drawable drawable = icon.loadDrawable(this);
                if (drawable instanceof BitmapDrawable) bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        if (bitmap == null) {
            Parcelable large = notification.extras.getParcelable(Notification.EXTRA_LARGE_ICON);
            if (large instanceof Bitmap) bitmap = (Bitmap) large;
        }
        if (bitmap == null) return "";
        String path = KotlinUtilityKt.saveProfilePic(this, bitmap, name);
        return "empty".equals(path) ? "" : path;
    }

    private void notify(int id, String title, String text, boolean mediaTab) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.message_recovery), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(this, MessageRecoveryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", mediaTab);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, flags);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.status_saver_notification_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    public void showDeletedMessageNotification(String chat, String text) {
        notify(DELETED_MESSAGE_NOTIFICATION_ID, getString(R.string.deleted_message_title, chat), text, false);
    }

    /** Called by the media observers (app.media.FileEventNotifier) for each restored file. */
    public void showMediaRecoveredNotification(String title, File file) {
        notify(MEDIA_RECOVERED_NOTIFICATION_ID, title, file.getName(), true);
    }
}
