/*
 * Handles taps on the home screen's menu and feature buttons, with the integer type given at
 * construction selecting the action in onClick. Menu actions either close the navigation drawer
 * and reset the activity's exitTapped flag, open an external page, share the app, or ask through a
 * non-cancelable dialog whether to restart a service. Feature actions log an analytics event and
 * most store a code in the activity's moreInfoCount. They then either start the feature's activity
 * or, when a runtime permission is missing, run a TedPermission request whose result goes to a
 * listener held by the activity. The exitTapped flag, moreInfoCount and the permission listeners
 * are state shared with HomeActivity.
 */
package app.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.logging.Analytics;
import app.ui.ConfirmDialogClickListener;
import app.ui.DialogClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.gun0912.tedpermission.TedPermission;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.statussaver.statusmainActivity.StatusActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.DirectMessageActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    /**
     * Values 0 to 7 map to specific actions; any other value behaves exactly like 0.
     */
    public final int type;

    public HomeMenuClickListener(HomeActivity homeActivity, int type) {
        this.type = type;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        TedPermission.Builder permissionRequest;
        switch (this.type) {
            case 0: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The drawer lookup and close are wrapped so that any exception is swallowed;
                // exitTapped is reset afterwards whether or not the close threw.
                try {
                    DrawerLayout drawerLayout = (DrawerLayout)homeActivity.findViewById(R.id.home_drawer_layout);
                    if (drawerLayout != null) {
                        // Closes the drawer at the edge named by this gravity value; if the layout
                        // has no drawer view, findViewById gives null and the close is skipped.
                        drawerLayout.closeDrawer(8388611);
                    }
                } catch (Exception ignored) {
                }
                homeActivity.exitTapped = false;
                return;
            }
            case 1: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // One try covers both the drawer close and the page launch, so a failure while
                // closing the drawer also skips the launch; either failure is only logged.
                try {
                    DrawerLayout drawerLayout = (DrawerLayout)homeActivity.findViewById(R.id.home_drawer_layout);
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(8388611);
                    }
                    Uri parse = Uri.parse("https://policy.example/privacy-policy.html");
                    // An ACTION_VIEW intent for a web URI lets the system pick a browser; if no
                    // app can handle it, startActivity throws and the catch below logs it.
                    intent = new Intent("android.intent.action.VIEW", parse);
                    homeActivity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("msg_exception", Intrinsics.stringPlus("privacy intent ", e));
                }
                return;
            }
            case 2: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Unlike the neighbouring menu actions, sharing neither closes the drawer nor
                // touches exitTapped.
                homeActivity.shareApp();
                return;
            }
            case 3: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Unlike cases 0 and 1, this drawer close has no try, so an exception here
                // propagates out of onClick and the dialog is not shown.
                DrawerLayout drawerLayout = (DrawerLayout)homeActivity.findViewById(R.id.home_drawer_layout);
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(8388611);
                }
                // A Yes answer runs a NotificationAccessAction bound to this activity; a No answer
                // runs the shared NoOpAction instance.
                NotificationAccessAction restartServiceListener = new NotificationAccessAction(homeActivity);
                NoOpAction noOpListener = NoOpAction.instance;
                String title = homeActivity.getString(R.string.restart_service_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.restart_service_title)");
                String message = homeActivity.getString(R.string.restart_service_detail);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.restart_service_detail)");
                AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
                builder.setTitle(title);
                builder.setMessage(message);
                // Both actions are wrapped in the dialog click adapters from app.ui so they can
                // serve as AlertDialog button listeners.
                builder.setPositiveButton(homeActivity.getString(R.string.Yes), new ConfirmDialogClickListener(restartServiceListener));
                builder.setNegativeButton(homeActivity.getString(R.string.no), new DialogClickListener(noOpListener));
                AlertDialog dialog = builder.create();
                Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
                // With both flags off, back presses and outside touches are ignored, so the dialog
                // closes only through one of its two buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                return;
            }
            case 4: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // The event is logged and sent before any permission check, so it is recorded even
                // if the user then denies the permission.
                Analytics.getTracker("Status Download").logEvent("Status Download Button Clicked from Home");
                Analytics.getTracker("Status Download").sendEvent("Status Download Button Clicked from Home");
                // The code is stored on the activity before any permission request starts, so it
                // is already set when the asynchronous result arrives.
                homeActivity.moreInfoCount = 204;
                // On API level 30 and above there is a third gate. After both storage permissions
                // are granted, hasFolderPermission must also be true, otherwise
                // checkFolderPermission runs instead of opening the status screen. Below 30, only
                // the two storage permissions are checked.
                if (Build.VERSION.SDK_INT >= 30) {
                    // checkSelfPermission returns 0 for granted, so a non-zero result for either
                    // permission requests both together.
                    if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                            || ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                        permissionRequest = TedPermission.with(homeActivity);
                        // The activity's statusPermissionListener receives the request's result;
                        // this click handler does not open the screen once the request succeeds.
                        permissionRequest.setPermissionListener(homeActivity.statusPermissionListener);
                        permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                        permissionRequest.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                        permissionRequest.check();
                    } else if (!homeActivity.hasFolderPermission()) {
                        homeActivity.checkFolderPermission();
                    } else {
                        intent = new Intent(homeActivity, StatusActivity.class);
                        homeActivity.startActivity(intent);
                    }
                } else if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0
                        || ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    permissionRequest = TedPermission.with(homeActivity);
                    permissionRequest.setPermissionListener(homeActivity.statusPermissionListener);
                    permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                    permissionRequest.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                    permissionRequest.check();
                } else {
                    intent = new Intent(homeActivity, StatusActivity.class);
                    homeActivity.startActivity(intent);
                }
                // Reached on every path of this case, including when a permission request or
                // folder check was started instead of the screen.
                homeActivity.exitTapped = false;
                return;
            }
            case 5: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Analytics.getTracker("Gallery").logEvent("Gallery Button Clicked from Home");
                Analytics.getTracker("Gallery").sendEvent("Gallery Button Clicked from Home");
                // Uses the same gating as the status case, but with the tests inverted so granted
                // paths return early, and with galleryPermissionListener. exitTapped is left
                // unchanged on every path here.
                homeActivity.moreInfoCount = 203;
                if (Build.VERSION.SDK_INT >= 30) {
                    if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                            && ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        if (!homeActivity.hasFolderPermission()) {
                            homeActivity.checkFolderPermission();
                            return;
                        }
                        intent = new Intent(homeActivity, GalleryActivity.class);
                        homeActivity.startActivity(intent);
                        return;
                    }
                    // Reached only when at least one storage permission is missing; the request
                    // built here is run by the single check() call after the if/else.
                    permissionRequest = TedPermission.with(homeActivity);
                    permissionRequest.setPermissionListener(homeActivity.galleryPermissionListener);
                    permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                    permissionRequest.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                } else {
                    if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                            && ContextCompat.checkSelfPermission(homeActivity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        Log.e("video_preview", "video_preview PERMISSION_GRANTED");
                        intent = new Intent(homeActivity, GalleryActivity.class);
                        homeActivity.startActivity(intent);
                        return;
                    }
                    permissionRequest = TedPermission.with(homeActivity);
                    permissionRequest.setPermissionListener(homeActivity.galleryPermissionListener);
                    permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                    permissionRequest.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                }
                // Both API branches reach this only after building a request, because every path
                // that opened the gallery or started the folder check has already returned.
                permissionRequest.check();
                return;
            }
            case 6: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Analytics.getTracker("Walk & Chat").logEvent("Walk & Chat Button Clicked from Home");
                Analytics.getTracker("Walk & Chat").sendEvent("Walk & Chat Button Clicked from Home");
                // Walk & Chat needs only the camera permission and has no API-level split.
                homeActivity.moreInfoCount = 201;
                if (ContextCompat.checkSelfPermission(homeActivity, "android.permission.CAMERA") == 0) {
                    intent = new Intent(homeActivity, WalkAndTalkActivity.class);
                    homeActivity.startActivity(intent);
                } else {
                    permissionRequest = TedPermission.with(homeActivity);
                    permissionRequest.setPermissionListener(homeActivity.walkTalkPermissionListener);
                    permissionRequest.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
                    permissionRequest.setPermissions("android.permission.CAMERA");
                    permissionRequest.check();
                }
                return;
            }
            case 7: {
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                Analytics.getTracker("Direct Message").logEvent("Direct Message Button Clicked from Home");
                Analytics.getTracker("Direct Message").sendEvent("Direct Message Button Clicked from Home");
                // Direct Message opens with no permission check and no moreInfoCount code, then
                // clears exitTapped.
                intent = new Intent(homeActivity, DirectMessageActivity.class);
                homeActivity.startActivity(intent);
                homeActivity.exitTapped = false;
                return;
            }
            default: {
                // Any type outside 0 to 7 repeats the case 0 behaviour.
                HomeActivity homeActivity = this.activity;
                Uri uri = HomeActivity.folderUri;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                try {
                    DrawerLayout drawerLayout = (DrawerLayout)homeActivity.findViewById(R.id.home_drawer_layout);
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(8388611);
                    }
                } catch (Exception ignored) {
                }
                homeActivity.exitTapped = false;
                return;
            }
        }
    }
}
