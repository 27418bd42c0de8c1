/*
 * Copies a Uri's content into a File in 1024-byte chunks on the calling thread; saveStatus runs it
 * on the IO dispatcher. Both streams are closed by use, even when the copy throws.
 */
package app.ads2

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileOutputStream

internal class SaveStatusCoroutine(val context: Context, val uri: Uri, val file: File) {

    fun doInBackground(): Any {
        try {
            return this.context.getContentResolver().openInputStream(this.uri)!!.use { inputStream ->
                FileOutputStream(this.file).use { fileOutputStream ->
                    val bArr = ByteArray(1024);
                    while (true) {
                        val read: Int = inputStream.read(bArr);
                        if (read != -1) {
                            fileOutputStream.write(bArr, 0, read);
                        } else {
                            return Unit;
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
            // Any failure, including a null stream from the resolver, ends here and returns
            // Log.e's int instead of Unit.
            return Log.e("Exception", e.message ?: e.toString());
        }
    }
}
