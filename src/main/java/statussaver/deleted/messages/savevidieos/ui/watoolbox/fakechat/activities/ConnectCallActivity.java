/*
 * Shows the outgoing-call screen of the fake chat. onCreate lays out the round-avatar "calling"
 * view, observes the shared model's selected call user and, two seconds later, runs a
 * DelayedRunnable that gets this activity and the saved state. The seconds, running and wasRunning
 * values are written to the instance state bundle on save. On a back press they are reset, and the
 * selected call user is cleared before the normal back navigation runs.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.CallbackDispatcher;
import app.callbacks.DelayedRunnable;

import app.clicks.ClickHandler;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel;

import kotlin.Lazy;

public final class ConnectCallActivity extends AppCompatActivity {

  public static final int DEFAULT_VALUE = 0;
  public int seconds;
  public boolean running;
  public boolean wasRunning;
  /**
   * The Lazy resolves on its first getValue(), which happens in onCreate, so the view model lookup
   * runs only after the activity exists.
   */
  public final Lazy sharedViewModel = LazyKt.lazy(new SharedViewModelProvider(this, null, null));
  public final Handler handler = new Handler();
  public CallUser callUser;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_connect_call);

    ((FakeChatSharedViewModel) sharedViewModel.getValue()).getSelectedCallUser().observe(this, new CallbackDispatcher(this));

    ((ImageView)findViewById(R.id.ivDecline)).setOnClickListener(
        new ClickHandler(this));

    ((RelativeLayout)findViewById(R.id.rlToolbar)).setVisibility(View.GONE);
    ((ImageView)findViewById(R.id.ivUserImageRound)).setVisibility(View.VISIBLE);
    ((RelativeLayout)findViewById(R.id.rlSquareUserImg)).setVisibility(View.GONE);
    ((TextView)findViewById(R.id.tvStatus)).setText(getString(R.string.text_calling));

    // switches from the "calling" state after a short delay
    Handler handler = new Handler();
    // The delay is 2000 ms. savedInstanceState is null on a first launch and holds the values put
    // below after a recreation.
    handler.postDelayed(new DelayedRunnable(this, savedInstanceState), 2000);

  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putInt("seconds", seconds);
    savedInstanceState.putBoolean("running", running);
    savedInstanceState.putBoolean("wasRunning", wasRunning);
  }

  @Override
  public void onBackPressed() {
    running = false;
    seconds = DEFAULT_VALUE;
    ((FakeChatSharedViewModel) sharedViewModel.getValue()).getSelectedCallUser().postValue(null);
    getOnBackPressedDispatcher().onBackPressed();
  }


  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

}
