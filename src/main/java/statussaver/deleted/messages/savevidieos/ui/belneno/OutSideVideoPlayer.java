/*
 * Plays a video file that another app hands over through a VIEW intent, on a full-screen player
 * screen. onCreate sets the window flags, wires the controller's seek, rewind and forward
 * callbacks and the toolbar icons, then starts playback at once or after the storage permission
 * request succeeds. playVideoFromIntent checks the intent and collects its videos, and
 * playFirstVideo gives the first existing file path to the controller. The lifecycle methods share
 * the controller and the wasPlaying flag: onPause records whether playback was running and where
 * it stopped, onResume restores it, onStop pauses, and onDestroy releases the controller's
 * listener, handler and playback.
 */
package statussaver.deleted.messages.savevidieos.ui.belneno;

import app.ads.IntegerUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SwitchRunnable;

import kotlin.LazyKt;

import app.ads2.AdLoader;
import app.ads2.KotlinUtilityKt;

import app.model.VideoItem;

import belneno.BelneNoClickListener;
import belneno.BelneNoActionListener;
import belneno.NoOpClickListener;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import statussaver.deleted.messages.savevidieos.R;
import timber.log.Timber;

public final class OutSideVideoPlayer extends AppCompatActivity {

   /**
    * Holds the VideoView, handler, orientation listener and the state fields (currentState,
    * targetState, lastPosition, isLocked) that the lifecycle methods read. It is created in
    * onCreate, so it is null before then.
    */
   public AdLoader playerController;

   /**
    * Set in onPause from whether the controller's VideoView was playing. onResume restarts
    * playback only when it is true.
    */
   public boolean wasPlaying;

   /**
    * Filled by captureDisplayMetrics from the default display. It is null when no window manager
    * or display is available.
    */
   public Integer screenWidth;

   public Integer screenHeight;

   /**
    * The VideoView's own LayoutParams object as read by captureDisplayMetrics. onSeek changes its
    * width and height and then applies it to the view again.
    */
   public ViewGroup.LayoutParams layoutParams;

   public int pendingSeek;

   public final kotlin.Lazy viewModel = LazyKt.lazy(new PlayerViewModelProvider(this, null, null));

   /**
    * A grant starts playback. A denial does nothing, so the screen stays without a video.
    */
   public final PermissionListener permissionCallback = new PermissionListener() {
      @Override
      public void onPermissionGranted() {
         playVideoFromIntent();
      }

      @Override
      public void onPermissionDenied(List<String> denied) {
      }
   };

   /**
    * Path of the video last passed to the controller. It stays empty until playFirstVideo finds an
    * existing file.
    */
   public String currentPath = "";

