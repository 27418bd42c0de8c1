/*
 * Accepts a file only when its absolute path maps to the image media type. One shared stateless
 * instance serves every caller.
 */
package app.statussave;

import app.ads2.KotlinUtilityKt;

import java.io.File;
import java.io.FileFilter;

import statussaver.deleted.messages.savevidieos.utils.MediaType;

public final class ImageFileFilter implements FileFilter {
    public static final ImageFileFilter INSTANCE = new ImageFileFilter();

    @Override
    public final boolean accept(File file) {
        // A null file is passed on as a null path rather than failing here.
        MediaType type = KotlinUtilityKt.getMediaType(file == null ? null : file.getAbsolutePath());
        return type == MediaType.IMAGE;
    }
}
