/*
 * Copies shared media into fixed folders under public Downloads, classifies files by extension,
 * reads video metadata from an Intent into VideoItem lists and formats durations. It also loads
 * images with Glide, requests interstitial ads, and builds share and delete dialogs. Copies go
 * through copyFileFromWAToReserved or saveStatus: each resolves a target via getReservedDir or
 * getStatusDir and hands the stream copy to a coroutine class on the IO dispatcher.
 * getVideosFromIntent relies on formatDuration, and shareStatus relies on getMediaType to pick a
 * MIME type. The directory getters create missing folders on every call.
 */
package app.ads2

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import app.callbacks.SwitchRunnable
import app.format.SizeFormatter
import app.model.VideoItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.utils.MediaType
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Copies uri into the reserved folder under name only when uri is non-null and no file of that
 * name exists yet, so an existing copy is never overwritten. The coroutine is launched
 * fire-and-forget: this returns before the copy finishes, and no error reaches the caller.
 */
fun copyFileFromWAToReserved(context: Context, uri: Uri?, name: String) {
    val destFile = File(getReservedDir(), name)
    if (uri != null) {
        if (!destFile.exists()) {
            // The copy runs on the IO dispatcher and is awaited from the main one
            CoroutineScope(Dispatchers.Main).launch {
                CoroutineScope(Dispatchers.IO).async {
                    CopyFileCoroutine(context = context, uri = uri, file = destFile).doInBackground()
                }.await()
            }
        }
    }
}


/**
 * Classifies a name or path by the text after its last dot, lower-cased and checked against the
 * lists in order. For example, "clip.MP4" yields "mp4" and VIDEO. A name with no dot is compared
 * as a whole and falls to NOT_SUPPORTED, as does null or empty input. gif counts as a video.
 */
fun getMediaType(str: String?): MediaType {
    val image = arrayListOf("jpg", "jpeg", "png", "webp")
    val video = arrayListOf("mp4", "3gp", "gif", "avi", "flv", "wmv")
    val docs = arrayListOf("pdf", "docx", "ppt", "pptx", "xls", "xlsx", "doc", "rtf")
    val audio = arrayListOf("mp3", "aac", "opus", "m4a")
    return try {
        if (!str.isNullOrEmpty()) {
            val split = str.split(".")
            val fileExtension = split[split.size - 1]
            val lowerCase = fileExtension.toLowerCase(Locale.getDefault())
            when {
                image.contains(lowerCase) -> MediaType.IMAGE
                video.contains(lowerCase) -> MediaType.VIDEO
                docs.contains(lowerCase) -> MediaType.DOCUMENT
                audio.contains(lowerCase) -> MediaType.AUDIO
                else -> MediaType.NOT_SUPPORTED
            }
        } else {
            MediaType.NOT_SUPPORTED
        }
    } catch (e: Exception) {
        e.printStackTrace()
        MediaType.NOT_SUPPORTED
    }
}

/**
 * Requests an interstitial for the ad unit ad_id and forwards the outcome asynchronously to one of
 * the two callbacks. The LoadAdError is dropped, so onAdFailed receives no reason.
 */
fun loadAd(
        activity: Activity,
        id: String?,
        ad_id: String,
        onAdLoaded: (InterstitialAd) -> Unit,
        onAdFailed: () -> Unit
) {

    val build = AdRequest.Builder().build()
    InterstitialAd.load(activity, ad_id, build, object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            onAdFailed()
        }

        override fun onAdLoaded(p0: InterstitialAd) {
            onAdLoaded(p0)
        }
    })
}
/**
 * Loads path into profilePic center-cropped and shows ic_placeholder until the image arrives. The
 * request is bound to the application context, so it is not cancelled with an activity's
 * lifecycle.
 */
fun loadImage(context: Context, path: String, profilePic: ImageView) {
    Glide.with(context.getApplicationContext()).asDrawable().load(path).apply(RequestOptions.centerCropTransform())
        .placeholder(context.getResources().getDrawable(R.drawable.ic_placeholder)).into(profilePic)
}


/**
 * Like loadImage, but bound to the given context's lifecycle and without center crop.
 * optionalTransform applies transformation only where Glide can transform the decoded resource
 * type and skips it otherwise instead of failing.
 */
