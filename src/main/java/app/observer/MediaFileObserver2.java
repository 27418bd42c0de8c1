/*
 * Watches one media folder in shared storage and keeps a private reserve copy of each file that
 * appears there, so that a later deletion of the original can become a recovered file. The
 * constructor maps the kind number to a watched folder through observedPath and registers for
 * every FileObserver event. onEvent then switches on the same kind to pick the source folder,
 * reserve folder and deleted-media folder. MOVED_TO, CREATE or CLOSE_WRITE copy the file into the
 * reserve, replacing any earlier copy. DELETE moves the reserve copy to the deleted-media folder
 * and passes its new absolute path to callback; events arrive only after startWatching() is called
 * on an instance.
 */
package app.observer;

import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function1;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;


import kotlin.Unit;

/**
 * A FileObserver subclass in which one instance watches a single folder chosen by kind. It is not
 * recursive, so it only sees files directly inside that folder, and each file's bare name arrives
 * as the path argument of onEvent.
 */
public final class MediaFileObserver2 extends FileObserver {
    /**
     * Receives the absolute path of each file moved into a deleted-media folder. It is public and
     * not final, so it can be replaced after construction. onEvent reads it at the moment of each
     * recovery and calls it on the FileObserver's own thread, not the main thread.
     */
    public Function1<? super String, Unit> callback;
    /**
     * Chooses the watched folder in the constructor and the branch in onEvent. Because it is
     * final, neither choice changes after construction.
     */
    public final int kind;

