/*
 * Checks WhatsAppRootFetcher.filter after an Android 11+ folder grant. Given a tree Uri for
 * Android/media, it must find WhatsApp's media folders, hand them to DataRepository, write their
 * Uris into PreferenceStore and then run its completion callback. The test builds real folders in
 * Robolectric's external storage. It backs the repository with an in-memory Room database and
 * Firebase Remote Config, then waits on the main looper for the callback.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;

import androidx.room.Room;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.braletor.StickerCache;
import app.data.DataRepository;
import app.home.HomeSharedViewModel;
import app.logging.AppLogger;
import host.ExternalStorageDocumentsProvider;
import kotlin.Unit;
import statussaver.deleted.messages.savevidieos.database.DataDb;

/** Android 11+ folder grant: the WhatsApp media folders under the granted tree are found and stored. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppFolderSetupTest {
    /**
     * Kept as a field so tearDown can close the in-memory database after the test.
     */
    private DataDb db;

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void theGrantedTreeGivesEveryWhatsAppFolderToPrefsAndRepository() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ExternalStorageDocumentsProvider.install(context);
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");
        // Only these four WhatsApp folders are created. The documents folder is left out, and the
        // final assertions depend on that.
        for (String folder : new String[]{"WhatsApp Images", "WhatsApp Voice Notes", "WhatsApp Video", ".Statuses"}) {
            assertTrue(new File(media, folder).mkdirs());
        }
        // WhatsApp Business's folders, listed after WhatsApp's, must not be taken for WhatsApp's.
        File business = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp.w4b/WhatsApp Business/Media");
        assertTrue(new File(business, ".Statuses").mkdirs());
        // FirebaseApp may already be set up by another test in the same process, and initialising
        // the default app twice throws. So it is initialised only when no app exists.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
        db = Room.inMemoryDatabaseBuilder(context, DataDb.class).allowMainThreadQueries().build();
        PreferenceStore prefs = new PreferenceStore(context);
        DataRepository repository = new DataRepository(prefs, db.getDao(), FirebaseRemoteConfig.getInstance(), context,
                new AppLogger(), new StickerCache());
        HomeSharedViewModel home = new HomeSharedViewModel(repository);
        // The grant covers Android/media, one level above com.whatsapp, so filter has to walk down
        // to WhatsApp/Media itself.
        home.selectedUri = DocumentsContract.buildTreeDocumentUri(ExternalStorageDocumentsProvider.AUTHORITY,
                ExternalStorageDocumentsProvider.documentId("Android/media"));

        AtomicBoolean done = new AtomicBoolean();
        WhatsAppRootFetcher.filter(home, repository, prefs, () -> { done.set(true); return Unit.INSTANCE; },
                context, "com.whatsapp", "WhatsApp");
        // Waits up to 500 rounds of idling plus a 10 ms sleep, about 5 seconds, for the completion
        // callback to set done.
        for (int i = 0; i < 500 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(done.get());
        assertEquals("WhatsApp Images", repository.getImagesRootList().getName());
        assertEquals(".Statuses", repository.getWhatsAppStatusTree().getName());
        assertEquals(repository.getWhatsAppStatusTree().getUri().toString(), prefs.getString("WhatsAppStatuses"));
        // The percent-encoded path in the stored Uri shows the status tree came from com.whatsapp,
        // not from the Business folder that also holds a .Statuses folder. The value itself is the
        // failure message.
        assertTrue(prefs.getString("WhatsAppStatuses"), prefs.getString("WhatsAppStatuses").contains("com.whatsapp%2FWhatsApp%2FMedia"));
        assertEquals(repository.mrWhatsAppVideo.getUri().toString(), prefs.getString("mrWhatsAppVideo"));
        // A folder that is not there is stored as the text "null" and left empty in the repository.
        assertEquals("null", prefs.getString("mrWhatsAppDocs"));
        assertNull(repository.mrWhatsAppDocs);
    }
}