fun loadImageTransformed(
    context: Context,
    path: String,
    iv: ImageView,
    transformation: Transformation<Bitmap>
) {
    Glide.with(context).asDrawable().load(path).optionalTransform(transformation)
        .placeholder(context.getResources().getDrawable(R.drawable.ic_placeholder)).into(iv)
}

/**
 * Builds VideoItem entries from the intent's data Uri. A content Uri is queried for file paths and
 * each existing file is read with MediaMetadataRetriever, while a file Uri yields at most one
 * item. Other schemes return null. Any exception, such as missing width metadata passed to
 * Integer.valueOf, also returns null and drops the items already gathered. Null intent data throws
 * before the try and reaches the caller.
 */
fun getVideosFromIntent(context: Context, intent: Intent): ArrayList<VideoItem>? {
    val uri = intent.data!!
    val path = uri.path
    val items = ArrayList<VideoItem>()
    var query: Cursor? = null
    try {
        Timber.d("checkVideo $uri : $path")
        when {
            // Only the DATA column is read, and it is treated as a real path on disk, so rows
            // whose file does not exist are skipped.
            uri.toString().startsWith("content") -> {
                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DURATION,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT
                )
                query = context.contentResolver.query(uri,projection, null, null, null)
                val columnIndexOrThrow =  query?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                // Keeps the last known duration for files without duration metadata
                var duration1 = "00:00"

                while (true) {
                    if (query == null) break
                    if (!query.moveToNext()) break
                    val fPath = query.getString(columnIndexOrThrow!!)
                    val file = File(fPath)

                    if (file.exists()) {
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        Log.e("video","path ${file.absoluteFile}")
                        val fileInputStream = FileInputStream(file.absoluteFile)
                        mediaMetadataRetriever.setDataSource(fileInputStream.fd)
                        val date = mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)

                        val time = mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        val width: Int = Integer.valueOf(
                            mediaMetadataRetriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        )
                        val height: Int = Integer.valueOf(
                            mediaMetadataRetriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        )
                        mediaMetadataRetriever.release()
                        fileInputStream.close()

                        if (time != null) {
                            duration1 = formatDuration(time)!!
                        }
                        // Takes the text after the last slash, so "/a/b/v.mp4" gives "v.mp4"; the
                        // one-element ext list only carries that name into the VideoItem.
                        val split = fPath.substring(fPath.lastIndexOf("/") + 1)
                        val ext = ArrayList<String?>()
                        ext.add(split)
                        val sizeText = SizeFormatter.formatSize(file.length(), true)!!
                        items.add(
                            VideoItem(
                                fPath,
                                duration1,
                                sizeText,
                                ext[0] ?: "",
                                false,
                                width,
                                height,
                                date ?: "0"
                            )
                        )
                    }

                }
                // The cursor is closed here on success; on an exception the catch block closes it
                // instead.
                if (query != null) {
                    query.close()
                }
                return items
            }
            // A file Uri uses its path directly; a missing file returns an empty list, not null.
            uri.toString().startsWith("file") -> {
                val file = File(path!!)
                if (file.exists()) {
                    val mediaMetadataRetriever = MediaMetadataRetriever()
                    Log.e("video","path ${file.absoluteFile}")
                    val fileInputStream = FileInputStream(file.absoluteFile)
                    mediaMetadataRetriever.setDataSource(fileInputStream.fd)
                    val date = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE)

                    val time = mediaMetadataRetriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    val width = Integer.valueOf(
                        mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    )
                    val height = Integer.valueOf(
                        mediaMetadataRetriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    )
                    mediaMetadataRetriever.release()
                    fileInputStream.close()
                    // Missing duration metadata becomes an empty string, which formatDuration
                    // turns into 00:00.
                    val duration1 = formatDuration(time ?: "")

                    val sizeText = SizeFormatter.formatSize(file.length(), true)!!
                    val filename = file.getName()
                    items.add(
                        VideoItem(
                            file.getAbsolutePath() ?: "",
                            duration1 ?: "",
                            sizeText,
                            filename ?: "",
                            false,
                            width ?: 0,
                            height ?: 0,
                            date ?: "0"
                        )
                    )

                }
                return items
            }
        }
        return null
    } catch (e: Exception) {
        Log.e("exIntentVideo", "check $e")
        query?.close()
        return null
    }
}
/**
 * Disables view at once and posts SwitchRunnable to run one second later. The no-argument Handler
 * binds to the calling thread's Looper, so this must be called from a thread that has one.
 */
