/*
 * Handles the two buttons of a permission setup screen, chosen by the type given at construction.
 * Type 0 asks for storage read and write access through TedPermission and leaves the result to the
 * fragment's permissionListener. Any other type tries to open a vendor autostart settings screen.
 * It then marks the autostart button as enabled and asks the hosting activity to refresh its
 * navigation buttons.
 */
package app.clicks

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.gun0912.tedpermission.TedPermission
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity
import statussaver.deleted.messages.savevidieos.ui.disclaimerfragments.PermissionFragment

class PermissionClickListener(
    val fragment: PermissionFragment,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0 -> {
                val permissions =
                    arrayOf<String>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    )
                val permissionDialog =
                    TedPermission.with(fragment.context)
                // The outcome goes to the fragment's listener rather than being handled here; the
                // denied message is what the library shows when access is refused.
                permissionDialog.setPermissionListener(fragment.permissionListener)
                permissionDialog.setDeniedMessage(
                    "If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                permissionDialog.setPermissions(*permissions)
                permissionDialog.check()
            }
            else -> {
                // The explicit component exists only on some devices. If starting it throws, the
                // exception is swallowed, and the button styling below runs whether or not the
                // screen opened.
                try {
                    val intent: Intent = Intent()
                    intent.setComponent(
                        ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                    )
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                }
                fragment.view?.findViewById<RelativeLayout>(R.id.auto_start_btn)?.let {
                    it.background =
                        fragment.context!!.resources.getDrawable(R.drawable.enabled_btn_shape)
                }
                // Making the button unclickable stops it from launching the settings screen again.
                fragment.view?.findViewById<RelativeLayout>(R.id.auto_start_btn)?.isClickable =
                    false
                fragment.view?.findViewById<TextView>(R.id.auto_start_text)?.text =
                    fragment.getString(R.string.text_enabled)
                fragment.view?.findViewById<ImageView>(R.id.tick3)?.visibility =
                    View.VISIBLE


                // After this styling, the cast that follows requires the fragment to be attached
                // to a DisclaimerActivity; a null or different context makes it throw.
                fragment.view?.findViewById<TextView>(R.id.auto_start_text)?.setTextColor(
                    fragment.context!!.resources.getColor(R.color.white)
                )



                (fragment.context as DisclaimerActivity).updateNavigationButtons()
            }


        }


    }
}
