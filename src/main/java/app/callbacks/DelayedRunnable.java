package app.callbacks;

import android.os.Bundle;
import android.view.View;

import app.fakechat.handlers.CallTimerRunnable;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.ConnectCallActivity;

/**
 * Posted by ConnectCallActivity 2 s after it opens: the fake call "connects". The saved timer
 * state (seconds, running, wasRunning, as onSaveInstanceState writes it) is restored, the
 * connected view (toolbar, square photo) replaces the round photo and the call timer starts.
 */
public final class DelayedRunnable implements Runnable {
    public final ConnectCallActivity activity;
    public final Bundle savedInstanceState;

    public DelayedRunnable(ConnectCallActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void run() {
        if (savedInstanceState != null) {
            activity.seconds = savedInstanceState.getInt("seconds");
            activity.running = savedInstanceState.getBoolean("running");
            activity.wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        activity.running = true;
        activity.findViewById(R.id.rlToolbar).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.rlSquareUserImg).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ivUserImageRound).setVisibility(View.GONE);
        activity.handler.post(new CallTimerRunnable(activity));
    }
}