fun disableViewTemporarily(view: View) {
    view.isEnabled = false
    Timber.d("12edqwe2323-")
    Handler().postDelayed(SwitchRunnable(view), 1000)
}
/**
 * Follows the same flow as copyFileFromWAToReserved but writes into getStatusDir via
 * SaveStatusCoroutine. It is skipped for a null uri or an existing file of that name, and the copy
 * finishes after this returns, with errors only logged.
 */
fun saveStatus(context: Context, uri: Uri?, name: String) {
    val destFile = File(getStatusDir(), name)
    if (uri != null) {
        if (!destFile.exists()) {
            // The copy runs on the IO dispatcher and is awaited from the main one
            CoroutineScope(Dispatchers.Main).launch {
                CoroutineScope(Dispatchers.IO).async {
                    SaveStatusCoroutine(context = context, uri = uri, file = destFile).doInBackground()
                }.await()
            }
        }
    }
}

/**
 * Writes image as a PNG, whose quality argument is ignored because the format is lossless, named
 * name plus "_dp.png" under the app's private files folder. Any earlier file of that name is
 * replaced; for example, name "x" gives .../Status Saver/Profile pics/x_dp.png. Returns the
 * absolute path, or the literal "empty" on IOException. Throws NullPointerException if the folder
 * cannot be created.
 */
fun saveProfilePic(context: Context, image: Bitmap, name: String): String {
    val filesDir = context.filesDir
    var imageFile: File? = null
    val directory = File(filesDir, "/Status Saver/Profile pics/")
    if (directory.exists() || directory.mkdirs()) {
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
        val fileName = name + "_" + "dp" + ".png"
        imageFile = File(directory.path + File.separator + fileName)
        if (imageFile.exists()) {
            imageFile.delete()
        }
    } else {
        throw NullPointerException()
    }
    if (imageFile.exists()) {
        imageFile.delete()
    }
    return try {
        val fos = FileOutputStream(imageFile)
        image.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.close()
        imageFile.absolutePath
    } catch (e: IOException) {
        "empty"
    }
}
/**
 * Returns a deleted-media folder under Downloads/Save Status/Message Recovery, creating each
 * missing level on the way. mkdirs results are ignored, so the returned File may still not exist.
 */
fun getDeletedMediaDir(): File {
    val parentDir =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Save Status")
            .apply { exists() || mkdirs() }
    val recoveryDir = File(parentDir, "Message Recovery").apply { exists() || mkdirs() }
    return File(recoveryDir, "WhatsApp DeletedMedia").apply { exists() || mkdirs() }
}
/**
 * Wraps a stored tree Uri string as a DocumentFile. Null, empty, or the text "null" (what toString
 * of a null reference gives) return null without parsing, as does any exception from parsing or
 * fromTreeUri.
 */
