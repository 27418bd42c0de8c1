/*
 * Watches one media folder on external storage and keeps a private reserve copy of each file that
 * arrives there, so that when the file is later deleted it can be moved into a recovery folder.
 * The constructor picks the watched folder from kind through the static watchPath. onEvent
 * branches on the same kind to pick the source folder, the reserve folder and the recovery folder.
 * Arrival events copy the source file into the reserve; a delete event copies the reserve copy
 * into the recovery folder, removes the reserve copy and hands the new path to listener. Recovery
 * therefore only works for files whose arrival was seen while this observer was watching.
 */
package app.observer;

import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.io.FilesKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;


public final class MediaObserver extends FileObserver {
   /**
    * Receives the absolute path of each recovered file; FileObserver delivers onEvent on its own
    * background thread, so the callback runs there and not on the main thread.
    */
   public Function1<? super String, Unit> listener;
   /**
    * Chooses both the watched folder and the branch taken in onEvent: 0 to 5 are the Business
    * Audio, Documents, Animated Gifs, Images, Stickers and Video folders, and 6 and 7 are the
    * Animated Gifs and Stickers folders under Android/media.
    */
   public final int kind;

   public MediaObserver(Function1 listener, int kind) {
      // The mask 4095 is FileObserver.ALL_EVENTS, so every event type reaches onEvent, which
      // filters by value itself; watchPath is static because it has to run before the super
      // constructor returns and before kind is assigned.
      super(watchPath(kind), 4095);
      this.kind = kind;
      this.listener = listener;
   }

   /**
    * Maps kind to a folder under the external storage root; for example kind 3 gives the Business
    * Images folder, and any kind outside 0 to 7 falls back to the Business Audio folder.
    */
   private static String watchPath(int kind) {
      String path;
      switch(kind) {
      case 0:
         path = "/WhatsApp Business/Media/WhatsApp Business Audio/";
         break;
      case 1:
         path = "/WhatsApp Business/Media/WhatsApp Business Documents/";
         break;
      case 2:
         path = "/WhatsApp Business/Media/WhatsApp Business Animated Gifs/";
         break;
      case 3:
         path = "/WhatsApp Business/Media/WhatsApp Business Images/";
         break;
      case 4:
         path = "/WhatsApp Business/Media/WhatsApp Business Stickers/";
         break;
      case 5:
         path = "/WhatsApp Business/Media/WhatsApp Business Video/";
         break;
      case 6:
         path = "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/";
         break;
      case 7:
         path = "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/";
         break;
      default:
         path = "/WhatsApp Business/Media/WhatsApp Business Audio/";
      }

      // File(parent, child) joins the two, so the leading slash of each path constant does not
      // make it absolute; the resulting string is the full path handed to FileObserver.
      return (new File(Environment.getExternalStorageDirectory(), path)).toString();
   }

