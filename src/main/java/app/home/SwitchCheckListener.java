/*
 * Reacts to a switch being toggled on five screens, with each constructor fixing a type code that
 * matches the activity it keeps. On the home screen, switching on starts StatusService if needed
 * and saves the status notification setting, while switching off asks for confirmation. The
 * message recovery and gallery branches save the opposite account choice to
 * AutoSaverSwitchListener and reload their content. The new-chat branch only sets a flag, and the
 * walk-and-talk branch stores the camera overlay setting or sends the user to accessibility
 * settings.
 */
package app.home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.Switch;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Iterator;
import java.util.List;

import app.media3.MediaFragment;
import app.ui.ConfirmDialogClickListener;
import app.ui.DialogClickListener;
import albefen.TextMessageFragment;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.services.CameraAccessibilityService;
import statussaver.deleted.messages.savevidieos.services.StatusService;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.WalkAndTalkActivity;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the activity from the constructor; each branch casts it to the class that pairs with
     * its type.
     */
    public final Object target;
    /**
     * Set by the constructors to 0 through 4; the value 4 is handled by the default branch.
     */
    public final int type;

    public SwitchCheckListener(HomeActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public SwitchCheckListener(MessageRecoveryActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    public SwitchCheckListener(NewChatActivity activity) {
        this.type = 2;
        this.target = activity;
    }

    public SwitchCheckListener(GalleryActivity activity) {
        this.type = 3;
        this.target = activity;
    }

    public SwitchCheckListener(WalkAndTalkActivity activity) {
        this.type = 4;
        this.target = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                HomeActivity homeActivity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Reads status_on_off_switch instead of the isChecked argument, so the branch
                // follows that view's state.
                Switch aSwitch = (Switch) homeActivity.findViewById(R.id.status_on_off_switch);
                if (aSwitch.isChecked()) {
                    Timber.tag("StatusNotificationOn").d("StatusNotificationOn");
                    // Nothing is started or saved unless checkStoragePermission(103) returns true.
                    if (homeActivity.checkStoragePermission(103)) {
                        if (!homeActivity.isServiceRunning(StatusService.class)) {
                            try {
                                if (Build.VERSION.SDK_INT >= 26) {
                                    homeActivity.startForegroundService(new Intent(homeActivity.getBaseContext(), StatusService.class));
                                } else {
                                    homeActivity.startService(new Intent(homeActivity.getBaseContext(), StatusService.class));
                                }
                            } catch (Exception ex) {
                            }
                        }
                        // Saved even if starting the service threw, since that exception is
                        // swallowed.
                        homeActivity.getSettingsViewModel().setStatusNotificationEnabled(true);
                    }
                } else {
                    DrawerLayout layout = (DrawerLayout) homeActivity.findViewById(R.id.home_drawer_layout);
                    if (layout != null) {
                        layout.closeDrawer(8388611);
                    }

                    // Yes hands StatusNotificationOffAction to its listener and No hands
                    // HomeUpdateAction to its own; neither runs until a button is pressed.
                    StatusNotificationOffAction yesClicked = new StatusNotificationOffAction(homeActivity);
                    HomeUpdateAction noClicked = new HomeUpdateAction(homeActivity);
                    String string = homeActivity.getString(R.string.alert);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.alert)");
                    AlertDialog.Builder builder = new AlertDialog.Builder(homeActivity);
                    builder.setTitle(string);
                    builder.setMessage("You will not be able to receive new status notifications if the Status Notification is disabled.");
                    builder.setPositiveButton(homeActivity.getString(R.string.Yes), new ConfirmDialogClickListener(yesClicked));
                    builder.setNegativeButton(homeActivity.getString(R.string.no), new DialogClickListener(noClicked));
                    AlertDialog create = builder.create();
                    Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                    // The dialog cannot be closed with back or an outside tap, so it is left
                    // through Yes or No.
                    create.setCancelable(false);
                    create.setCanceledOnTouchOutside(false);
                    create.show();
                }
                return;
            }
            case 1: {
                MessageRecoveryActivity messageRecoveryActivity = (MessageRecoveryActivity) target;
                int defaultIndex = MessageRecoveryActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(messageRecoveryActivity, "this$0");
                if (isChecked) {
                    // Stores false, the opposite of the value AutoSaverSwitchListener stores for
                    // the same screen.
                    messageRecoveryActivity.getMainViewModel().setManageAccount(false);
                    PopupWindow popupWindow = messageRecoveryActivity.popupWindow;
                    Intrinsics.checkNotNull(popupWindow);
                    popupWindow.dismiss();
                    // Each loaded fragment is refreshed by its own kind: media fragments reload
                    // their media, text message fragments get onComplete, and any other fragment
                    // is skipped.
                    List<Fragment> fragments = messageRecoveryActivity.getSupportFragmentManager().getFragments();
                    Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
                    Iterator<Fragment> it = fragments.iterator();
                    while (it.hasNext()) {
                        Fragment next = it.next();
                        if (next instanceof MediaFragment) {
                            ((MediaFragment) next).loadMedia();
                        } else if (next instanceof TextMessageFragment) {
                            ((TextMessageFragment) next).onComplete();
                        }
                    }
                    // Runs after the fragments have been refreshed with the new account setting.
                    messageRecoveryActivity.releaseRecoveredItems();
                }
                return;
            }
            case 2: {
                NewChatActivity newChatActivity = (NewChatActivity) target;
                int defaultCode = NewChatActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(newChatActivity, "this$0");
                // Set on every change, checked or not.
                newChatActivity.hasPickedImage = true;
                return;
            }
            case 3: {
                GalleryActivity galleryActivity = (GalleryActivity) target;
                int loaderId = GalleryActivity.LOADER_ID;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                if (isChecked) {
                    // Stores 1 under gallery_accounts, where AutoSaverSwitchListener stores 0,
                    // then reloads images with it.
                    galleryActivity.getPreferences().putInt("gallery_accounts", 1);
                    PopupWindow popupWindow2 = galleryActivity.popupWindow;
                    Intrinsics.checkNotNull(popupWindow2);
                    popupWindow2.dismiss();
                    galleryActivity.loadImages();
                }
                return;
            }
            default: {
                WalkAndTalkActivity walkAndTalkActivity = (WalkAndTalkActivity) target;
                int defaultValue = WalkAndTalkActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(walkAndTalkActivity, "this$0");
                // Throws if the button passed in is null.
                Intrinsics.checkNotNullParameter(buttonView, "compoundButton");
                // Cleared on every toggle, before either path below is taken.
                walkAndTalkActivity.getPreferences().putBoolean("isCameraAdded", false);
                // Switching on while CameraAccessibilityService is not enabled opens system
                // accessibility settings and marks permisionNotSet instead of saving the overlay
                // setting.
                if (isChecked && !walkAndTalkActivity.isAccessibilityServiceEnabled(CameraAccessibilityService.class)) {
                    walkAndTalkActivity.getPreferences().putBoolean("permisionNotSet", true);
                    walkAndTalkActivity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
                    // Returns early so isCameraOverLayEnabled is not written while the service is
                    // still off.
                    return;
                }
                // Reached when switching off, or switching on with the service already enabled;
                // stores the switch state as it is.
                walkAndTalkActivity.getPreferences().putBoolean("isCameraOverLayEnabled", isChecked);
                return;
            }
        }
    }
}
