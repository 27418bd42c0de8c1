package app.home;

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

import androidx.appcompat.widget.z_2;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import app.ads2.RateDialog;
import app.listeners.ClickHandler;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.stickers.StickersMainActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.FakeChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.WhatsAppWebActivity;

/**
 * Click handler for the home screen. The type given at construction picks the action: 0 message
 * recovery, 1 instruction dialog, 2 share, 3 rate, 4 billing, 5 stickers, 6 fake chat, 7 web
 * screen. Any other value opens the start drawer.
 */
public final class HomeClickListener implements View.OnClickListener {

    public final HomeActivity activity;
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
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(homeActivity, "this$0");
                ie.a_2.b("Recover Message").b("Recover Message Button Clicked from Home");
                ie.a_2.b("Recover Message").e("Recover Message Button Clicked from Home");
                homeActivity.moreInfoCount = 205;
                // Any exception from the permission checks or the navigation is printed, and the
                // click ends without opening a screen. exitTapped is still cleared below.
                try {
                    // On API 30 and above, the two storage permissions come first and folder
                    // access second. Only when both are in place does the disclaimer-or-recovery
                    // choice run.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (d0.b_2.a(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || d0.b_2.a(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            ia.c_2.b_2 permissionRequest = ia.c_2.b(homeActivity);
                            // The result arrives through this listener, so the flow continues from
                            // there rather than from this click.
                            permissionRequest.a = homeActivity.messagePermissionListener;
                            permissionRequest.c = "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]";
                            permissionRequest.b = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                            permissionRequest.a();
                        } else if (!homeActivity.hasFolderPermission()) {
                            homeActivity.checkFolderPermission();
                        } else if (d0.b_2.a(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || !homeActivity.isNotificationListenerEnabled()) {
                            homeActivity.startActivity(new Intent(homeActivity, DisclaimerActivity.class));
                        } else {
                            homeActivity.startActivity(new Intent(homeActivity, MessageRecoveryActivity.class));
                        }
                    } else if (d0.b_2.a(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 || !homeActivity.isNotificationListenerEnabled()) {
                        homeActivity.startActivity(new Intent(homeActivity, DisclaimerActivity.class));
                    } else {
                        homeActivity.startActivity(new Intent(homeActivity, MessageRecoveryActivity.class));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Cleared after the recovery, stickers and web actions; the fake chat action
                // leaves it unchanged.
                homeActivity.exitTapped = false;
                return;
            }
            case 1: {
                e.h_2 baseActivity = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(baseActivity, "this$0");
                int drawerId = R.id.home_drawer_layout;
                DrawerLayout layout = (DrawerLayout) baseActivity.findViewById(drawerId);
                if (layout != null) {
                    // 8388611 is Gravity.START, the start-edge drawer used by every drawer call in
                    // these listeners.
                    layout.b(8388611);
                }

                final Dialog dialog = new Dialog(baseActivity);
                // 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.instruction_dialog_layout);
                // The layout must contain info_cross. A null view here would fail after the dialog
                // is already shown.
                ImageView imageView = (ImageView) dialog.findViewById(R.id.info_cross);
                Window window = dialog.getWindow();
                m8.a_2.d(window);
                // A transparent window background, so no default dialog background shows behind
                // the layout.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                imageView.setOnClickListener(new ClickHandler(dialog));
                return;
            }
            case 2: {
                HomeActivity homeActivity = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(homeActivity, "this$0");
                homeActivity.shareApp();
                return;
            }
            case 3: {
                HomeActivity homeActivity = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(homeActivity, "this$0");
                // initRateDialog runs first because rateDialog is read just after it.
                homeActivity.initRateDialog();
                RateDialog rateDialog = new RateDialog();
                RatingCallback ratingCallback = new RatingCallback(homeActivity);
                ExitBoxCallback exitBoxCallback = new ExitBoxCallback(homeActivity);
                Dialog dialog = homeActivity.rateDialog;
                m8.a_2.d(dialog);
                // Marked before showing, so the prompt counts as shown even if it is dismissed at
                // once.
                homeActivity.getSettingsViewModel().markRateShown();
                rateDialog.setupAndShow(ratingCallback, exitBoxCallback, dialog, homeActivity, false);
                return;
            }
            case 4: {
                HomeActivity homeActivity = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(homeActivity, "this$0");
                DrawerLayout layout = (DrawerLayout) homeActivity.findViewById(R.id.home_drawer_layout);
                if (layout != null) {
                    layout.b(8388611);
                }
                com.android.billingclient.api.a_2 client = homeActivity.billingClient;
                // A null client skips the inline connect and goes straight to startBillingProcess.
                if (client != null && !client.a()) {
                    com.android.billingclient.api.a_2 currentClient = homeActivity.billingClient;
                    m8.a_2.d(currentClient);
                    BillingSetupListener setupListener = new BillingSetupListener(homeActivity, true);
                    com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) currentClient;
                    r2.e_2 result;
                    // Starts the billing connection inline, reporting the outcome to the listener
                    if (clientImpl.a()) {
                        b6.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                        result = r2.o_2.k;
                    } else if (clientImpl.a == 1) {
                        b6.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
                        result = r2.o_2.d;
                    } else if (clientImpl.a == 3) {
                        b6.a_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                        result = r2.o_2.l;
                    } else {
                        // Set to connecting before binding. Every failure path below resets it to
                        // 0, so a later click can retry.
                        clientImpl.a = 1;
                        z_2 broadcastManager = clientImpl.d;
                        r2.r_2 receiver = (r2.r_2) broadcastManager.p;
                        Context context = (Context) broadcastManager.o;
                        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        // The flag keeps the purchases receiver from being registered twice across
                        // retries.
                        if (!receiver.b) {
                            context.registerReceiver((r2.r_2) receiver.c.p, intentFilter);
                            receiver.b = true;
                        }
                        b6.a_2.e("BillingClient", "Starting in-app billing setup.");
                        // setupListener travels inside this connection object. A successful bind
                        // reports through it later, not through the call at the end of this block.
                        clientImpl.g = new r2.n_2(clientImpl, setupListener);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        List<ResolveInfo> queryIntentServices = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
                        // Only the first resolved service is used, and only if it belongs to
                        // com.android.vending and has a class name. Anything else counts as
                        // unavailable.
                        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String serviceName = serviceInfo.name;
                                if (!"com.android.vending".equals(packageName) || serviceName == null) {
                                    b6.a_2.f("BillingClient", "The device doesn't have valid Play Store.");
                                } else {
                                    Intent intent2 = new Intent(intent);
                                    intent2.setComponent(new ComponentName(packageName, serviceName));
                                    intent2.putExtra("playBillingLibraryVersion", clientImpl.b);
                                    // 1 is Context.BIND_AUTO_CREATE. On success the method returns
                                    // here without passing a result to setupListener.
                                    if (clientImpl.e.bindService(intent2, clientImpl.g, 1)) {
                                        b6.a_2.e("BillingClient", "Service was bonded successfully.");
                                        return;
                                    }
                                    b6.a_2.f("BillingClient", "Connection to Billing service is blocked.");
                                }
                            }
                        }
                        // Reached when no service resolves, the package or name does not match, or
                        // the bind is refused.
                        clientImpl.a = 0;
                        b6.a_2.e("BillingClient", "Billing service unavailable on device.");
                        result = r2.o_2.c;
                    }
                    // Every branch except a successful bind gives its result immediately.
                    setupListener.b(result);
                } else {
                    homeActivity.startBillingProcess(true);
                }
                return;
            }
            case 5: {
                HomeActivity homeActivity = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(homeActivity, "this$0");
                ie.a_2.b("WhatsApp Stickers").b("WhatsApp Stickers Button Clicked from Home");
                ie.a_2.b("WhatsApp Stickers").e("WhatsApp Stickers Button Clicked from Home");
                homeActivity.startActivity(new Intent(homeActivity, StickersMainActivity.class));
                homeActivity.exitTapped = false;
                return;
            }
            case 6: {
                Activity activity2 = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(activity2, "this$0");
                ie.a_2.b("Fake Chat & Call").b("Fake Chat & Call Button Clicked from Home");
                ie.a_2.b("Fake Chat & Call").e("Fake Chat & Call Button Clicked from Home");
                activity2.startActivity(new Intent(activity2, FakeChatActivity.class));
                return;
            }
            case 7: {
                HomeActivity homeActivity = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(homeActivity, "this$0");
                ie.a_2.b("WhatsApp Web").b("WhatsApp Web Button Clicked from Home");
                ie.a_2.b("WhatsApp Web").e("WhatsApp Web Button Clicked from Home");
                homeActivity.startActivity(new Intent(homeActivity, WhatsAppWebActivity.class));
                homeActivity.exitTapped = false;
                return;
            }
            default: {
                e.h_2 baseActivity2 = activity;
                Uri statusUri = HomeActivity.statusUri;
                m8.a_2.g(baseActivity2, "this$0");
                try {
                    int drawerId = R.id.home_drawer_layout;
                    DrawerLayout drawerLayout = (DrawerLayout) baseActivity2.findViewById(drawerId);
                    if (drawerLayout != null) {
                        View drawerView = drawerLayout.e(8388611);
                        if (drawerView != null) {
                            drawerLayout.p(drawerView, true);
                        } else {
                            // This exception is only swallowed by the empty catch below, so a
                            // missing start drawer makes the click do nothing.
                            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(8388611));
                        }
                    }
                } catch (Exception ex) {
                }
                return;
            }
        }
    }
}