    // Directory watched for the given kind of media.
    private static final String observedPath(int kind) {
        // Each case resolves a folder under the shared storage root, and java.io.File drops the
        // trailing slash. For kind 2 the result is the root followed by the audio folder with no
        // final separator. Kind 0 has no case of its own, so it takes the default folder, the same
        // one that case 0 of onEvent copies from.
        switch (kind) {
            case 1: {
                String path1=new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Stickers/").toString();
                return path1;
            }
            case 2: {
                String path2=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Audio/").toString();
                return path2;
            }
            case 3: {
                String path3=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Documents/").toString();
                return path3;
            }
            case 4: {
                String path4=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Animated Gifs/").toString();
                return path4;

            }
            case 5: {
                String path5=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Images/").toString();
                return path5;
            }
            case 6: {
                String path6=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Stickers/").toString();
                return path6;

            }
            case 7: {
                String path7=new File(Environment.getExternalStorageDirectory(), "/WhatsApp/Media/WhatsApp Video/").toString();
                return path7;

            }
            // Reached by kind 0 and by every value other than 1 to 7.
            default: {
                String path8=new File(Environment.getExternalStorageDirectory(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Animated Gifs/").toString();
                return path8;
            }
        }
    }



    /**
     * The superclass constructor must run before any field is set, so the folder comes from the
     * static observedPath with the type argument rather than from this.kind.
     */
    public MediaFileObserver2(Function1<? super String, Unit> callback,int type) {
        // 4095 is FileObserver's ALL_EVENTS mask, so every event type is reported, including OPEN,
        // ACCESS and MODIFY, which onEvent ignores.
        super(observedPath(type), 4095);
        this.kind = type;
        this.callback = callback;
        // Only kind 5 writes this marker, and it uses the same log tag as its branch in onEvent.
        if(type==5)
        {
            Log.d("filedellog","start");
        }
    }

    // Keeps a reserved copy of new media and moves it to the deleted-media folder once the original is deleted.
    @Override // android.os.FileObserver
    public void onEvent(int event, String path) {
        // Cases other than 5 share one pattern. An event of exactly 512 (DELETE) recovers the
        // reserve copy, and exactly 128 or 256 stores a reserve copy. Any value with bit 8 set
        // stores it again. The exact comparisons fail if any other bit comes with the event, but
        // the bit test does not. Each block catches Exception, so a failed step is logged and the
        // method returns normally.
        switch (this.kind) {
            // Kind 0 watches observedPath's default folder and uses the reserve and deleted-media
            // pair it shares with kind 1. Equal file names from the two watched folders therefore
            // replace each other in both places.
            case 0:
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        // The reserve and recovered files keep the bare name from path. For a path
                        // of IMG-1.gif, this File is the storage root, then the reserve folder,
                        // then IMG-1.gif, and the leading slash in the child string still resolves
                        // under the root.
                        File sourceFile0 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
                        File destFile0 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
                        // A deletion with no reserve copy does nothing except log. This happens
                        // when the file existed before watching started or when its reserve copy
                        // failed.
                        if (sourceFile0.exists()) {
                            // Overwrite is true, so an older recovered file with the same name is
                            // replaced. copyTo creates the target's missing parent folders, so
                            // this branch works without making the deleted-media folder first.
                            FilesKt.copyTo(sourceFile0, destFile0, true, 8192);
                            // A throwing copyTo jumps straight to the catch, so the reserve copy
                            // is removed only after a successful copy. The boolean result of
                            // delete is ignored.
                            sourceFile0.delete();
                            Function1<? super String, Unit> stringCallback0 = this.callback;
                            String absolutePath0 = destFile0.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath0, "destFile.absolutePath");
                            // The callback fires only for a file that was actually recovered. An
                            // exception thrown inside it is caught below, the same way as a copy
                            // failure.
                            stringCallback0.invoke(absolutePath0);
                        }
                        // This log line runs whether or not a reserve copy existed.
                        Log.e("Exception", "copied");
                    } catch (Exception e0) {
                        // The failure is recorded twice, as a stack trace and as a log line, and
                        // is not rethrown.
                        e0.printStackTrace();
                        Log.e("Exception", e0.toString());
                    }
                }
                // 128 is MOVED_TO and 256 is CREATE. A file arriving in the watched folder is
                // copied into the reserve at once, because once the original is deleted there is
                // nothing left to copy. CREATE can be reported before the content is written, so
                // the reserve holds whatever the file contained at that moment until CLOSE_WRITE
                // refreshes it below.
                if (event == 128 || event == 256) {
                    try {
                        // mkdir creates only the last folder in the chain, and its false result is
                        // ignored. If it fails, copyTo still creates the target's parent folders.
                        File status_reserve0 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
                        if (!status_reserve0.exists()) {
                            status_reserve0.mkdir();
                        }
                        // The source prefix equals the folder observedPath returns for kind 0, so
                        // the event's name points into the watched folder.
                        File sourceFile0b = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Animated Gifs/", path));
                        File destFile0b = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
                        // No existence check comes before this copy. A source that is gone by the
                        // time the event is handled throws NoSuchFileException, which is caught
                        // and logged.
                        FilesKt.copyTo(sourceFile0b, destFile0b, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e0b) {
                        e0b.printStackTrace();
                        Log.e("Exception", e0b.toString());
                    }
                }
                // This matches CLOSE_WRITE (8), once the file has been written. It repeats the
                // reserve copy, replacing the earlier one, and returns directly from either path.
                if ((event & 8) != 0) {
                    try {
                        File status_reserve2 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
                        if (!status_reserve2.exists()) {
                            status_reserve2.mkdir();
                        }
                        File sourceFile4 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Animated Gifs/", path));
                        File destFile3 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
                        FilesKt.copyTo(sourceFile4, destFile3, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                        // This return ends the case. The return after this block is reached only
                        // for events that matched no CLOSE_WRITE bit.
                        return;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        Log.e("Exception", e3.toString());
                        return;
                    }
                }
                // Events such as OPEN, ACCESS or MODIFY fall through every check to here without
                // any file work.
                return;
            // Kind 1 watches the folder from observedPath case 1 and shares the reserve and
            // deleted-media folders with kind 0.
            case 1:
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        File sourceFile2 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
                        File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
                        if (sourceFile2.exists()) {
                            FilesKt.copyTo(sourceFile2, destFile, true, 8192);
                            sourceFile2.delete();
                            Function1<? super String, Unit> stringCallback = this.callback;
                            String absolutePath = destFile.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "destFile.absolutePath");
                            stringCallback.invoke(absolutePath);
                        }
                        Log.e("Exception", "copied");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Exception", e.toString());
                    }
                }
                // No return sits inside this block, so after one copy, control reaches the case's
                // single return whatever the event was.
                if (event == 128 || event == 256 || (event & 8) != 0) {
                    try {
                        File status_reserve = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
                        if (!status_reserve.exists()) {
                            status_reserve.mkdir();
                        }
                        // Kind 1 copies from the Business Stickers folder it watches into the
                        // Business reserve. CLOSE_WRITE refreshes the copy in this same
                        // branch instead of a separate one.
                        File sourceFile3 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/WhatsApp Business Stickers/", path));
                        File destFile2 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
                        FilesKt.copyTo(sourceFile3, destFile2, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Log.e("Exception", e2.toString());
                    }
                }
                return;
            // Kind 2 watches the audio folder. From here on, every case reads and writes the
            // second reserve and deleted-media pair, so equal names from different watched folders
            // overwrite each other there.
            case 2:
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        // Worked case: audio file AUD-1.opus is created, written, then deleted.
                        // CREATE copies it into the reserve, CLOSE_WRITE copies it again at full
                        // size, and DELETE moves that copy to the deleted-media folder and passes
                        // its absolute path to callback.
                        File sourceFile6 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        File destFile4 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
                        if (sourceFile6.exists()) {
                            FilesKt.copyTo(sourceFile6, destFile4, true, 8192);
                            sourceFile6.delete();
                            Function1<? super String, Unit> stringCallback2 = this.callback;
                            String absolutePath2 = destFile4.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath2, "destFile.absolutePath");
                            stringCallback2.invoke(absolutePath2);
                        }
                        Log.e("Exception", "copied");
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        Log.e("Exception", e4.toString());
                    }
                }
                if (event == 128 || event == 256) {
                    try {
                        File status_reserve3 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve3.exists()) {
                            status_reserve3.mkdir();
                        }
                        // The source prefix matches observedPath case 2, so path names a file in
                        // the folder being watched.
                        File sourceFile7 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Audio/", path));
                        File destFile5 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile7, destFile5, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        Log.e("Exception", e5.toString());
                    }
                }
                // A value of exactly 128 or 256 never has bit 8 set, so for a single event only
                // one of the two copy blocks runs.
                if ((event & 8) != 0) {
                    try {
                        File status_reserve4 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve4.exists()) {
                            status_reserve4.mkdir();
                        }
                        File sourceFile8 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Audio/", path));
                        File destFile6 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile8, destFile6, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e6) {
                        e6.printStackTrace();
                        Log.e("Exception", e6.toString());
                        return;
                    }
                }
                return;
            // Kind 3 watches the documents folder and repeats the kind 2 steps with that folder as
            // the source.
            case 3:
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        File sourceFile9 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        File destFile7 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
                        if (sourceFile9.exists()) {
                            FilesKt.copyTo(sourceFile9, destFile7, true, 8192);
                            sourceFile9.delete();
                            Function1<? super String, Unit> stringCallback3 = this.callback;
                            String absolutePath3 = destFile7.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath3, "destFile.absolutePath");
                            stringCallback3.invoke(absolutePath3);
                        }
                        Log.e("Exception", "copied");
                    } catch (Exception e7) {
                        e7.printStackTrace();
                        Log.e("Exception", e7.toString());
                    }
                }
                if (event == 128 || event == 256) {
                    try {
                        File status_reserve5 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve5.exists()) {
                            status_reserve5.mkdir();
                        }
                        File sourceFile10 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Documents/", path));
                        File destFile8 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile10, destFile8, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e8) {
                        e8.printStackTrace();
                        Log.e("Exception", e8.toString());
                    }
                }
                if ((event & 8) != 0) {
                    try {
                        File status_reserve6 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve6.exists()) {
                            status_reserve6.mkdir();
                        }
                        File sourceFile11 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Documents/", path));
                        File destFile9 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile11, destFile9, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e9) {
                        e9.printStackTrace();
                        Log.e("Exception", e9.toString());
                        return;
                    }
                }
                return;
            // Kind 4 watches the animated gif folder. Its delete log message says gif, and
            // otherwise its steps match kind 2.
            case 4:
                if (event == 512) {
                    Log.i("deleted_pic", "deleted gif");
                    try {
                        File sourceFile13 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        File destFile10 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
                        if (sourceFile13.exists()) {
                            FilesKt.copyTo(sourceFile13, destFile10, true, 8192);
                            sourceFile13.delete();
                            Function1<? super String, Unit> stringCallback4 = this.callback;
                            String absolutePath4 = destFile10.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath4, "destFile.absolutePath");
                            stringCallback4.invoke(absolutePath4);
                        }
                        Log.e("Exception", "copied");
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        Log.e("Exception", e10.toString());
                    }
                }
                if (event == 128 || event == 256) {
                    try {
                        File status_reserve7 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve7.exists()) {
                            status_reserve7.mkdir();
                        }
                        File sourceFile14 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Animated Gifs/", path));
                        File destFile11 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile14, destFile11, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e11) {
                        e11.printStackTrace();
                        Log.e("Exception", e11.toString());
                    }
                }
                if ((event & 8) != 0) {
                    try {
                        File status_reserve8 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve8.exists()) {
                            status_reserve8.mkdir();
                        }
                        File sourceFile15 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Animated Gifs/", path));
                        File destFile12 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile15, destFile12, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e12) {
                        e12.printStackTrace();
                        Log.e("Exception", e12.toString());
                        return;
                    }
                }
                return;
            // Kind 5 has its own rules. It uses mkdirs, checks that the source exists before
            // copying, tests DELETE and DELETE_SELF (1024) as bits, and logs under its own tag
            // without printing stack traces.
            case 5:
                // The ".probe" name is skipped only for MOVED_TO and CLOSE_WRITE. A created file
                // with that name is still reserved. CLOSE_WRITE refreshes the copy once written.
                if (event == 256 || ((event == 128 || (event & 8) != 0) && !Intrinsics.areEqual(path, ".probe"))) {
                    Log.d("filedellog", "create File path--> "+path);
                    try {
                        File status_reserve9 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve9.exists()) {
                            // mkdirs creates the whole chain under the storage root, unlike the
                            // mkdir calls of the other cases, which create only the last folder.
                            status_reserve9.mkdirs();
                        }
                        File sourceFile18 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Images/", path));
                        File destFile13 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        // Skipping a missing source means a file that vanished before its event
                        // was handled leaves no error, where the other cases log a
                        // NoSuchFileException.
                        if (sourceFile18.exists()) {
                            FilesKt.copyTo(sourceFile18, destFile13, true, 8192);
                        }
                    } catch (Exception e13) {
                        // A failure here is logged with the create prefix only. The delete check
                        // below then runs but cannot match the same event, since no single value
                        // passes both tests.
                        Log.d("filedellog", "create error: "+e13.toString());
                    }
                }
                // Because these are bit tests, 512 or 1024 still match when other flag bits come
                // with them, unlike the exact checks of the other cases.
                if ((event & 512) != 0 || (event & 1024) != 0) {
                    Log.d("filedellog", "dlete File path--> "+path);
                    try {
                        // The deleted-media folder is made here with its full parent chain, before
                        // the copy writes into it.
                        File delete_path = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/WhatsApp DeletedMedia/");
                        if (!delete_path.exists()) {
                            delete_path.mkdirs();
                        }
                        // The lookup uses only the bare name. Deleting IMG-1.jpg finds the reserve
                        // copy of IMG-1.jpg left by an earlier create, move or close event, if one
                        // exists.
                        File sourceFile19=new File(Environment.getExternalStorageDirectory(),  Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        File destFile14 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
                        // The reserve copy is used up here. A later deletion of the same name
                        // finds nothing to recover until a new file of that name has been
                        // reserved.
                        if (sourceFile19.exists()) {
                            FilesKt.copyTo(sourceFile19, destFile14,true, 8192);
                            sourceFile19.delete();
                            Function1<? super String, Unit> stringCallback5 = this.callback;
                            String absolutePath5 = destFile14.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath5, "destFile.absolutePath");
                            // The callback receives the path in the deleted-media folder, never
                            // the original path in the watched folder.
                            stringCallback5.invoke(absolutePath5);
                        }
                    } catch (Exception e14) {
                        Log.d("filedellog", "del error: "+e14.toString());
                    }
                }
                return;
            // Kind 6 watches the stickers folder and repeats the kind 2 steps with that folder as
            // the source.
            case 6:
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        File sourceFile21 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        File destFile15 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
                        if (sourceFile21.exists()) {
                            FilesKt.copyTo(sourceFile21, destFile15, true, 8192);
                            sourceFile21.delete();
                            Function1<? super String, Unit> stringCallback6 = this.callback;
                            String absolutePath6 = destFile15.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath6, "destFile.absolutePath");
                            stringCallback6.invoke(absolutePath6);
                        }
                        Log.e("Exception", "copied");
                    } catch (Exception e15) {
                        e15.printStackTrace();
                        Log.e("Exception", e15.toString());
                    }
                }
                // Like the other cases, this copy overwrites any reserve file of the same name,
                // including one left by another kind that shares this reserve.
                if (event == 128 || event == 256) {
                    try {
                        File status_reserve10 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve10.exists()) {
                            status_reserve10.mkdir();
                        }
                        File sourceFile22 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Stickers/", path));
                        File destFile16 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile22, destFile16, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e16) {
                        e16.printStackTrace();
                        Log.e("Exception", e16.toString());
                    }
                }
                if ((event & 8) != 0) {
                    try {
                        File status_reserve11 = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
                        if (!status_reserve11.exists()) {
                            status_reserve11.mkdir();
                        }
                        File sourceFile23 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Stickers/", path));
                        File destFile17 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile23, destFile17, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                        return;
                    } catch (Exception e17) {
                        e17.printStackTrace();
                        Log.e("Exception", e17.toString());
                        return;
                    }
                }
                return;
            // Kind 7 and any kind not listed above come here and copy from the video folder.
            // observedPath returns the video folder only for 7, so other values here still watch
            // its default folder.
            default:
                // The delete branch matches kind 2: it needs an exact 512 and a reserve copy
                // before anything is moved or reported.
                if (event == 512) {
                    Log.i("deleted_pic", "deleted picture");
                    try {
                        File sourceFile29 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        File destFile22 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
                        if (sourceFile29.exists()) {
                            FilesKt.copyTo(sourceFile29, destFile22, true, 8192);
                            sourceFile29.delete();
                            Function1<? super String, Unit> stringCallback8 = this.callback;
                            String absolutePath8 = destFile22.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath8, "destFile.absolutePath");
                            stringCallback8.invoke(absolutePath8);
                        }
                        Log.e("Exception", "copied");
                    } catch (Exception e21) {
                        e21.printStackTrace();
                        Log.e("Exception", e21.toString());
                    }
                }
                if  (event == 128 || event == 256) {
                    try {
                        // The folder made here is built from a different prefix than the reserve
                        // folder the copy writes to. The copy's own parent folders come from
                        // copyTo.
                        File status_reserve14 = new File(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/MessageRecovery/WhatsApp"), ".ReservedMedia");
                        if (!status_reserve14.exists()) {
                            status_reserve14.mkdir();
                        }
                        // The source prefix matches observedPath case 7, so for kind 7 path names
                        // a file in the watched video folder.
                        File sourceFile30 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Video/", path));
                        File destFile23 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile30, destFile23, true, 8192);
                        Log.e("Exception", "Save to Reserved");
                    } catch (Exception e22) {
                        e22.printStackTrace();
                        Log.e("Exception", e22.toString());
                    }
                }
                if ((event & 8) != 0) {
                    try {
                        // The same folder is ensured again for CLOSE_WRITE, with the same prefix
                        // as the create branch.
                        File status_reserve15 = new File(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), "/MessageRecovery/WhatsApp"), ".ReservedMedia");
                        if (!status_reserve15.exists()) {
                            status_reserve15.mkdir();
                        }
                        File sourceFile31 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp/Media/WhatsApp Video/", path));
                        File destFile24 = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
                        FilesKt.copyTo(sourceFile31, destFile24, true, 8192);
                        Log.e("Exception", "Save to Reserved");

                        // This is the same early return the other cases use after a CLOSE_WRITE
                        // copy, whether it succeeded or was caught.
                        return;
                    } catch (Exception e23) {
                        e23.printStackTrace();
                        Log.e("Exception", e23.toString());
                        return;
                    }
                }
                // Reached when the event matched none of the three checks, and no file is touched.
                return;
        }
    }
}
