/*
 * Watches one media folder on external storage and keeps a reserved copy of each new file, so that
 * when the file later disappears from the watched folder the copy can be moved to a deleted-media
 * folder and its new path reported. The constructor turns an integer kind into the watched folder
 * path. FileObserver then delivers events to onEvent, which branches on that same kind: kinds 0 to
 * 3 are the business variant's audio, documents, images and video, and 4 to 7 are the standard
 * app's. Kinds 0 to 4 are handled inline in onEvent, while 5, 6 and every other value go to
 * saveDocument, saveImage and saveVideo. Each handler has two paths: from API 30 it reads new
 * files through the documentTree grant and finds reserved copies with KotlinUtilityKt helpers, and
 * below API 30 it copies between fixed File paths.
 */
package app.observer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.DocumentsContract;
import android.util.Log;

import kotlin.Unit;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.media.LogUtils;

import statussaver.deleted.messages.savevidieos.utils.MediaType;

import androidx.documentfile.provider.DocumentFile;

import app.ads2.KotlinUtilityKt;

import java.io.File;

/**
 * One instance watches a single folder, chosen once at construction, so covering all eight folders
 * takes eight instances with kinds 0 to 7.
 */
public final class MediaFileObserver extends FileObserver {
    /**
     * Read only on the API 30+ path, where it is handed to copyFileFromWAToReserved; below API 30
     * the handlers work on File paths and ignore it.
     */
    public  Context context;
    /**
     * Granted document tree used on API 30+ to build URIs for new files. When it is null, new
     * files are not copied but deletions are still processed against copies already reserved.
     */
    public  DocumentFile documentTree;
    /**
     * Receives the absolute path of a restored file, and is called only after a reserved copy
     * existed and was copied. FileObserver calls onEvent on its own background thread, so the
     * callback runs there.
     */
    public  Function1<? super String, Unit> listener;

    /**
     * Kind value 0, which selects the business audio folder in createRecoveryPath (through its
     * default branch) and the first case in onEvent.
     */
    public static final int DEFAULT_MEDIA_KIND = 0;
    /**
     * Fixed at construction; it picks both the watched folder and the branch taken in onEvent. The
     * helper methods also have a parameter named kind, but that one carries the event code.
     */
    public final int kind;

    /**
     * createRecoveryPath runs inside the super call before any field is assigned, which is why it
     * is static and takes context as an argument; a null context fails there before the observer
     * exists. The value 4095 is passed as the event mask, and i is stored so onEvent branches on
     * the same value that chose the path.
     */
    public MediaFileObserver(DocumentFile documentTree, Context context, Function1<? super String, Unit> listener, int i) {
    super(createRecoveryPath(i, context), 4095);
    kind = i;
    this.documentTree = documentTree;
    this.context = context;
    this.listener = listener;

    }

