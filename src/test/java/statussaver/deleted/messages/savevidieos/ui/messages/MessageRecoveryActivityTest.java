/*
 * Exercises the message-recovery screen against the app's real object graph: MyApplication is the
 * test application and the MessageDao comes from Koin. Chats are inserted through the DAO, and the
 * screen picks them up asynchronously. The static helpers bridge that gap by sleeping and idling
 * the main looper until rows appear, and by sending synthetic taps and long presses. The tests
 * cover filtering by account package, the media tab listing files from a Downloads subfolder, and
 * selection with select all and delete.
 */
package statussaver.deleted.messages.savevidieos.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import albefen.MessageAdapter;

import app.messages.MessageDao;
import database.MessageEntity;
import models.MessageItem;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.messageslist.MessagesListActivity;
import statussaver.deleted.messages.savevidieos.application.MyApplication;

/** The recovery screen lists the captured chats of the chosen account; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MessageRecoveryActivityTest {
    /**
     * Polls up to 300 times, 10 ms apart (about three seconds of sleeping). Idling after each
     * sleep delivers posted results to the RecyclerView. It returns quietly on timeout, so callers
     * assert the count themselves.
     */
    static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 300 && list.getChildCount() < rows; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sends a down and then an up 50 ms later at the same point, which the list handles as a tap
     * on the row under (x, y).
     */
    static void tap(RecyclerView list, int x, int y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives null when no rows are laid out; used as a loop condition while the account switch
     * reloads the list.
     */
    static String firstName(RecyclerView list) {
        return list.getChildCount() == 0 ? null
                : ((TextView) list.getChildAt(0).findViewById(R.id.chat_name)).getText().toString();
    }

    /**
     * Idling for one second between down and up moves the looper clock past the long-press
     * timeout, so the gesture registers as a long press rather than a tap.
     */
    static void longPress(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheChatsOfTheChosenAccountAndOpensOne() throws Exception {
        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        // One WhatsApp chat and one Business chat (package com.whatsapp.w4b). The screen opens on
        // WhatsApp, so only Ann is listed, as the count of 1 below shows.
        dao.insertChat(new MessageItem("Ann", "see you", 2000L, "com.whatsapp", ""));
        dao.insertChat(new MessageItem("Shop", "order", 3000L, "com.whatsapp.w4b", ""));

        MessageRecoveryActivity activity = Robolectric.buildActivity(MessageRecoveryActivity.class).setup().get();
        RecyclerView chats = activity.findViewById(R.id.msg_log_recycler);
        waitForRows(chats, 1);
        assertEquals(1, chats.getAdapter().getItemCount());
        assertEquals("Ann", ((TextView) chats.getChildAt(0).findViewById(R.id.chat_name)).getText().toString());
        assertEquals("see you", ((TextView) chats.getChildAt(0).findViewById(R.id.chat_last_msg)).getText().toString());

        // A tap at (10, 10) lands on the first row. It starts MessagesListActivity with the chat's
        // name and package as extras.
        tap(chats, 10, 10);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MessagesListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ann", next.getStringExtra("name"));
        assertEquals("com.whatsapp", next.getStringExtra("package"));

        // Business chosen in the account popup: a new WhatsApp message leaves Business's list as it is
        activity.findViewById(R.id.manage_option).performClick();
        // The popup is focusable and watches outside touches, so back or a touch outside closes it
        int popupFlags = ((WindowManager.LayoutParams) activity.popupWindow.getContentView().getRootView().getLayoutParams()).flags;
        // Masking both flags and expecting exactly FLAG_WATCH_OUTSIDE_TOUCH checks two things at
        // once: FLAG_NOT_FOCUSABLE is clear and outside-touch watching is set.
        assertEquals(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, popupFlags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH));
        // Choosing Business reloads the list; the loop waits until Shop is the top row.
        activity.popupWindow.getContentView().findViewById(R.id.whatsapp_biz_layout).performClick();
        for (int i = 0; i < 300 && !"Shop".equals(firstName(chats)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        // Records every item name each time the adapter reports a full change, so the test can
        // check what later reloads contained.
        chats.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                for (MessageItem chat : ((MessageAdapter) chats.getAdapter()).getItems()) shown.add(chat.name);
            }
        });
        // Carol (WhatsApp) and Shop 2 (Business) arrive together. If the Business filter holds,
        // the recorded names include Shop 2 and neither Carol nor Ann.
        dao.insertChat(new MessageItem("Carol", "new", 4000L, "com.whatsapp", ""));
        dao.insertChat(new MessageItem("Shop 2", "new", 5000L, "com.whatsapp.w4b", ""));
        for (int i = 0; i < 300 && !shown.contains("Shop 2"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Passing the recorded names as the assertion message shows what was listed if the test
        // fails.
        assertTrue(shown.toString(), shown.contains("Shop 2"));
        assertFalse(shown.toString(), shown.contains("Carol") || shown.contains("Ann"));
    }

    @Test
    public void mediaTabShowsRecoveredFiles() throws Exception {
        // The media tab reads files from external storage, so both storage permissions are granted
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The media tab lists this Downloads subfolder; one single-byte file is enough to produce
        // one row.
        File recovered = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Save Status/Message Recovery/WhatsApp DeletedMedia/IMG-3.jpg");
        recovered.getParentFile().mkdirs();
        Files.write(recovered.toPath(), new byte[]{1});

        // The boolean extra tab opens the screen on its media tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageRecoveryActivity.class).putExtra("tab", true);
        MessageRecoveryActivity activity = Robolectric.buildActivity(MessageRecoveryActivity.class, intent).setup().get();
        RecyclerView media = activity.findViewById(R.id.media_recycler);
        waitForRows(media, 1);
        assertEquals(1, media.getAdapter().getItemCount());
        // With a file present, the recent_media_txt view is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.recent_media_txt).getVisibility());
    }

    @Test
    public void selectAllThenDeleteRemovesTheChatsAndTheirMessages() throws Exception {
        // Each chat has a matching message, so deletion can be checked in both the chat records
        // and the message records.
        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        dao.insertChat(new MessageItem("Ann", "see you", 2000L, "com.whatsapp", ""));
        dao.insertChat(new MessageItem("Bob", "hi", 3000L, "com.whatsapp", ""));
        dao.insertMessage(new MessageEntity("Ann", "see you", 2000L, "com.whatsapp"));
        dao.insertMessage(new MessageEntity("Bob", "hi", 3000L, "com.whatsapp"));

        MessageRecoveryActivity activity = Robolectric.buildActivity(MessageRecoveryActivity.class).setup().get();
        RecyclerView chats = activity.findViewById(R.id.msg_log_recycler);
        waitForRows(chats, 2);
        // A long press starts the selection; select all takes both chats.
        longPress(chats);
        // Entering selection mode makes the selection count visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.select_txt).getVisibility());
        activity.findViewById(R.id.select_all).performClick();
        // Select all takes both chats, shown as the text 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.select_txt)).getText().toString());

        activity.findViewById(R.id.delete_all).performClick();
        // Idling lets the confirmation dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, both chats and Ann's last message are gone, and pl_header_txt is
        // visible.
        assertNull(dao.getChat("Ann", "com.whatsapp"));
        assertNull(dao.getChat("Bob", "com.whatsapp"));
        assertNull(dao.getLastMessage("Ann", "com.whatsapp"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pl_header_txt).getVisibility());

        // the next selection's select all selects again
        dao.insertChat(new MessageItem("Carol", "later", 4000L, "com.whatsapp", ""));
        // The list updates from the DAO while the screen stays open, so Carol appears without the
        // screen being rebuilt.
        waitForRows(chats, 1);
        longPress(chats);
        activity.findViewById(R.id.select_all).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.select_txt).getVisibility());
        // A count of 1 shows that select all counted the new list, not the two deleted chats.
        assertEquals("1", ((TextView) activity.findViewById(R.id.select_txt)).getText().toString());
    }
}
