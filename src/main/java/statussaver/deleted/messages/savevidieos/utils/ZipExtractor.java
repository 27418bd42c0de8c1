package statussaver.deleted.messages.savevidieos.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded sticker-pack zip. Each entry is written at destination + entry name, the
 * destination being a path prefix: the callers pass filesDir/&lt;id&gt;/&lt;id&gt; and then list
 * filesDir/&lt;id&gt;, where the files carry the pack id in front of their names
 * ("&lt;id&gt;tray_icon.png", "&lt;id&gt;sticker_1.webp"). An entry that would land outside the
 * destination's folder is refused.
 */
public class ZipExtractor {
    private final String zipFile;
    private final String destination;

    public ZipExtractor(String zipFile, String destination) {
        this.zipFile = zipFile;
        this.destination = destination;
    }

    public void extract() throws IOException {
        File folder = new File(destination).getCanonicalFile().getParentFile();
        String folderPath = folder.getPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(destination + entry.getName());
                if (!out.getCanonicalPath().startsWith(folderPath)) {
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zip, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
