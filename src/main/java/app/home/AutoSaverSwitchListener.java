/*
 * Reacts to a switch being toggled on one of four screens, picking the branch from a type code
 * that each constructor fixes to match the activity it stores. On the home screen, switching on
 * starts StatusService if needed and saves the auto-saver setting, while switching off asks for
 * confirmation in a dialog. On the message recovery and gallery screens, checking the switch saves
 * an account choice, closes that screen's popup and reloads its content. On the new-chat screen it
 * only raises a flag on that activity.
 */
package app.home;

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

import app.ui.ConfirmDialogClickListener;
import app.ui.DialogClickListener;
import statussaver.deleted.messages.savevidieos.R;
import statussaver.deleted.messages.savevidieos.services.StatusService;
import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;
import statussaver.deleted.messages.savevidieos.ui.messages.MessageRecoveryActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities.NewChatActivity;
import statussaver.deleted.messages.savevidieos.ui.watoolbox.gallery.GalleryActivity;

public final class AutoSaverSwitchListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set only by the constructors to 0, 1, 2 or 3; onCheckedChanged switches on it, and the value
     * 3 is handled by the default branch.
     */
    public final int type;
    /**
     * Holds the activity passed to the constructor; each branch casts it back to the class that
     * goes with its type, so type and target must stay paired as the constructors set them.
     */
    public final Object target;

    public AutoSaverSwitchListener(HomeActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public AutoSaverSwitchListener(MessageRecoveryActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    public AutoSaverSwitchListener(NewChatActivity activity) {
        this.type = 2;
        this.target = activity;
    }

    public AutoSaverSwitchListener(GalleryActivity activity) {
        this.type = 3;
        this.target = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0: {
                HomeActivity activity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Reads the checked state from the on_off_switch view instead of the isChecked
                // argument, so the branch taken follows that view's state.
                Switch aSwitch = (Switch) activity.findViewById(R.id.on_off_switch);
                if (aSwitch.isChecked()) {
                    Timber.tag("AutoSaverStatusOn").d("AutoSaverStatusOn");
                    // Goes on only when checkStoragePermission(104) returns true; otherwise
                    // nothing is started and the setting is not saved.
                    if (activity.checkStoragePermission(104)) {
                        Intent serviceIntent = new Intent(activity, StatusService.class);

                        // Skips starting when StatusService is already running, so toggling on
                        // again does not start it a second time.
                        if (!activity.isServiceRunning(StatusService.class)) {
                            try {
                                // On API 26 and later the service is started with
                                // startForegroundService; older releases use plain startService.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    activity.startForegroundService(new Intent(activity.getBaseContext(), StatusService.class));
                                } else {
                                    activity.startService(new Intent(activity.getBaseContext(), StatusService.class));
                                }
                            } catch (Exception ex) {
                            }
                        }

                        // Runs even when starting the service threw, because that exception is
                        // swallowed above, so the setting can be saved as enabled while the
                        // service is not running.
                        activity.getSettingsViewModel().setAutoSaverEnabled(true);
                    }
                } else {
                    // Closes the start drawer first so the confirmation dialog is not shown behind
                    // an open drawer.
                    DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.home_drawer_layout);
                    if (layout != null) {
                        layout.closeDrawer(8388611);
                    }
                    // Neither action runs here; Yes hands AutoSaverOffAction to its click listener
                    // and No hands HomeRefreshAction to its own.
                    AutoSaverOffAction autoSaverOffAction = new AutoSaverOffAction(activity);
                    HomeRefreshAction homeRefreshAction = new HomeRefreshAction(activity);
                    String string = activity.getString(R.string.alert);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.alert)");
                    String string2 = activity.getString(R.string.text_service_dialog_desc);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.text_service_dialog_desc)");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(string);
                    builder.setMessage(string2);
                    builder.setPositiveButton(activity.getString(R.string.Yes), new ConfirmDialogClickListener(autoSaverOffAction));
                    builder.setNegativeButton(activity.getString(R.string.no), new DialogClickListener(homeRefreshAction));
                    AlertDialog create = builder.create();
                    Intrinsics.checkNotNullExpressionValue(create, "builder.create()");
                    // With both cancel paths off, the back key and taps outside cannot close the
                    // dialog, so the user leaves it through Yes or No.
                    create.setCancelable(false);
                    create.setCanceledOnTouchOutside(false);
                    create.show();
                }
                return;
            }
            case 1: {
                MessageRecoveryActivity activity2 = (MessageRecoveryActivity) target;
                int defaultIndex = MessageRecoveryActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Only a change to checked does anything; unchecking is ignored.
                if (isChecked) {
                    // Stores true here, while SwitchCheckListener's message recovery branch stores
                    // false, so the two listeners select opposite account settings.
                    activity2.getMainViewModel().setManageAccount(true);
                    PopupWindow popupWindow = activity2.popupWindow;
                    // Throws if the popup field is null, so the popup must have been created
                    // before this switch can fire.
                    Intrinsics.checkNotNull(popupWindow);
                    popupWindow.dismiss();
                    // Runs after the account choice is saved and the popup closed, so the
                    // recovered items are released with the new setting in place.
                    activity2.releaseRecoveredItems();
                }
                return;
            }
            case 2: {
                NewChatActivity newChatActivity = (NewChatActivity) target;
                int defaultCode = NewChatActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(newChatActivity, "this$0");
                // Set on every change, checked or unchecked, and nothing else is done.
                newChatActivity.hasPickedImage = true;
                return;
            }
            // Handles type 3, the gallery screen.
            default: {
                GalleryActivity galleryActivity = (GalleryActivity) target;
                int loaderId = GalleryActivity.LOADER_ID;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                if (isChecked) {
                    // Stores 0 under gallery_accounts, where SwitchCheckListener's gallery branch
                    // stores 1; loadImages then reloads with the saved value.
                    galleryActivity.getPreferences().putInt("gallery_accounts", 0);
                    PopupWindow popupWindow2 = galleryActivity.popupWindow;
                    Intrinsics.checkNotNull(popupWindow2);
                    popupWindow2.dismiss();
                    galleryActivity.loadImages();
                }
                return;
            }
        }
    }
}
