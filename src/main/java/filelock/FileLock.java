/*
 * Pairs a named ".lck" file in a directory with one process-wide ReentrantLock per absolute path.
 * The constructor only finds or creates that lock. release closes any channel and then unlocks, so
 * the calling thread must already hold the lock.
 */
package filelock;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileLock {
    public static final Map<String, Lock> LOCKS = new HashMap<String, Lock>();

    public FileChannel channel;

    public final Lock lock;
    public final File lockFile;
    public final boolean shared;

    public FileLock(String name, File directory, boolean shared) {
        lockFile = new File(directory, name + ".lck");

        String lockPath = lockFile.getAbsolutePath();

        // one in-process lock per lock file path
        Map<String, Lock> locks = LOCKS;
        // LOCKS is a plain HashMap, so lookup and insert run under its monitor to keep one lock
        // per path.
        synchronized (locks) {
            Lock lock = LOCKS.get(lockPath);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(lockPath, lock);
            }

            this.lock = lock;
            this.shared = shared;
        }
    }

    public void release() {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException ex) {
            }
        }
        lock.unlock();
    }

}