   @Override
   public void onEvent(int event, String path) {
      String imagepath;
      File sourceFile;
      switch(this.kind) {
      case 0:
         // 512 is DELETE: a file left the watched folder, so its reserve copy, if one was made,
         // becomes the recovered file.
         if (event == 512) {
            Log.i("deleted_pic", "deleted picture");

            try {
               // Reserve copies are keyed by file name alone, so the six Business kinds share one
               // reserve folder, and a same-named file from another watched folder replaces the
               // earlier copy.
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
               // With no reserve copy, for example for a file that arrived before watching began
               // or whose reserve copy failed, nothing is recovered and listener is not called.
               if (sourceFile.exists()) {
                  // Overwrite is true, so an earlier recovered file with the same name is
                  // replaced; copyTo also creates the recovery folder's missing parents, and if it
                  // throws, the reserve copy stays and listener is not called.
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  // The boolean result of delete is ignored, so a failed removal leaves the
                  // reserve copy in place.
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  // listener receives the absolute recovery path, e.g. <root>/Status
                  // Saver/MessageRecovery/BusinessWA DeletedMedia/IMG-1.jpg for a deleted
                  // IMG-1.jpg; a null listener makes this throw, and the catch below logs it.
                  callback.invoke(destPath);
               }

               // This log is written whenever no exception occurred, whether or not a reserve copy
               // existed.
               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         // 128 is MOVED_TO, 256 is CREATE and 8 is CLOSE_WRITE. Files arriving in the folder get a
         // reserved copy, refreshed once writing ends.
         if (event == 128 || event == 256 || event == 8) {
            try {
               // The reserve folder sits under the external storage root; mkdir creates only its
               // last level, and copyTo below makes any missing parents anyway.
               File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
               if (!reservedDir.exists()) {
                  reservedDir.mkdir();
               }

               // The source folder must match the folder watchPath picked for the same kind,
               // because path is relative to the watched folder; here that is kind 0's Business
               // Audio folder.
               sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp Business/Media/WhatsApp Business Audio/", path));
               File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
               // CREATE can fire before the writer has finished, so the reserved copy may hold
               // only part of the file until CLOSE_WRITE replaces it.
               FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
               Log.e("Exception", "Save to Reserved");
            } catch (Exception e) {
               Log.e("Exception", e.toString());
            }
         }
         break;
      case 1:
         // Same delete handling as kind 0, using the shared Business reserve and recovery folders.
         if (event == 512) {
            Log.i("deleted_pic", "deleted picture");

            try {
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
               if (sourceFile.exists()) {
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  callback.invoke(destPath);
               }

               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         // Kinds 1 and 4 reserve on MOVED_TO, CREATE and CLOSE_WRITE, as kind 0 does.
         if (event == 128 || event == 256 || event == 8) {
            try {
               File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
               if (!reservedDir.exists()) {
                  reservedDir.mkdir();
               }

               // Source is the Business Documents folder, matching watchPath for kind 1.
               sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp Business/Media/WhatsApp Business Documents/", path));
               File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
               FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
               Log.e("Exception", "Save to Reserved");
            } catch (Exception e) {
               Log.e("Exception", e.toString());
            }
         }
         break;
      case 2:
         // Same delete handling as kind 0; unlike kinds 0, 1 and 4, the reserve step below is
         // guarded by an early return rather than an if.
         if (event == 512) {
            Log.i("deleted_pic", "deleted picture");

            try {
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
               if (sourceFile.exists()) {
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  callback.invoke(destPath);
               }

               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         // Besides CREATE and MOVED_TO, CLOSE_WRITE (8) also reaches the reserve step, so the
         // reserved copy is refreshed once writing ends. A DELETE handled above returns here.
         if (event != 128 && event != 256) {
            if (event != 8) {
               return;
            }
         }

         try {
            File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
            if (!reservedDir.exists()) {
               reservedDir.mkdir();
            }

            // Source is the Business Animated Gifs folder, matching watchPath for kind 2.
            sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp Business/Media/WhatsApp Business Animated Gifs/", path));
            File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
            FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
            Log.e("Exception", "Save to Reserved");
         } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
         }
         break;
      case 3:
         // Worked case: after a CREATE of IMG-1.jpg has reserved it at
         // .BizReservedMedia/IMG-1.jpg, a DELETE of IMG-1.jpg copies it to BusinessWA
         // DeletedMedia/IMG-1.jpg and removes the reserve copy.
         if (event == 512) {
            Log.i("deleted_pic", "deleted picture");

            try {
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
               if (sourceFile.exists()) {
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  callback.invoke(destPath);
               }

               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         // Same gate as kind 2: CREATE, MOVED_TO or CLOSE_WRITE continue, and every other event
         // returns.
         if (event != 128 && event != 256) {
            if (event != 8) {
               return;
            }
         }

         try {
            File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
            if (!reservedDir.exists()) {
               reservedDir.mkdir();
            }

            // Source is the Business Images folder, matching watchPath for kind 3.
            sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp Business/Media/WhatsApp Business Images/", path));
            File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
            FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
            Log.e("Exception", "Save to Reserved");
         } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
         }
         break;
      case 4:
         // Same delete handling as kind 0, here for the Business Stickers folder.
         if (event == 512) {
            Log.i("deleted_pic", "deleted picture");

            try {
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
               if (sourceFile.exists()) {
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  callback.invoke(destPath);
               }

               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         // A DELETE skips this block and leaves through the break below, so it never reaches the
         // reserve step.
         if (event == 128 || event == 256 || event == 8) {
            try {
               File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
               if (!reservedDir.exists()) {
                  reservedDir.mkdir();
               }

               // Source is the Business Stickers folder, matching watchPath for kind 4.
               sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp Business/Media/WhatsApp Business Stickers/", path));
               File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
               FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
               Log.e("Exception", "Save to Reserved");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }
         break;
      case 5:
         // Same delete handling as kind 0, here for the Business Video folder.
         if (event == 512) {
            Log.i("deleted_pic", "deleted picture");

            try {
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/BusinessWA DeletedMedia/", path));
               if (sourceFile.exists()) {
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  callback.invoke(destPath);
               }

               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         if (event != 128 && event != 256) {
            if (event != 8) {
               return;
            }
         }

         try {
            File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.BizReservedMedia/");
            if (!reservedDir.exists()) {
               reservedDir.mkdir();
            }

            // Source is the Business Video folder, matching watchPath for kind 5; each accepted
            // arrival event copies the whole file again.
            sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/WhatsApp Business/Media/WhatsApp Business Video/", path));
            File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.BizReservedMedia/", path));
            FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
            Log.e("Exception", "Save to Reserved");
         } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
         }
         break;
      case 6:
         // Kind 6 uses a reserve folder and a recovery folder separate from the Business kinds,
         // shared only with the default branch.
         if (event == 512) {
            Log.i("deleted_pic", "deleted gif");

            try {
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
               if (sourceFile.exists()) {
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  callback.invoke(destPath);
               }

               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         if (event != 128 && event != 256) {
            if (event != 8) {
               return;
            }
         }

         try {
            // This reserve folder must be the one read at the delete step above, so the two path
            // constants have to stay equal.
            File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
            if (!reservedDir.exists()) {
               reservedDir.mkdir();
            }

            // Source is the Animated Gifs folder under Android/media, matching watchPath for kind
            // 6.
            sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Animated Gifs/", path));
            File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
            FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
            Log.e("Exception", "Save to Reserved");
         } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
         }
         break;
      // Handles kind 7, the Stickers folder under Android/media, with the same reserve and
      // recovery folders as kind 6; any other unlisted kind also lands here.
      default:
         if (event == 512) {
            Log.i("deleted_pic", "deleted picture");

            try {
               imagepath = Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path);
               sourceFile = new File(Environment.getExternalStorageDirectory(), imagepath);
               File destFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/WhatsApp DeletedMedia/", path));
               if (sourceFile.exists()) {
                  FilesKt.copyTo(sourceFile, destFile, true, 8192);
                  sourceFile.delete();
                  Function1<? super String, Unit> callback = this.listener;
                  String destPath = destFile.getAbsolutePath();
                  Intrinsics.checkNotNullExpressionValue(destPath, "destFile.absolutePath");
                  callback.invoke(destPath);
               }

               Log.e("Exception", "copied");
            } catch (Exception e) {
               e.printStackTrace();
               Log.e("Exception", e.toString());
            }
         }

         // Same gate as the other cases that also accept CLOSE_WRITE.
         if (event != 128 && event != 256) {
            if (event != 8) {
               return;
            }
         }

         try {
            File reservedDir = new File(Environment.getExternalStorageDirectory().getPath(), "/Status Saver/MessageRecovery/.WAReservedMedia/");
            if (!reservedDir.exists()) {
               reservedDir.mkdir();
            }

            // Source is the Stickers folder under Android/media, matching watchPath for kind 7.
            sourceFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Stickers/", path));
            File reservedFile = new File(Environment.getExternalStorageDirectory(), Intrinsics.stringPlus("/Status Saver/MessageRecovery/.WAReservedMedia/", path));
            FilesKt.copyTo(sourceFile, reservedFile, true, 8192);
            Log.e("Exception", "Save to Reserved");
         } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
         }
      }

   }
}
