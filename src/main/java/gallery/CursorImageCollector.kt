/*
 * Walks the cursor until it runs out or is closed, adding a File to callback.images for the path
 * in columnIndex of each row and keeping the last path in pathRef.
 */
package gallery

import android.database.Cursor
import kotlin.jvm.internal.Ref.ObjectRef
import java.io.File

internal fun CursorImageCollector(
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
    callback: WhatsAppImagesLoaderCallbacks,
) {
    while (!cursor.isClosed && cursor.moveToNext()) {
        pathRef.element = cursor.getString(columnIndex)
        callback.images.add(File(pathRef.element!!))
    }
}
