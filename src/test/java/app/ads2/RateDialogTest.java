/*
 * Drives RateDialog.setupAndShow over the real rate_us_dialog_layout. A rating chooses between the
 * store page and a feedback mail and reports the choice through the first callback. The cancel and
 * exit buttons report the "don't show" box and whether to exit through the second callback. Each
 * test gets a fresh dialog that is already showing. Both callbacks append to lists, so the order
 * and number of calls can be checked.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import statussaver.deleted.messages.savevidieos.R;

/** The rate / exit dialog that Home shows on back. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    private Activity activity;
    private Dialog dialog;
    /**
     * Holds what the rating callback received, in call order: true for the store page, false for
     * the feedback mail.
     */
    private final List<Boolean> rated = new ArrayList<>();
    private final List<String> exits = new ArrayList<>();

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rate_us_dialog_layout);
        dialog.show();
        new RateDialog().setupAndShow(
                positive -> { rated.add(positive); return Unit.INSTANCE; },
                (dontShow, exit) -> { exits.add(dontShow + "/" + exit); return Unit.INSTANCE; },
                dialog, activity, true);
    }

    /**
     * Calls the rating listener the dialog installed directly, with fromUser set to true, rather
     * than going through the bar's touch handling.
     */
    private void rate(float stars) {
        RatingBar bar = dialog.findViewById(R.id.rating_bar);
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void manyStarsOpenTheStorePageAndFewOpenTheFeedbackMail() {
        rate(5f);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());

        // A 2-star rating takes the other branch. The listener still answers here, after the
        // 5-star rating has already dismissed the dialog.
        rate(2f);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:" + activity.getString(R.string.rating_email)));
        assertEquals(List.of(true, false), rated);
    }

    @Test
    public void exitPassesTheDontShowBoxAndCancelStays() {
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        // Cancel reports the checked box together with exit=false, recorded as "true/false".
        dialog.findViewById(R.id.dialod_cancel).performClick();
        assertEquals(List.of("true/false"), exits);

        // With this setup the rate button shows the exit text. Clicking it reports "true/true" and
        // dismisses the dialog.
        TextView exit = dialog.findViewById(R.id.dialod_rate);
        assertEquals(activity.getString(R.string.text_exit), exit.getText().toString());
        exit.performClick();
        assertEquals(List.of("true/false", "true/true"), exits);
        assertFalse(dialog.isShowing());
    }
}
