/*
 * Tests one chat's message screen, which is opened with name and package extras and backed by the
 * MessageDao from Koin. The open helper inserts two WhatsApp messages from Ann, the later one
 * flagged deleted, launches the screen and waits until both rows are laid out. The tests then tap
 * or long press rows and confirm dialogs. They read the DAO back through DataDbTest.await, polling
 * because the changes land asynchronously.
 */
package statussaver.deleted.messages.savevidieos.ui.messageslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.messages.MessageDao;
import database.MessageEntity;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.database.DataDbTest;
import statussaver.deleted.messages.savevidieos.application.MyApplication;

/** One chat's recovered messages; a deleted one is marked; a message can be undeleted, and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MessagesListActivityTest {
    /**
     * Runs all main-looper work that is due now, without advancing the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Touches at (10, 10), which is over the first row. down is the gesture's start time and at is
     * this event's time.
     */
    private static void touch(RecyclerView list, int action, long down, long at) {
        list.dispatchTouchEvent(MotionEvent.obtain(down, at, action, 10, 10, 0));
    }

    private MessagesListActivity open(MessageDao dao) throws InterruptedException {
        // The timestamps are 1000 and 2000, and the tests expect hello in row 0 and see you in row
        // 1.
        MessageEntity first = new MessageEntity("Ann", "hello", 1000L, "com.whatsapp");
        dao.insertMessage(first);
        MessageEntity second = new MessageEntity("Ann", "see you", 2000L, "com.whatsapp");
        // Flagged deleted before insertion, so its row is drawn with deleted_color.
        second.deleted = true;
        dao.insertMessage(second);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessagesListActivity.class)
                .putExtra("name", "Ann").putExtra("package", "com.whatsapp");
        MessagesListActivity activity = Robolectric.buildActivity(MessagesListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.msg_list_recycler);
        // Waits up to 300 rounds of 10 ms for both rows to be laid out.
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        return activity;
    }

    @Test
    public void showsTheChatAndUndeletesAMessage() throws Exception {
        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        MessagesListActivity activity = open(dao);
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.pl_header_txt)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.msg_list_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("hello", ((TextView) list.getChildAt(0).findViewById(R.id.msg_list_item_txt)).getText().toString());
        int deletedColor = ContextCompat.getColor(activity, R.color.deleted_color);
        // The deleted row's background is a ColorDrawable in deleted_color.
        assertEquals(deletedColor, ((ColorDrawable) list.getChildAt(1).findViewById(R.id.msg_layout).getBackground()).getColor());

        // Tap the deleted message, then Undelete in its dialog.
        long t = SystemClock.uptimeMillis();
        // y is five pixels below the top of the second row, so the tap hits the deleted message
        // rather than the first one.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, list.getChildAt(1).getTop() + 5, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, list.getChildAt(1).getTop() + 5, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.undelete_txt).performClick();
        idle();
        // Polls the stored second message until its deleted flag clears or 300 rounds pass; the
        // assertion after the loop decides the outcome.
        for (int i = 0; i < 300 && DataDbTest.await(dao.getChatMessage("Ann", "com.whatsapp")).get(1).deleted; i++) {
            Thread.sleep(10);
        }
        assertFalse(DataDbTest.await(dao.getChatMessage("Ann", "com.whatsapp")).get(1).deleted);
    }

    @Test
    public void deletesTheSelectedMessages() throws Exception {
        MessageDao dao = org.koin.java.KoinJavaComponent.get(MessageDao.class);
        MessagesListActivity activity = open(dao);
        RecyclerView list = activity.findViewById(R.id.msg_list_recycler);
        // A long press on the first message starts the selection with it.
        long t = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, t, t);
        // One second of looper time goes past the long-press timeout, so the press enters
        // selection mode with the row under it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        touch(list, MotionEvent.ACTION_UP, t, t + 1000);
        idle();
        assertTrue(activity.selectionMode);
        activity.findViewById(R.id.delete_all).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog deletes whatever is selected.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Reads back repeatedly until exactly one message remains or the rounds run out.
        List<MessageEntity> left = DataDbTest.await(dao.getChatMessage("Ann", "com.whatsapp"));
        for (int i = 0; i < 300 && left.size() != 1; i++) {
            Thread.sleep(10);
            idle();
            left = DataDbTest.await(dao.getChatMessage("Ann", "com.whatsapp"));
        }
        assertEquals(1, left.size());
        // The message left is see you, which shows the long press selected hello, the first row.
        assertEquals("see you", left.get(0).text);
    }
}
