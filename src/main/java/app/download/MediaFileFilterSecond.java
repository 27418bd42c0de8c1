/*
 * A stateless FileFilter singleton: a file passes when getMediaType of its path returns IMAGE, or
 * failing that VIDEO; any other type is filtered out.
 */
package app.download;

import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.utils.MediaType;

import java.io.File;
import java.io.FileFilter;

public final class MediaFileFilterSecond implements FileFilter {
    public static final MediaFileFilterSecond INSTANCE = new MediaFileFilterSecond();

    @Override
    public final boolean accept(File file) {
        return KotlinUtilityKt.getMediaType(file.getPath()) == MediaType.IMAGE || KotlinUtilityKt.getMediaType(file.getPath()) == MediaType.VIDEO;
    }

}