fun getDocumentFile(context: Context, filePath: String?): DocumentFile? {
    return if (!(filePath.isNullOrEmpty() || filePath == "null")) {
        try {
            val parse = Uri.parse(filePath)
            DocumentFile.fromTreeUri(context, parse)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
}

/**
 * Turns a millisecond count held in text into clock text and drops the sub-second remainder.
 * Minutes and seconds are always two digits, and hours appear only when nonzero. For example,
 * "125000" is 125 s, which is 0 h, 2 min and 5 s, so "02:05"; "3725000" gives "1:02:05". Empty
 * input gives "00:00", and non-numeric text makes toLong throw NumberFormatException.
 */
fun formatDuration(time: String): String? {
    val f_time = if (time.isEmpty())  "00000" else time
    val duration = f_time.toLong() / 1000
    val hours = duration / 3600 // *60*60
    val minutes = (duration - hours * 3600) / 60
    val seconds = (duration - ((hours * 3600) + (minutes * 60)))
    val boolean = seconds < 10
    val ss = StringBuilder()
    if (hours > 0) {
        if (minutes >= 10) {
            ss.append(hours).append(':').append(minutes)
        } else {
            ss.append(hours).append(":0").append(minutes)
        }
    } else {
        if (minutes >= 10) {
            ss.append(minutes)
        } else {
            ss.append('0').append(minutes)
        }
    }
    ss.append(if (boolean) ":0" else ":")
    ss.append(seconds)
    return ss.toString()
}

/**
 * Builds, but does not show, a dialog with layout_dialog_progress as its content; isCancelable
 * decides whether the back key dismisses it.
 */
fun createProgressDialog(context: Context, isCancelable: Boolean): AlertDialog {
    val builder = AlertDialog.Builder(context)
    builder.setCancelable(isCancelable)
    builder.setView(R.layout.layout_dialog_progress)
    return builder.create()
}



/**
 * Returns the dot-prefixed reserved folder under Downloads/Save Status and creates both levels if
 * missing; the leading dot hides it from listings that follow the Unix convention.
 */
fun getReservedDir(): File {
    val parentDir =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Save Status")
            .apply { exists() || mkdirs() }
    return File(parentDir, ".WAReservedMedia").apply { exists() || mkdirs() }
}
/**
 * Follows the same pattern as getReservedDir for the visible folder that saveStatus writes into.
 */
fun getStatusDir(): File {
    val parentDir =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Save Status")
            .apply { exists() || mkdirs() }
    return File(parentDir, "WhatsApp Status").apply { exists() || mkdirs() }
}

/**
 * Returns a second deleted-media folder beside the one from getDeletedMediaDir, under the same
 * Message Recovery parent.
 */
fun getBusinessDeletedDir(): File {
    val parentDir =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Save Status")
            .apply { exists() || mkdirs() }

    val recoveryDir = File(parentDir, "Message Recovery").apply { exists() || mkdirs() }

    return File(recoveryDir, "BusinessWA DeletedMedia").apply { exists() || mkdirs() }
}

/**
 * This is a plain case-sensitive substring test, so "a.webp.jpg" returns true while ".WEBP" does
 * not match.
 */
fun Context.isWebp(path: String): Boolean {
    return path.contains(".webp")
}

fun Context.shareFile(numWhatsapp: Int, path: String) {
    val uri: Uri = FileProvider.getUriForFile(
        this,
        "statussaver.deleted.messages.savevidieos.provider",
        File(path)
    )
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.type = "application/octet-stream"
    val type = if (path.endsWith("opus") ||
        path.endsWith(".m4a")
    ) "audio/*" else "*/*"
    share.setDataAndType(uri, type)
    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    share.putExtra(Intent.EXTRA_STREAM, uri)
    share.setPackage(
        if (numWhatsapp == 1) "com.whatsapp" else "com.whatsapp.w4b"
    )
    startActivity(Intent.createChooser(share, "send"))
}

fun Context.shareStatus(file: File) {
    if (file.exists()) {
        val uri: Uri? = FileProvider.getUriForFile(
            this,
            "statussaver.deleted.messages.savevidieos.provider",
            file
        )
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "application/octet-stream"
        val type = if (getMediaType(file.path) == MediaType.VIDEO) "video/*" else "image/*"
        share.type = type
        share.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.share_txt) + "https://link.example/app"
        )
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (uri != null) {
            share.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(share, getString(R.string.send)))
        }
    }
}

/**
 * Asks for confirmation and shows the dialog at once. The message depends on multipleSelection,
 * the positive button hands file, context and block to DeleteConfirmClickListener, and cancel uses
 * the shared NoOpListener.
 */
fun showDeleteDialog(
    context: Context,
    multipleSelection: Boolean,
    file: File,
    block: () -> Unit,
) {
    val builder = AlertDialog.Builder(context)
    builder.apply {
        this.setTitle(context.getString(R.string.delete))
        this.setMessage(
            if (multipleSelection)
                "Do you want to Delete the selected messages?"
            else
                "Do you want to Delete the selected media?"
        )
        setPositiveButton(
            context.getString(R.string.delete),
            DeleteConfirmClickListener(file, context, block)
        )
        setNegativeButton(
            context.getString(R.string.cancel),
            NoOpListener.instance
        )
    }
    builder.create().show()
}
