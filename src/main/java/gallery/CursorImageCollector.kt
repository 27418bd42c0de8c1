package gallery

import android.database.Cursor
import app.util.ObjectRef
import java.io.File

internal fun CursorImageCollector(
    cursor: Cursor,
    pathRef: ObjectRef<String?>,
    columnIndex: Int,
    callback: WhatsAppImagesFragment.WhatsAppImagesLoaderCallbacks,
) {
    // Reading stops early if the cursor is closed partway through. A null path throws at the
    // non-null assertion.
    while (!cursor.isClosed && cursor.moveToNext()) {
        pathRef.value = cursor.getString(columnIndex)
        callback.images.add(File(pathRef.value!!))
    }
}