   /**
    * Zero, assigned in the static initializer at the end of the class, and passed as the int
    * argument of the hint listeners.
    */
   public static final int NONE ;
   public static final int REQUEST_CODE = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_out_side_video_player);
      Timber.tag("VidPlayedFromOutside").d("video played in our outer player");
      // The three steps clear the fullscreen flag (1024), add the force-not-fullscreen flag
      // (2048), then add fullscreen again, which leaves both flags set on the window.
      Window window = this.getWindow();
      if (window != null) {
         window.clearFlags(1024);
      }

      window = this.getWindow();
      if (window != null) {
         window.addFlags(2048);
      }

      window = this.getWindow();
      if (window != null) {
         window.addFlags(1024);
      }

      this.playerController = new AdLoader(this);
      // Seeking jumps the VideoView to the given millisecond position, applies the window flags
      // again and resizes the view for the current orientation. Rewind and forward shift the
      // position by 10000 ms.
      this.playerController.fullscreenListener = new AdLoader.SeekListener() {
         @Override
         public void onSeek(int positionMs) {
            ((VideoView)OutSideVideoPlayer.this.findViewById(R.id.video_view)).seekTo(positionMs);
            Window playerWindow = OutSideVideoPlayer.this.getWindow();
            if (playerWindow != null) {
               playerWindow.clearFlags(1024);
            }

            playerWindow = OutSideVideoPlayer.this.getWindow();
            if (playerWindow != null) {
               playerWindow.addFlags(2048);
            }

            playerWindow = OutSideVideoPlayer.this.getWindow();
            if (playerWindow != null) {
               playerWindow.addFlags(1024);
            }

            // A missing Resources or Configuration leaves orientation null, which takes the same
            // branch as portrait.
            Resources resources = OutSideVideoPlayer.this.getResources();
            Integer orientation;
            if (resources != null) {
               Configuration configuration = resources.getConfiguration();
               if (configuration != null) {
                  orientation = configuration.orientation;
               } else {
                  orientation = null;
               }
            } else {
               orientation = null;
            }

            // When not in landscape (orientation 2), the view is sized from the display with -50
            // added to each axis through IntegerUtils.addInteger. In landscape it becomes full
            // width (-1, match parent) and its height wraps its content (-2).
            if (orientation == null || orientation != 2) {
               // This must run first so that layoutParams and the screen sizes are current before
               // they are changed.
               OutSideVideoPlayer.this.captureDisplayMetrics();
               ViewGroup.LayoutParams params = OutSideVideoPlayer.this.layoutParams;
               if (params != null) {
                  params.width = IntegerUtils.addInteger(OutSideVideoPlayer.this.screenWidth, -50);
               }

               params = OutSideVideoPlayer.this.layoutParams;
               if (params != null) {
                  params.height = IntegerUtils.addInteger(OutSideVideoPlayer.this.screenHeight, -50);
               }

               VideoView videoView = (VideoView)OutSideVideoPlayer.this.findViewById(R.id.video_view);
               if (videoView != null) {
                  videoView.setLayoutParams(OutSideVideoPlayer.this.layoutParams);
               }
            } else {
               OutSideVideoPlayer.this.captureDisplayMetrics();
               ViewGroup.LayoutParams params = OutSideVideoPlayer.this.layoutParams;
               if (params != null) {
                  params.width = -1;
               }

               if (params != null) {
                  params.height = -2;
               }

               VideoView videoView = (VideoView)OutSideVideoPlayer.this.findViewById(R.id.video_view);
               if (videoView != null) {
                  videoView.setLayoutParams(OutSideVideoPlayer.this.layoutParams);
               }
            }

         }

         // Moves back 10 seconds from the current position, so 25000 ms becomes 15000 ms. Near the
         // start the value passed to seekTo drops below zero, so 4000 ms gives -6000.
         @Override
         public void onRewind() {
            ((VideoView)OutSideVideoPlayer.this.findViewById(R.id.video_view)).seekTo(((VideoView)OutSideVideoPlayer.this.findViewById(R.id.video_view)).getCurrentPosition() - 10000);
         }

         // Moves forward 10 seconds, so 25000 ms becomes 35000 ms. The end of the video is not
         // checked here.
         @Override
         public void onForward() {
            ((VideoView)OutSideVideoPlayer.this.findViewById(R.id.video_view)).seekTo(((VideoView)OutSideVideoPlayer.this.findViewById(R.id.video_view)).getCurrentPosition() + 10000);
         }
      };

      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
      // When the stored isHint preference is true (it defaults to false), the hint overlay and
      // image are hidden. Their click listeners are attached below either way.
      boolean isHint = preferences.getBoolean("isHint", false);
      if (isHint) {
         View hintView = this.findViewById(R.id.videoplayer_hint_view);
         if (hintView != null) {
            hintView.setVisibility(View.GONE);
         }

         ImageView hintImage = (ImageView)this.findViewById(R.id.videoplayer_hint_img);
         if (hintImage != null) {
            hintImage.setVisibility(View.GONE);
         }
      }

      ImageView hintImageView = (ImageView)this.findViewById(R.id.videoplayer_hint_img);
      if (hintImageView != null) {
         hintImageView.setOnClickListener(new BelneNoClickListener(this, NONE));
      }

      View hintOverlay = this.findViewById(R.id.videoplayer_hint_view);
      if (hintOverlay != null) {
         hintOverlay.setOnClickListener(new BelneNoActionListener(this, NONE));
      }

      // The controller's switch callback gets a SwitchRunnable bound to this activity.
      AdLoader controller = this.playerController;
      if (controller != null) {
         controller.switchListener = new SwitchRunnable(this);
      }

      ((ImageView)this.findViewById(R.id.back_icon)).setOnClickListener(new BelneNoActionListener(this, 1));
      // The same two listener classes are reused with different int arguments (NONE, 1, 2) for the
      // hint views and for the back, share and crop icons.
      ImageView iconView = (ImageView)this.findViewById(R.id.copy_link_icon);
      if (iconView != null) {
         iconView.setOnClickListener(NoOpClickListener.INSTANCE);
      }
      iconView = (ImageView)this.findViewById(R.id.repost_icon);
      if (iconView != null) {
         iconView.setOnClickListener(NoOpClickListener.INSTANCE);
      }
      iconView = (ImageView)this.findViewById(R.id.share_icon);
      if (iconView != null) {
         iconView.setOnClickListener(new BelneNoClickListener(this, 1));
      }
      iconView = (ImageView)this.findViewById(R.id.app_video_crop);
      if (iconView != null) {
         iconView.setOnClickListener(new BelneNoActionListener(this, 2));
      }
      // A result of 0 means write storage access is already granted, so playback starts at once
      // without asking.
      if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
         Log.e("video_preview", "video_preview PERMISSION_GRANTED");
         this.playVideoFromIntent();
      } else {
         // ask for storage access; playback starts from the callback once granted
         TedPermission.Builder request = TedPermission.with(this);
         request.setPermissionListener(this.permissionCallback);
         request.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
         request.setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
         request.check();
      }
   }

   @Override
   public void onDestroy() {
      // Releases the controller before super: it stops orientation callbacks, drops every pending
      // message and callback from the handler (a null token matches all of them) and stops
      // playback.
      AdLoader controller = this.playerController;
      if (controller != null) {
         controller.orientationListener.disable();
         controller.handler.removeCallbacksAndMessages(null);
         controller.videoView.stopPlayback();
      }

      super.onDestroy();
   }

   @Override
   public void onPause() {
      super.onPause();
      AdLoader controller = this.playerController;
      if (controller != null) {
         Intrinsics.checkNotNull(controller);
         // A null VideoView counts as not playing, so wasPlaying becomes false.
         VideoView videoView = controller.videoView;
         boolean playing;
         if (videoView != null) {
            playing = videoView.isPlaying();
         } else {
            playing = false;
         }
         // While playing, this calls updatePlayState(0), sets currentState to 2, pauses, and then
         // takes lastPosition from the paused view. onResume reads these values.
         if (playing) {
            AdLoader current = this.playerController;
            if (current != null) {
               System.currentTimeMillis();
               current.updatePlayState(0);
               current.currentState = 2;
               current.videoView.pause();
               current.lastPosition = current.videoView.getCurrentPosition();
            }

            this.wasPlaying = true;
         } else {
            this.wasPlaying = false;
         }
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      AdLoader controller = this.playerController;
      if (controller != null) {
         // After a pause that stopped playback: with targetState 2 it seeks to lastPosition and
         // starts. Otherwise it goes on only while currentState is still 2, resetting it to 0
         // before starting, and in any other state it returns without starting.
         if (this.wasPlaying) {
            if (controller != null) {
               if (controller.targetState == 2) {
                  int position = controller.lastPosition;
                  // A saved position of 0 skips the seek, and start() then plays from the view's
                  // present position.
                  if (position > 0) {
                     controller.videoView.seekTo(position);
                  }
               } else {
                  if (controller.currentState != 2) {
                     return;
                  }
                  int position = controller.lastPosition;
                  if (position > 0) {
                     controller.videoView.seekTo(position);
                  }
                  controller.currentState = 0;
               }
               controller.videoView.start();
            }
         } else if (controller != null) {
            // If nothing was playing before the pause, this seeks to the view's own current
            // position and does not start playback.
            Integer position;
            if (controller == null) {
               position = null;
            } else {
               position = controller.videoView.getCurrentPosition();
            }

            Intrinsics.checkNotNull(position);
            controller.videoView.seekTo(position.intValue());
         }
      }

   }

   @Override
   public void onStop() {
      // Pauses the view without updating the controller's state fields, unlike onPause.
      AdLoader controller = this.playerController;
      if (controller != null) {
         controller.videoView.pause();
      }

      Log.i("video_controller", "onStop");
      super.onStop();
   }

   /**
    * Plays only for an ACTION_VIEW intent with non-null data whose MIME type contains "video",
    * matched case-sensitively. So video/mp4 plays, while image/png returns without playing. A VIEW
    * intent with data but no type throws at checkNotNull and is caught below. Any other intent
    * logs "null".
    */
   public final void playVideoFromIntent() {
      try {
         Intent intent = this.getIntent();
         if (Intrinsics.areEqual("android.intent.action.VIEW", intent == null ? null : intent.getAction())) {
            intent = this.getIntent();
            if ((intent == null ? null : intent.getData()) != null) {
               intent = this.getIntent();
               String message = Intrinsics.stringPlus("video_preview ", intent == null ? null : intent.getType());
               Object[] args = new Object[0];
               Timber.d(message, args);
               intent = this.getIntent();
               String type;
               if (intent == null) {
                  type = null;
               } else {
                  type = intent.getType();
               }
               Intrinsics.checkNotNull(type);
               if (StringsKt.contains(type, "video", false)) {
                  Intent typeIntent = this.getIntent();
                  String videoType;
                  if (typeIntent == null) {
                     videoType = null;
                  } else {
                     videoType = typeIntent.getType();
                  }
                  Intrinsics.checkNotNull(videoType);
                  Log.e("video_preview", String.valueOf(StringsKt.contains(videoType, "video", false)));
                  intent = this.getIntent();
                  Intrinsics.checkNotNullExpressionValue(intent, "intent");
                  // getVideosFromIntent builds the VideoItem list from the intent, and a null
                  // result skips playback.
                  ArrayList videoList = KotlinUtilityKt.getVideosFromIntent(this, intent);
                  if (videoList != null) {
                     Log.e("video_preview", videoList.size() + "  " + videoList);
                     this.playFirstVideo(videoList);
                  }
               }

               return;
            }
         }

         Log.e("video_preview", "null");
      } catch (Exception exception) {
         // Any failure, including a missing MIME type, is only printed and leaves the player idle.
         exception.printStackTrace();
      }

   }

   /**
    * Only the first item is considered. An empty list, or a first path whose file does not exist,
    * leaves currentPath and the controller unchanged, and later items are never tried.
    */
   public final void playFirstVideo(ArrayList videoList) {
      if (videoList.size() > 0 && (new File(((VideoItem)videoList.get(0)).path)).exists()) {
         // currentPath is updated even when no controller exists.
         String path = this.currentPath = ((VideoItem)videoList.get(0)).path;
         AdLoader controller = this.playerController;
         if (controller != null) {
            controller.setVideoPath(path);
         }
      }
   }

   /**
    * Does nothing while the controller is locked. Otherwise, in landscape (orientation 2) it asks
    * for portrait (1); in portrait or an unknown orientation it calls finishAffinity, which closes
    * this activity and those below it in the task that share its affinity.
    */
   @Override
   public void onBackPressed() {
      AdLoader controller = this.playerController;
      Intrinsics.checkNotNull(controller);
      if (!controller.isLocked) {
         Resources resources = this.getResources();
         Integer orientation;
         if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null) {
               orientation = configuration.orientation;
            } else {
               orientation = null;
            }
         } else {
            orientation = null;
         }

         // leave landscape first, close only from portrait
         if (orientation != null && orientation == 2) {
            this.setRequestedOrientation(1);
         } else {
            this.finishAffinity();
         }
      }

   }

   /**
    * Stores the VideoView's current LayoutParams object (null if the view is missing) and the
    * default display's width and height in pixels. A missing window manager or display leaves the
    * matching size null. onSeek calls it before each resize.
    */
   public final void captureDisplayMetrics() {
      VideoView videoView = (VideoView)this.findViewById(R.id.video_view);
      ViewGroup.LayoutParams params;
      if (videoView == null) {
         params = null;
      } else {
         params = videoView.getLayoutParams();
      }

      layoutParams = params;
      WindowManager windowManager = this.getWindowManager();
      Integer width;
      Display display;
      if (windowManager != null && (display = windowManager.getDefaultDisplay()) != null) {
         width = display.getWidth();
      } else {
         width = null;
      }

      screenWidth = width;
      windowManager = this.getWindowManager();
      Integer height = null;
      if (windowManager != null) {
         display = windowManager.getDefaultDisplay();
         if (display != null) {
            height = display.getHeight();
         }
      }

      screenHeight = height;
   }

   static {
      NONE = 0;
   }
}
