/*
 * Handles clicks on the home screen's buttons, with a type code given at construction choosing
 * what one click does. Codes 0 through 7 open the recovery flow, the instruction dialog, sharing,
 * the rate dialog, billing, stickers, fake chat and WhatsApp Web; any other value opens the start
 * drawer. Several branches first close the home drawer, and the recovery, stickers and web
 * branches clear the activity's exitTapped flag afterwards. The recovery branch walks through
 * storage permission, folder access and notification listener checks in a fixed order before
 * choosing which screen to start.
 */
package app.home;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import app.ads2.RateDialog;
import app.listeners.ClickHandler;
import com.gun0912.tedpermission.TedPermission;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.WhatsAppWebActivity;

public final class HomeClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    /**
     * Any int is accepted; values outside 0 to 7 all fall to the default branch that opens the
     * drawer.
     */
    public final int type;

    public HomeClickListener(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                HomeActivity homeActivity = activity;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Timber.tag("Recover Message").d("Recover Message Button Clicked from Home");
                Timber.tag("Recover Message").i("Recover Message Button Clicked from Home");
                // Set before the permission checks so the activity has the value when its
                // permission listener or folder check calls back.
                homeActivity.moreInfoCount = 205;
                try {
                    // The folder access check exists only on API 30 and later; older releases go
                    // straight to the storage and notification listener checks.
                    if (Build.VERSION.SDK_INT >= 30) {
                        // A result of 0 is PERMISSION_GRANTED, so the request is made when either
                        // storage permission is missing.
                        if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            TedPermission.Builder permissionRequest = TedPermission.with(homeActivity);
                            permissionRequest.setPermissionListener(homeActivity.messagePermissionListener);
                            permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                            permissionRequest.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                            permissionRequest.check();
                        } else if (!homeActivity.hasFolderPermission()) {
                            homeActivity.checkFolderPermission();
                        } else if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || !homeActivity.isNotificationListenerEnabled()) {
                            homeActivity.startActivity(new Intent(homeActivity, DisclaimerActivity.class));
                        } else {
                            homeActivity.startActivity(new Intent(homeActivity, MessageRecoveryActivity.class));
                        }
                    } else if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || !homeActivity.isNotificationListenerEnabled()) {
                        homeActivity.startActivity(new Intent(homeActivity, DisclaimerActivity.class));
                    } else {
                        homeActivity.startActivity(new Intent(homeActivity, MessageRecoveryActivity.class));
                    }
                } catch (Exception ex) {
                    // Any exception in the checks or launches is printed and the flag below is
                    // still cleared.
                    ex.printStackTrace();
                }
                // Cleared after every attempt, whether a screen was started, a permission was
                // requested or an exception was caught.
                homeActivity.exitTapped = false;
                return;
            }
            case 1: {
                HomeActivity baseActivity = activity;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                int drawerId = R.id.home_drawer_layout;
                DrawerLayout layout = (DrawerLayout) baseActivity.findViewById(drawerId);
                if (layout != null) {
                    // Closes the drawer by its start edge before the dialog is built.
                    layout.closeDrawer(8388611);
                }

                final Dialog dialog = new Dialog(baseActivity);
                // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before
                // setContentView.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.instruction_dialog_layout);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.info_cross);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                // A transparent window background so only the layout's own shape shows around the
                // dialog.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                // The close button is wired after show; it works the same, since the dialog's
                // views exist from setContentView.
                imageView.setOnClickListener(new ClickHandler(dialog));
                return;
            }
            case 2: {
                HomeActivity homeActivity = activity;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                homeActivity.shareApp();
                return;
            }
            case 3: {
                HomeActivity homeActivity = activity;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Must run before rateDialog is read below; the null check that follows throws if
                // it has not set the field.
                homeActivity.initRateDialog();
                RateDialog rateDialog = new RateDialog();
                RatingCallback ratingCallback = new RatingCallback(homeActivity);
                ExitBoxCallback exitBoxCallback = new ExitBoxCallback(homeActivity);
                Dialog dialog = homeActivity.rateDialog;
                Intrinsics.checkNotNull(dialog);
                // Records that the rate prompt was shown before it is displayed, so the mark is
                // kept even if the dialog is closed without a choice.
                homeActivity.getSettingsViewModel().markRateShown();
                // RatingCallback saves isRated and ExitBoxCallback saves isExitBox; either may
                // then pass a back press on, depending on the value it receives.
                rateDialog.setupAndShow(ratingCallback, exitBoxCallback, dialog, homeActivity, false);
                return;
            }
            case 4: {
                HomeActivity homeActivity = activity;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                DrawerLayout layout = (DrawerLayout) homeActivity.findViewById(R.id.home_drawer_layout);
                if (layout != null) {
                    layout.closeDrawer(8388611);
                }
                BillingClient client = homeActivity.billingClient;
                // Only a client that exists but is not connected is connected first;
                // BillingResultCallback gets true to carry on once the connection result arrives.
                if (client != null && !client.isReady()) {
                    // Connects to the billing service; the outcome reaches the listener.
                    client.startConnection(new BillingResultCallback(homeActivity, true));
                } else {
                    // Reached both when the client is ready and when it is null, so
                    // startBillingProcess must cope with a missing client.
                    homeActivity.startBillingProcess(true);
                }
                return;
            }
            case 5: {
                HomeActivity homeActivity = activity;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Timber.tag("WhatsApp Stickers").d("WhatsApp Stickers Button Clicked from Home");
                Timber.tag("WhatsApp Stickers").i("WhatsApp Stickers Button Clicked from Home");
                homeActivity.startActivity(new Intent(homeActivity, StickersMainActivity.class));
                // Cleared after opening stickers, as in the recovery and web branches.
                homeActivity.exitTapped = false;
                return;
            }
            case 6: {
                Activity activity2 = activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Timber.tag("Fake Chat & Call").d("Fake Chat & Call Button Clicked from Home");
                Timber.tag("Fake Chat & Call").i("Fake Chat & Call Button Clicked from Home");
                // Unlike the stickers and web branches, this one leaves exitTapped unchanged.
                activity2.startActivity(new Intent(activity2, FakeChatActivity.class));
                return;
            }
            case 7: {
                HomeActivity homeActivity = activity;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Timber.tag("WhatsApp Web").d("WhatsApp Web Button Clicked from Home");
                Timber.tag("WhatsApp Web").i("WhatsApp Web Button Clicked from Home");
                homeActivity.startActivity(new Intent(homeActivity, WhatsAppWebActivity.class));
                homeActivity.exitTapped = false;
                return;
            }
            // Every type other than 0 to 7 ends here.
            default: {
                HomeActivity baseActivity2 = activity;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                try {
                    int drawerId = R.id.home_drawer_layout;
                    DrawerLayout drawerLayout = (DrawerLayout) baseActivity2.findViewById(drawerId);
                    if (drawerLayout != null) {
                        // Throws when there is no start drawer; the empty catch below swallows it, so
                        // a missing start drawer makes the click do nothing.
                        drawerLayout.openDrawer(8388611);
                    }
                } catch (Exception ex) {
                }
                return;
            }
        }
    }
}
