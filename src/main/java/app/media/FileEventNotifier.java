/*
 * Forwards a recovered file to the listener's recovery notification, turning the path into a File
 * and passing the title through unchanged.
 */
package app.media;

import java.io.File;

import statussaver.deleted.messages.savevidieos.services.NotificationListener;

public final class FileEventNotifier {
    public static void sendFileEvent(String filePath, NotificationListener listener, String title) {
        listener.showMediaRecoveredNotification(title, new File(filePath));
    }
}
