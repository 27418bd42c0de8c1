package host;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The phone's one shared storage, for tests that save, list or share files. Robolectric keeps the
 * public folders (Download, ...) apart from the storage root and gives every test a new root, while
 * androidx's FileProvider keeps the roots it read first for the whole process (a phone's root never
 * moves). {@link #setUp()} puts the public folders below the root, as on a phone, and lets the
 * FileProvider read its roots again.
 */
public final class PhoneStorage {
    private PhoneStorage() {
    }

    public static void setUp() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
