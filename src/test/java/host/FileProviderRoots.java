package host;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * On the host every test gets a new storage folder, while androidx's FileProvider keeps the roots
 * it read first for the whole process (as a phone's process may: its storage root never moves).
 * A test that shares files through the app's FileProvider lets it read them again first.
 */
public final class FileProviderRoots {
    private FileProviderRoots() {
    }

    public static void reread() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }
}
