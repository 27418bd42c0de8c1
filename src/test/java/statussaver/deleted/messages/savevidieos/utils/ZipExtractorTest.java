/*
 * Tests ZipExtractor on zips built in a temporary folder. Extraction writes each entry to the
 * destination path with the entry name appended, so files sit beside the zip with the pack id in
 * front. An entry whose path climbs out of the pack folder makes extract throw an IOException and
 * write nothing.
 */
package statussaver.deleted.messages.savevidieos.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipExtractorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A pack unzips beside its zip, under the names the download listeners list (pack id first). */
    @Test
    public void packFilesLandWhereTheyAreListed() throws IOException {
        // The destination is packDir/cats, so "tray_icon.png" lands as packDir/catstray_icon.png
        // and not inside a subfolder.
        File packDir = tmp.newFolder("cats");
        File zip = zip(new File(packDir, "cats.zip"), "tray_icon.png", "sticker_1.webp");

        new ZipExtractor(zip.getPath(), new File(packDir, "cats").getAbsolutePath()).extract();

        String[] names = packDir.list();
        // File.list gives no fixed order, so the names are sorted before comparing.
        Arrays.sort(names);
        assertArrayEquals(new String[] {"cats.zip", "catssticker_1.webp", "catstray_icon.png"}, names);
    }

    /** An entry that climbs out of the pack's folder is refused and writes nothing there. */
    @Test
    public void entryOutsideThePackFolderIsRefused() throws IOException {
        File packDir = tmp.newFolder("dogs");
        // Appended to packDir/dogs, the entry gives dogs/dogs/../../evil.webp, which would resolve
        // to the temporary root.
        File zip = zip(new File(packDir, "dogs.zip"), "/../../evil.webp");
        try {
            new ZipExtractor(zip.getPath(), new File(packDir, "dogs").getAbsolutePath()).extract();
            fail("extracted an entry outside the pack folder");
        } catch (IOException expected) {
            // The refusal is told apart from other I/O errors by "outside" in its message.
            assertTrue(expected.getMessage().contains("outside"));
        }
        // Nothing was written at the place the entry pointed to.
        assertFalse(new File(tmp.getRoot(), "evil.webp").exists());
    }

    /**
     * Writes each entry with its own name as content, then checks the zip is not empty before
     * returning it.
     */
    private static File zip(File file, String... entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(entry.getBytes());
                out.closeEntry();
            }
        }
        assertTrue(Files.size(file.toPath()) > 0);
        return file;
    }
}
