/*
 * Starts the app the way the launcher would. It checks that Robolectric created MyApplication,
 * resolves the package's launch intent to NewSplashActivity and builds the splash from that
 * intent. On a first start, with isnew unset, nothing happens until the start button is tapped; a
 * countdown then reaches Home with a cleared task and isnew saved as true. On a later start the
 * avi view is shown and the countdown runs on its own. The print helpers walk each screen's shown
 * views and print every non-empty text.
 */
package statussaver.deleted.messages.savevidieos.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.application.MyApplication;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * The app starts as Android starts it (the manifest's application, MyApplication, then the
 * launcher activity) and reaches Home. The first test prints what each screen shows on the way:
 * it is the README's start command (mvn -B -o test -Dtest=AppStartTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Recurses depth first. isShown is false for any view with a hidden ancestor, so returning
     * early skips the whole hidden subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private NewSplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        System.out.println("Application: " + app.getClass().getName());
        // Asks the package manager for the launcher entry, so the activity the manifest declares
        // as launcher is the one that gets built.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(NewSplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(NewSplashActivity.class, launcher).setup().get();
    }

    private Intent homeAfterCountdown(NewSplashActivity splash) {
        // Seven seconds of looper time is long enough for the countdown, after which the splash
        // must have started Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task when Home starts, so the splash does
        // not stay beneath it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        return next;
    }

    @Test
    public void firstStartShowsPolicyAndStartButtonThenHomeWithTiles() {
        NewSplashActivity splash = launch();
        show(splash);
        assertNotNull(splash.findViewById(R.id.policy_statement));
        // Nothing leaves the splash before the user taps the start button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Null here means no activity was started during those seven seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());

        System.out.println("  (taps Let's start; the countdown runs)");
        splash.findViewById(R.id.lets_start_btn).performClick();
        Intent home = homeAfterCountdown(splash);
        // Tapping start stores isnew as true; the second test shows that a later start with this
        // flag skips the start button.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(splash).getBoolean("isnew", false));

        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        show(homeActivity);
        // All eight tiles must be visible on Home.
        for (int tile : new int[]{R.id.recovery_button, R.id.status_button, R.id.stickers_button, R.id.gallery_button,
                R.id.fakechat_button, R.id.walktalk_button, R.id.wweb_button, R.id.dm_button}) {
            assertTrue(homeActivity.findViewById(tile).isShown());
        }
    }

    @Test
    public void laterStartShowsLogoAndCountsDownToHome() {
        // commit writes synchronously, so the flag is already stored when the splash reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("isnew", true).commit();
        NewSplashActivity splash = launch();
        // A later start has no start button; the avi view is present and the countdown alone
        // reaches Home.
        assertNull(splash.findViewById(R.id.lets_start_btn));
        assertNotNull(splash.findViewById(R.id.avi));
        homeAfterCountdown(splash);
    }
}
