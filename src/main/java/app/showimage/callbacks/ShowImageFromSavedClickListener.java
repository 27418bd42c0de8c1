/*
 * Handles clicks on the saved-media screen, and the constructor's variant picks the action: 0
 * toggles video playback, 1 shares the source file and any other value goes back. Toggling keeps
 * the activity's playbackState and savedPosition in step with the VideoView. State 1 marks
 * playing; 0 and 2 both start playback, and 2 resumes from savedPosition.
 * ShowImageVideoCompletionListener writes the same two fields, so the next click after a video
 * ends behaves like a resume.
 */
package app.showimage.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.ads2.KotlinUtilityKt;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity.ShowImageActivityFromSaved;

import java.io.File;

public final class ShowImageFromSavedClickListener implements View.OnClickListener {
    public final int variant;
    public final ShowImageActivityFromSaved activity;

    public ShowImageFromSavedClickListener(ShowImageActivityFromSaved showImageActivityFromSaved, int i) {
        this.variant = i;
        this.activity = showImageActivityFromSaved;
    }

    @Override
    public final void onClick(View view) {
        ShowImageActivityFromSaved showImageActivityFromSaved;
        switch (this.variant) {
            case 0:
                showImageActivityFromSaved = this.activity;
                int i = ShowImageActivityFromSaved.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
                try {
                    int state = showImageActivityFromSaved.playbackState;
                    // State 0 hides the play button and starts. Any state other than 0 and 1
                    // (normally 2) hides it, seeks to savedPosition, then falls through to start.
                    // Example: paused at 4200 ms, the next click seeks to 4200 and resumes.
                    if (state != 0) {
                        if (state != 1) {
                            ((ImageView) showImageActivityFromSaved.findViewById(R.id.play_btn)).setVisibility(View.GONE);
                            ((VideoView) showImageActivityFromSaved.findViewById(R.id.show_video)).seekTo(showImageActivityFromSaved.savedPosition);
                        } else {
                            // The position is captured before pausing so the next click can resume
                            // exactly there.
                            showImageActivityFromSaved.savedPosition = ((VideoView) showImageActivityFromSaved.findViewById(R.id.show_video)).getCurrentPosition();
                            ((VideoView) showImageActivityFromSaved.findViewById(R.id.show_video)).pause();
                            ((ImageView) showImageActivityFromSaved.findViewById(R.id.play_btn)).setImageResource(R.drawable.video_icon_png);
                            CountDownTimer countDownTimer = showImageActivityFromSaved.countDownTimer;
                            // If countDownTimer is null this throws after the video is already
                            // paused and the icon swapped. The catch only logs it and
                            // playbackState stays 1, so the next click takes this pause path
                            // again.
                            Intrinsics.checkNotNull(countDownTimer);
                            countDownTimer.cancel();
                            // Setting 2 here is what routes the next click to the seek-and-resume
                            // path.
                            showImageActivityFromSaved.playbackState = 2;
                            return;
                        }
                    } else {
                        ((ImageView) showImageActivityFromSaved.findViewById(R.id.play_btn)).setVisibility(View.GONE);
                    }
                    ((VideoView) showImageActivityFromSaved.findViewById(R.id.show_video)).start();
                    // Both starting paths end here, so any click that starts the video records
                    // state 1.
                    showImageActivityFromSaved.playbackState = 1;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                showImageActivityFromSaved = this.activity;
                int j = ShowImageActivityFromSaved.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
                try {
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "it.context");
                    // sourceFile is read at click time. If it is null, checkNotNull throws and the
                    // catch below skips the share without any message.
                    File file = showImageActivityFromSaved.sourceFile;
                    Intrinsics.checkNotNull(file);
                    String absolutePath = file.getAbsolutePath();
                    KotlinUtilityKt.shareStatus(context, new File(absolutePath));
                    return;
                } catch (Exception unused) {
                    return;
                }
            // Every variant other than 0 and 1 lands here, including negative values.
            default:
                showImageActivityFromSaved = this.activity;
                int k = ShowImageActivityFromSaved.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(showImageActivityFromSaved, "this$0");
                showImageActivityFromSaved.onBackPressed();
                return;
        }
    }
}
