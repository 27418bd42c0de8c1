package app.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import fakechat.adapters.CallsAdapter;
import kotlin.jvm.internal.Intrinsics;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.ConnectCallActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.CallUser;

/**
 * One listener class for two roles, chosen by constructor. Type 0 pairs an AlertDialog with a
 * HomeActivity; type 1 pairs a CallsAdapter with a CallUser. The casts in onClick depend on this
 * pairing.
 */
public final class CallItemClickListener implements View.OnClickListener {
    public final int type;

    public final Object item;
    public final Object owner;

    public CallItemClickListener(AlertDialog alertDialog, HomeActivity homeActivity) {
        this.type = 0;
        this.owner = alertDialog;
        this.item = homeActivity;
    }

    public CallItemClickListener(CallsAdapter callsAdapter, CallUser callUser) {
        this.type = 1;
        this.owner = callsAdapter;
        this.item = callUser;
    }

    @Override
    public final void onClick(View view) {
        CallUser callUser;
        switch (this.type) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) this.owner;
                HomeActivity homeActivity = (HomeActivity) this.item;
                // Kotlin check: throws NullPointerException if the captured activity is null.
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The dialog is dismissed before the folder permission check starts.
                alertDialog.dismiss();
                homeActivity.checkFolderPermission();
                return;
            default:
                CallsAdapter callsAdapter = (CallsAdapter) this.owner;
                callUser = (CallUser)this.item;
                Intrinsics.checkNotNullParameter(callsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(callUser, "\u0024item");
                // The selected user is set on the view model before ConnectCallActivity is
                // started, so the value is in place when that screen opens.
                callsAdapter.viewModel.getSelectedCallUser().setValue(callUser);
                Intent intent = new Intent(callsAdapter.activity, ConnectCallActivity.class);
                callsAdapter.activity.startActivity(intent);
                return;
        }
    }
}
