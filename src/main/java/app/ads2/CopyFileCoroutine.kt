/*
 * Streams the content behind a Uri into a local File in 1024-byte chunks as a blocking call.
 * copyFileFromWAToReserved runs it on the IO dispatcher, and only when the target file does not
 * exist yet.
 */
package app.ads2

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileOutputStream

internal class CopyFileCoroutine(
    val context: Context,
    val uri: Uri,
    val file: File,
) {
    fun doInBackground(): Any {
        try {
            return this.context.getContentResolver().openInputStream(this.uri)!!.use { inputStream ->
            FileOutputStream(this.file).use { fileOutputStream ->
            val bArr = ByteArray(1024);
            while (true) {
                val read = inputStream.read(bArr);
                if (read != -1) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    inputStream.close();
                    fileOutputStream.close();
                    return Unit;
                }
            }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace();
            // Any failure ends here, including a null stream, which the !! turns into an
            // exception. The method then returns Log.e's int instead of Unit, and the shown caller
            // discards the result.
            return Log.e("Exception", e.message.toString());
        }
    }
}
