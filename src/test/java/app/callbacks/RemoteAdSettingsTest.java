/*
 * Puts JSON under the Remote Config key "softApp_release_09_july" and lets CallbackDispatcher's
 * completion handler parse it into DataRepository. Each named slot gets its RemoteAdDetails, the
 * slots checked that are not named keep show=true, priority=0, and some entries are stored as
 * preference booleans. The repository is built on an in-memory Room database and a real
 * FirebaseRemoteConfig, created fresh in setUp and closed in tearDown.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.room.Room;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads2.PreferenceStore;
import app.braletor.StickerCache;
import app.data.DataRepository;
import app.logging.AppLogger;
import statussaver.deleted.messages.savevidieos.database.DataDb;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/** Remote ad settings: the Remote Config value fills the repository's ad slots and prefs. */
@RunWith(RobolectricTestRunner.class)
public class RemoteAdSettingsTest {
    private DataDb db;
    private DataRepository repository;
    private FirebaseRemoteConfig remoteConfig;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        remoteConfig = FirebaseRemoteConfig.getInstance();
        db = Room.inMemoryDatabaseBuilder(context, DataDb.class).allowMainThreadQueries().build();
        repository = new DataRepository(new PreferenceStore(context), db.getDao(), remoteConfig, context,
                new AppLogger(), new StickerCache());
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Installs the JSON as an in-app default instead of fetching it from a server. It waits up to
     * about 5 seconds for setDefaultsAsync, then reports a successful fetch through
     * Tasks.forResult(true). It idles the main looper so the dispatcher's updates are visible to
     * the assertions.
     */
    private void completeFetch(String settingsJson) throws Exception {
        Task<Void> defaults = remoteConfig.setDefaultsAsync(Collections.singletonMap("softApp_release_09_july", (Object) settingsJson));
        for (int i = 0; i < 500 && !defaults.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(defaults.isSuccessful());
        new CallbackDispatcher(repository).onComplete(Tasks.forResult(true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachSlotGetsItsSettingAndAppOpenPriorityOneTurnsTheOpenAdOff() throws Exception {
        completeFetch("{\"Splash_Interstitial\":{\"show\":false,\"priority\":2},"
                + "\"SS_Media_Bottom_Native\":{\"show\":true,\"priority\":3},"
                + "\"App_open\":{\"show\":true,\"priority\":1},"
                + "\"is_notificationFcm\":{\"show\":false,\"priority\":0}}");
        assertEquals(new RemoteAdDetails(false, 2), repository.splashInterstitial.getValue());
        // The single SS_Media_Bottom_Native entry fills two slots, bannerAdState and
        // sixthMediaNative.
        assertEquals(new RemoteAdDetails(true, 3), repository.bannerAdState.getValue());
        assertEquals(new RemoteAdDetails(true, 3), repository.sixthMediaNative.getValue());
        // A slot the value does not name keeps its default.
        assertEquals(new RemoteAdDetails(true, 0), repository.isNeedToShowAd.getValue());
        // App_open with priority 1 stores open_ad as false even though its show is true.
        assertFalse(repository.getBoolean("open_ad"));
        // is_notificationFcm, given show=false and priority 0, is stored as false.
        assertFalse(repository.getBoolean("is_notificationFcm"));
    }

    @Test
    public void anEmptyValueGivesEveryDefault() throws Exception {
        // An empty value names no slot, so the slots checked keep show=true, priority=0, and
        // open_ad stays true.
        completeFetch("");
        assertEquals(new RemoteAdDetails(true, 0), repository.adsState.getValue());
        assertEquals(new RemoteAdDetails(true, 0), repository.wwBackPressInterstitial.getValue());
        assertTrue(repository.getBoolean("open_ad"));
    }
}