    /**
     * Maps a kind to an absolute folder path by resolving a relative path against the external
     * storage root. For example, i = 2 gives the root followed by the business images folder. Any
     * value other than 1 to 7, including 0 and 8, falls to the default and gets the business audio
     * folder.
     */
    private static String createRecoveryPath(int i, Context context2) {
        // context is only null-checked here and takes no part in building the path.
        Intrinsics.checkNotNullParameter(context2, "context");
        String path;
        // default is written first, but Java matches the numbered labels regardless of their
        // order, so default only handles values that have no case.
        switch (i) {
            default:
                path = new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio/").toString();
                break;
            case 1:
                path = new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Documents/").toString();
                break;
            case 2:
                path = new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/").toString();
                break;
            case 3:
                path = new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/").toString();
                break;
            case 4:
                path = new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/").toString();
                break;
            case 5:
                path = new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/").toString();
                break;
            case 6:
                // Builds the parent from a string rather than a File, which gives the same path.
                // It also logs "start" under the image observer tag whenever a kind-6 observer is
                // constructed.
                path = new File(Environment.getExternalStorageDirectory().toString(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/").toString();
                Log.d("WhatsAppImageObserver11", "start");
                break;
            case 7:
                path = new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/").toString();
                break;
        }
        // File.toString returns the normalized path, so the trailing slash in the literal is
        // dropped from the string passed to FileObserver.
        return path;
    }

    // Event codes: 512 = file deleted, 128 = moved in, 256 = created.
    // New files are copied into the reserved folder; on deletion the reserved copy is moved to the deleted-media folder.
    @Override
    public void onEvent(int i, String str) {
        // Branches on the field set in the constructor, not on the event code i; kinds 5 and up
        // are delegated at the end of the switch.
        switch (this.kind) {
            case 0:
                // From API 30 the handler uses the helper-provided reserved and deleted
                // directories and the document tree; below that it uses fixed paths under external
                // storage.
                if (Build.VERSION.SDK_INT >= 30) {
                    // FileObserver can report a null path, and any name that getMediaType does not
                    // classify as AUDIO is ignored before either deletion or copying is attempted.
                    if (str == null || KotlinUtilityKt.getMediaType(str) != MediaType.AUDIO) {
                        return;
                    }
                    // Event 512: move the reserved copy of this name to the business deleted
                    // folder. Control then falls through to the create gate below, which returns
                    // for 512.
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            // Takes the first entry that NameFilter(str, 0) accepts. If nothing
                            // matches, indexing the empty array throws; if listFiles returns null,
                            // the call throws. Either exception is caught below, so an unknown
                            // name only logs.
                            File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(str, 0))[0];
                            File target = new File(KotlinUtilityKt.getBusinessDeletedDir(), str);
                            if (source.exists()) {
                                // overwrite = true replaces an earlier restored file with the same
                                // name. Kotlin's copyTo also creates missing parent folders of the
                                // target, with an 8192-byte buffer.
                                FilesKt.copyTo(source, target, true, 8192);
                                // The reserved copy is deleted only after copyTo returns, so a
                                // failed copy leaves it in place for a later attempt.
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                // The listener sees the destination path, not the reserved one,
                                // and only on this success path.
                                callback.invoke(path);
                            }
                            // Logged whether or not a reserved copy was found.
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Create gate on API 30+ for cases 0 and 1: only 128, 256, or 1073741856 with
                    // a name other than ".probe" continue. CLOSE_WRITE returns here, unlike the
                    // pre-30 branch of the same cases. Example: event 512 reaches this test and
                    // returns, so a deletion never starts a copy.
                    if (i != 128 && i != 256 && (i != 1073741856 || Intrinsics.areEqual(str, ".probe"))) {
                        return;
                    }
                    try {
                        // With no granted tree the copy is skipped without an error, and control
                        // still reaches the "Save to Reserved" log.
                        if (this.documentTree != null) {
                            // The document id is "primary:" plus the path below the storage root
                            // plus the file name; for example, name x.opus gives the audio folder
                            // id ending in "/x.opus".
                            String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio/", str);
                            DocumentFile tree = this.documentTree;
                            Intrinsics.checkNotNull(tree);
                            // Builds a URI for that document inside the granted tree's URI, so the
                            // copy reads through the tree permission rather than a File path.
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                            // The deletion branch later looks for the result in getReservedDir()
                            // with NameFilter, so this helper and that lookup must agree on how
                            // the copy is named.
                            KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, str);
                        }
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                        // Returning here skips the "Save to Reserved" log, so that log marks only
                        // copies that did not throw or were skipped for a null tree.
                        return;
                    }
                } else {
                    // Below API 30 the reserved copy is found by its exact name in the business
                    // reserved folder, with no filter lookup.
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            // Both paths join the external storage root with a relative folder
                            // plus str, so the restored file keeps the watched file's name.
                            File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str));
                            File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", str));
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Before API 30 the gate lets 128, 256 and CLOSE_WRITE through, does not
                    // accept 1073741856, and has no ".probe" exclusion.
                    if (i != 128 && i != 256 && i != FileObserver.CLOSE_WRITE) {
                        return;
                    }
                    try {
                        // Reserved folder for the business variant, shared by cases 0 to 3.
                        File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
                        if (!reservedDir.exists()) {
                            // mkdir creates only the last folder level. The copyTo below creates
                            // missing parents itself, so a failed mkdir does not stop the copy.
                            reservedDir.mkdir();
                        }
                        // Copies from the watched folder without checking that the file still
                        // exists. A missing source makes copyTo throw, which is logged before
                        // returning.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Audio/", str)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str)), true, 8192);
                    } catch (Exception e) {
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                // Reached after a create copy completed, or on API 30+ when the tree is null;
                // deletion-only events have already returned at the gate.
                try {
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e) {
                    Log.e("Exception", e.toString());
                }
                return;
            // Business documents: the same flow as case 0, with DOCUMENT as the type test, filter
            // number 1 and the business documents folder.
            case 1:
                if (Build.VERSION.SDK_INT >= 30) {
                    if (str == null || KotlinUtilityKt.getMediaType(str) != MediaType.DOCUMENT) {
                        return;
                    }
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            // Filter number 1 here matches this case's kind.
                            File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(str, 1))[0];
                            File target = new File(KotlinUtilityKt.getBusinessDeletedDir(), str);
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // The same create gate as case 0: CLOSE_WRITE is not accepted on this path.
                    if (i != 128 && i != 256 && (i != 1073741856 || Intrinsics.areEqual(str, ".probe"))) {
                        return;
                    }
                    try {
                        if (this.documentTree != null) {
                            // Document id for the business documents folder; the name is appended
                            // without escaping.
                            String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Documents/", str);
                            DocumentFile tree = this.documentTree;
                            Intrinsics.checkNotNull(tree);
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                            KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                } else {
                    // Pre-30 deletion, using the same business reserved and deleted folders as
                    // case 0.
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str));
                            File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", str));
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Pre-30 create gate: 128, 256 or CLOSE_WRITE.
                    if (i != 128 && i != 256 && i != FileObserver.CLOSE_WRITE) {
                        return;
                    }
                    try {
                        File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
                        if (!reservedDir.exists()) {
                            reservedDir.mkdir();
                        }
                        // A missing source throws inside copyTo and ends the event in the catch.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Documents/", str)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str)), true, 8192);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                try {
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.toString());
                }
                return;
            // Business images: the same two-path flow, with IMAGE as the type test and filter
            // number 2.
            case 2:
                if (Build.VERSION.SDK_INT >= 30) {
                    if (str == null || KotlinUtilityKt.getMediaType(str) != MediaType.IMAGE) {
                        return;
                    }
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            // Filter number 2 here matches this case's kind.
                            File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(str, 2))[0];
                            File target = new File(KotlinUtilityKt.getBusinessDeletedDir(), str);
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Images and video also accept CLOSE_WRITE as a create-type event, as the
                    // Business audio and documents cases do.
                    if (i != 128 && i != 256) {
                        // The ".probe" exclusion is tied to 1073741856 only; this check does not
                        // exclude that name for 128, 256 or CLOSE_WRITE.
                        if (i != FileObserver.CLOSE_WRITE && (i != 1073741856 || Intrinsics.areEqual(str, ".probe"))) {
                            // Example: event 8 (CLOSE_WRITE) passes the first clause as false and
                            // continues; event 1073741856 with name ".probe" returns here.
                            return;
                        }
                    }
                    try {
                        if (this.documentTree != null) {
                            // Document id for the business images folder.
                            String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/", str);
                            DocumentFile tree = this.documentTree;
                            Intrinsics.checkNotNull(tree);
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                            KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                } else {
                    // Pre-30 deletion for business images, using the shared business reserved
                    // folder.
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str));
                            File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", str));
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Below API 30, a CLOSE_WRITE event also triggers the copy.
                    if (i != 128 && i != 256) {
                        // Any event other than 128, 256 or CLOSE_WRITE stops here, including the
                        // 512 already handled above.
                        if (i != FileObserver.CLOSE_WRITE) {
                            return;
                        }
                    }
                    try {
                        File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
                        if (!reservedDir.exists()) {
                            reservedDir.mkdir();
                        }
                        // overwrite = true means a later write event for the same name refreshes
                        // the reserved copy.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Images/", str)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str)), true, 8192);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                try {
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.toString());
                }
                return;
            // Business video: the same flow as case 2, with VIDEO as the type test and filter
            // number 3.
            case 3:
                if (Build.VERSION.SDK_INT >= 30) {
                    if (str == null || KotlinUtilityKt.getMediaType(str) != MediaType.VIDEO) {
                        return;
                    }
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            // Filter number 3 here matches this case's kind.
                            File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(str, 3))[0];
                            File target = new File(KotlinUtilityKt.getBusinessDeletedDir(), str);
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Same gate as case 2: 128, 256 and CLOSE_WRITE pass outright, 1073741856
                    // passes unless the name is ".probe".
                    if (i != 128 && i != 256) {
                        if (i != FileObserver.CLOSE_WRITE && (i != 1073741856 || Intrinsics.areEqual(str, ".probe"))) {
                            return;
                        }
                    }
                    try {
                        if (this.documentTree != null) {
                            // Document id for the business video folder.
                            String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/", str);
                            DocumentFile tree = this.documentTree;
                            Intrinsics.checkNotNull(tree);
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                            KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                } else {
                    // Pre-30 deletion for business video, using the shared business reserved
                    // folder.
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str));
                            File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", str));
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    if (i != 128 && i != 256) {
                        if (i != FileObserver.CLOSE_WRITE) {
                            return;
                        }
                    }
                    try {
                        File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
                        if (!reservedDir.exists()) {
                            reservedDir.mkdir();
                        }
                        // Copies into the same business reserved folder as the other business
                        // kinds; a copy with the same name from another kind is overwritten.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Video/", str)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", str)), true, 8192);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                try {
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.toString());
                }
                return;
            // Standard audio: restored files go to getDeletedMediaDir() rather than the business
            // deleted directory, and the pre-30 path uses the standard reserved and deleted
            // folders.
            case 4:
                if (Build.VERSION.SDK_INT >= 30) {
                    if (str == null || KotlinUtilityKt.getMediaType(str) != MediaType.AUDIO) {
                        return;
                    }
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            // NameFilter gets kind minus 3: audio 4 gives 1, documents 5 gives
                            // 2, images 6 gives 3, video 7 gives 4.
                            File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(str, 1))[0];
                            // The standard app's deleted-media directory; the business cases use
                            // getBusinessDeletedDir().
                            File target = new File(KotlinUtilityKt.getDeletedMediaDir(), str);
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String absolutePath = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "destFile.absolutePath");
                                callback.invoke(absolutePath);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // This ".probe" check comes after the deletion step, so deleting a file with
                    // that name is still processed, but any other event for it returns here.
                    if (Intrinsics.areEqual(str, ".probe")) {
                        return;
                    }
                    // 128, 256, 1073741856 and CLOSE_WRITE all lead to the copy.
                    if (i != 128 && i != 256 && i != 1073741856) {
                        if (i != FileObserver.CLOSE_WRITE) {
                            return;
                        }
                    }
                    try {
                        if (this.documentTree != null) {
                            // Document id for the standard audio folder.
                            String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/", str);
                            DocumentFile tree = this.documentTree;
                            Intrinsics.checkNotNull(tree);
                            Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                            KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                } else {
                    if (i == 512) {
                        Log.i("deleted_pic", "deleted picture");
                        try {
                            // Pre-30 standard reserved folder, separate from the business one, so
                            // the same name can exist in both.
                            File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", str));
                            File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", str));
                            if (source.exists()) {
                                FilesKt.copyTo(source, target, true, 8192);
                                source.delete();
                                Function1<? super String, Unit> callback = this.listener;
                                String path = target.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                                callback.invoke(path);
                            }
                            Log.e("Exception", "copied");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Exception", e.toString());
                        }
                    }
                    // Pre-30 create gate for standard audio: 128, 256 or CLOSE_WRITE.
                    if (i != 128 && i != 256) {
                        if (i != FileObserver.CLOSE_WRITE) {
                            return;
                        }
                    }
                    try {
                        // Reserved folder shared by the pre-30 standard kinds 4 to 7.
                        File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!reservedDir.exists()) {
                            reservedDir.mkdir();
                        }
                        // A missing source throws and is logged before returning.
                        FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/", str)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", str)), true, 8192);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                        return;
                    }
                }
                try {
                    Log.e("Exception", "Save to Reserved");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Exception", e.toString());
                }
                return;
            // Kinds 5, 6 and every other value are handled in helper methods; each receives the
            // event code and name unchanged.
            case 5:
                saveDocument(i, str);
                return;
            case 6:
                saveImage(i, str);
                return;
            // default also receives kinds outside 0 to 7, which are handled as video.
            default:
                saveVideo(i, str);
                return;
        }
    }

    /**
     * kind here is the event code from onEvent. The flow matches case 4 with VIDEO as the type
     * test and filter number 4, and exceptions go to LogUtils.logException instead of direct Log
     * calls.
     */
    private void saveVideo(int kind, String fileName) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (fileName == null || KotlinUtilityKt.getMediaType(fileName) != MediaType.VIDEO) {
                return;
            }
            if (kind == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    // Filter number 4 is the kind 7 minus 3; as in the other handlers, a missing
                    // match throws into the catch below.
                    File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(fileName, 4))[0];
                    File target = new File(KotlinUtilityKt.getDeletedMediaDir(), fileName);
                    if (source.exists()) {
                        FilesKt.copyTo(source, target, true, 8192);
                        source.delete();
                        Function1<? super String, Unit> callback = this.listener;
                        String path = target.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                        callback.invoke(path);
                    }
                    Log.e("Exception", "copied");
                } catch (Exception e) {
                    // Failures in the deletion step are logged, and the method continues to the
                    // create gate.
                    LogUtils.logException(e, "Exception");
                }
            }
            // The deletion of ".probe" has already been processed above; every other event for
            // that name stops here.
            if (Intrinsics.areEqual(fileName, ".probe")) {
                return;
            }
            // 128, 256, 1073741856 and CLOSE_WRITE lead to the copy; for example, 512 returns here
            // after the deletion step.
            if (kind != 128 && kind != 256 && kind != 1073741856) {
                if (kind != FileObserver.CLOSE_WRITE) {
                    return;
                }
            }
            try {
                if (this.documentTree != null) {
                    // Document id for the standard video folder.
                    String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/", fileName);
                    DocumentFile tree = this.documentTree;
                    Intrinsics.checkNotNull(tree);
                    Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                    // Reads through the tree URI, so the copy does not depend on direct File
                    // access to the watched folder.
                    KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, fileName);
                }
            } catch (Exception e) {
                LogUtils.logException(e, "Exception");
                return;
            }
        } else {
            if (kind == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    // Pre-30 standard reserved and deleted folders, joined with the exact file
                    // name.
                    File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", fileName));
                    File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", fileName));
                    if (source.exists()) {
                        FilesKt.copyTo(source, target, true, 8192);
                        source.delete();
                        Function1<? super String, Unit> callback = this.listener;
                        String path = target.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                        callback.invoke(path);
                    }
                    Log.e("Exception", "copied");
                } catch (Exception e) {
                    LogUtils.logException(e, "Exception");
                }
            }
            // Example: 512 fails all three tests and returns, so pre-30 deletions end after the
            // move above.
            if (kind != 128 && kind != 256) {
                if (kind != FileObserver.CLOSE_WRITE) {
                    return;
                }
            }
            try {
                File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                if (!reservedDir.exists()) {
                    reservedDir.mkdir();
                }
                // copyTo creates the reserved folder's parents if mkdir above could not.
                FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/", fileName)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", fileName)), true, 8192);
            } catch (Exception e) {
                LogUtils.logException(e, "Exception");
                return;
            }
        }
        // Reached after a completed copy or a null tree on API 30+.
        try {
            Log.e("Exception", "Save to Reserved");
        } catch (Exception e) {
            LogUtils.logException(e, "Exception");
        }
    }

    /**
     * kind is the event code. Unlike the other handlers, the copy runs before the deletion test,
     * deletions are detected by bit tests, only the create branch logs its path under the image
     * tag, errors are logged there without rethrowing, and there is no "Save to Reserved" log.
     */
    private void saveImage(int kind, String fileName) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (fileName == null || KotlinUtilityKt.getMediaType(fileName) != MediaType.IMAGE) {
                return;
            }
            // CLOSE_WRITE does not trigger a copy here, unlike the other image and video handlers.
            if (kind == 256 || kind == 128 || (kind == 1073741856 && !Intrinsics.areEqual(fileName, ".probe"))) {
                // Logs the name before the tree check, so it appears even when no copy happens.
                Log.d("WhatsAppImageObserver11", "create File path--> " + fileName);
                try {
                    if (this.documentTree != null) {
                        // Document id for the standard images folder.
                        String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/", fileName);
                        DocumentFile tree = this.documentTree;
                        Intrinsics.checkNotNull(tree);
                        Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                        // An exception is logged with the image tag and does not stop the deletion
                        // test below.
                        KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, fileName);
                    }
                } catch (Exception e) {
                    Log.d("WhatsAppImageObserver11", "create error: " + e.toString());
                }
            }
            // Deletion runs when the event code has bit 512 or bit 1024 set. For example, 512 &
            // 512 = 512 continues, 256 gives 0 for both and returns, and 1073741856 (2^30 + 32)
            // sets neither bit.
            if ((kind & 512) == 0 && (kind & 1024) == 0) {
                return;
            }
            Log.d("WhatsAppImageObserver11", "dlete File path--> " + fileName);
            try {
                // Filter number 3 is the kind 6 minus 3; an empty match throws into the catch.
                File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(fileName, 3))[0];
                // Restored standard images go to the same getDeletedMediaDir() as the other
                // standard kinds.
                File target = new File(KotlinUtilityKt.getDeletedMediaDir(), fileName);
                if (source.exists()) {
                    FilesKt.copyTo(source, target, true, 8192);
                    source.delete();
                    Function1<? super String, Unit> callback = this.listener;
                    String absolutePath = target.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "destFile.absolutePath");
                    callback.invoke(absolutePath);
                }
            } catch (Exception e) {
                Log.d("WhatsAppImageObserver11", "del error: " + e.toString());
            }
            // Ends the API 30+ path so the pre-30 File code below is not run.
            return;
        }
        // Pre-30 create gate: 256 copies for any name, 128 only for a name other than ".probe",
        // and CLOSE_WRITE and 1073741856 do not copy.
        if (kind == 256 || (kind == 128 && !Intrinsics.areEqual(fileName, ".probe"))) {
            Log.d("WhatsAppImageObserver11", "create File path--> " + fileName);
            try {
                File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                if (!reservedDir.exists()) {
                    // mkdirs creates every missing level of the reserved folder.
                    reservedDir.mkdirs();
                }
                File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/", fileName));
                File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", fileName));
                // The existence check means a file already gone by the time of the event is
                // skipped without an exception.
                if (source.exists()) {
                    FilesKt.copyTo(source, target, true, 8192);
                }
            } catch (Exception e) {
                Log.d("WhatsAppImageObserver11", "create error: " + e.toString());
            }
        }
        // The same bit test as the API 30+ path decides whether the reserved copy is moved.
        if ((kind & 512) == 0 && (kind & 1024) == 0) {
            return;
        }
        Log.d("WhatsAppImageObserver11", "dlete File path--> " + fileName);
        try {
            // The deleted folder is created up front, although copyTo would also create it.
            File deletedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/WhatsApp DeletedMedia/");
            if (!deletedDir.exists()) {
                deletedDir.mkdirs();
            }
            // Both paths are built from getPath() strings and resolve to the same files as the
            // other pre-30 handlers.
            File source = new File(Environment.getExternalStorageDirectory().getPath(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", fileName));
            File target = new File(Environment.getExternalStorageDirectory().getPath(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", fileName));
            if (source.exists()) {
                FilesKt.copyTo(source, target, true, 8192);
                // Removing the reserved copy after the move means a second delete event for the
                // same name finds no source and does nothing.
                source.delete();
                Function1<? super String, Unit> callback = this.listener;
                String absolutePath = target.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "destFile.absolutePath");
                callback.invoke(absolutePath);
            }
        } catch (Exception e) {
            Log.d("WhatsAppImageObserver11", "del error: " + e.toString());
        }
    }

    /**
     * kind is the event code. The flow matches case 4 with DOCUMENT as the type test and filter
     * number 2, and exceptions go to LogUtils.logException.
     */
    private void saveDocument(int kind, String fileName) {
        if (Build.VERSION.SDK_INT >= 30) {
            if (fileName == null || KotlinUtilityKt.getMediaType(fileName) != MediaType.DOCUMENT) {
                return;
            }
            if (kind == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    // Filter number 2 is the kind 5 minus 3.
                    File source = KotlinUtilityKt.getReservedDir().listFiles(new NameFilter(fileName, 2))[0];
                    File target = new File(KotlinUtilityKt.getDeletedMediaDir(), fileName);
                    if (source.exists()) {
                        FilesKt.copyTo(source, target, true, 8192);
                        source.delete();
                        Function1<? super String, Unit> callback = this.listener;
                        String path = target.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                        callback.invoke(path);
                    }
                } catch (Exception e) {
                    LogUtils.logException(e, "Exception");
                }
            }
            // Deletion of ".probe" was handled above; any other event for that name ends here.
            if (Intrinsics.areEqual(fileName, ".probe")) {
                return;
            }
            // Example: CLOSE_WRITE (8) fails the first test but passes the inner one, so it
            // continues to the copy.
            if (kind != 128 && kind != 256 && kind != 1073741856) {
                if (kind != FileObserver.CLOSE_WRITE) {
                    return;
                }
            }
            try {
                if (this.documentTree != null) {
                    // Document id for the standard documents folder.
                    String documentId = Intrinsics.stringPlus("primary:Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/", fileName);
                    DocumentFile tree = this.documentTree;
                    Intrinsics.checkNotNull(tree);
                    Uri uri = DocumentsContract.buildDocumentUriUsingTree(tree.getUri(), documentId);
                    KotlinUtilityKt.copyFileFromWAToReserved(this.context, uri, fileName);
                }
            } catch (Exception e) {
                LogUtils.logException(e, "Exception");
                return;
            }
        } else {
            // Pre-30 deletion, using the standard reserved and deleted folders.
            if (kind == 512) {
                Log.i("deleted_pic", "deleted picture");
                try {
                    File source = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", fileName));
                    File target = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", fileName));
                    if (source.exists()) {
                        FilesKt.copyTo(source, target, true, 8192);
                        source.delete();
                        Function1<? super String, Unit> callback = this.listener;
                        String path = target.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(path, "destFile.absolutePath");
                        callback.invoke(path);
                    }
                    Log.e("Exception", "copied");
                } catch (Exception e) {
                    LogUtils.logException(e, "Exception");
                }
            }
            // Pre-30 create gate: 128, 256 or CLOSE_WRITE.
            if (kind != 128 && kind != 256) {
                if (kind != FileObserver.CLOSE_WRITE) {
                    return;
                }
            }
            try {
                File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                if (!reservedDir.exists()) {
                    reservedDir.mkdir();
                }
                // Copies without checking that the source exists; a missing file throws and the
                // method returns before the final log.
                FilesKt.copyTo(new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/", fileName)), new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", fileName)), true, 8192);
            } catch (Exception e) {
                LogUtils.logException(e, "Exception");
                return;
            }
        }
        // Reached only when the create step did not throw.
        try {
            Log.e("Exception", "Save to Reserved");
        } catch (Exception e) {
            LogUtils.logException(e, "Exception");
        }
    }
}
