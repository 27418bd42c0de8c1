/*
 * Shows the permission setup screen and restyles its buttons as enabled once access is in place.
 * onCreateView inflates permission_layout. onViewCreated checks the write-storage permission and
 * wires the three buttons to click handlers that receive this fragment. onResume re-checks the
 * notification listener through the host DisclaimerActivity. permissionListener restyles the
 * storage button when access is granted. Both of these paths then ask the activity to refresh its
 * navigation buttons, so the fragment must be hosted by DisclaimerActivity.
 */
package statussaver.deleted.messages.savevidieos.ui.disclaimerfragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.clicks.ClickHandler
import app.clicks.DataViewModel
import app.clicks.PermissionClickListener
import app.data.DataRepository
import app.home.HomeSharedViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.gun0912.tedpermission.PermissionListener as PermissionCallbacks
import app.ads2.PreferenceStore
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.disclaimer.DisclaimerActivity

class PermissionFragment : Fragment() {

    val disclaimerViewModel: DataViewModel by viewModel()

    val permissionViewModel: HomeSharedViewModel by viewModel()

    val dataRepository: DataRepository by inject()

    val preferenceStore: PreferenceStore by inject()

    companion object {
        const val REQUEST_CODE_DEFAULT = 0
    }

    /**
     * Runs on every resume, so the notification button reflects the listener state at that moment;
     * it only ever switches to enabled styling, never back.
     */
    override fun onResume() {
        // Throws if the host is not a DisclaimerActivity or the fragment is detached.
        val mContext = context as DisclaimerActivity
        if (mContext.isNotificationListenerEnabled()) {
            view?.findViewById<RelativeLayout>(R.id.status_notification_btn)?.background = context!!.resources.getDrawable(R.drawable.enabled_btn_shape)
            // onResume follows onViewCreated, and setOnClickListener makes a view clickable, so
            // clearing clickability here, after the listener is attached, is what stops further
            // taps.
            view?.findViewById<RelativeLayout>(R.id.status_notification_btn)?.isClickable = false
            view?.findViewById<TextView>(R.id.status_notification_text)?.text = getString(R.string.text_enabled)

            view?.findViewById<ImageView>(R.id.tick)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.status_notification_text)?.setTextColor(context!!.resources.getColor(R.color.white))

            // Lets the activity react to the new enabled state.
            mContext.updateNavigationButtons()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Storage access is checked only once, when the view is created; a later grant is handled
        // by permissionListener.
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            view?.findViewById<RelativeLayout>(R.id.status_multi_file_btn)?.isClickable = false
            view?.findViewById<TextView>(R.id.status_multi_file_text)?.text = getString(R.string.text_enabled)

            view?.findViewById<ImageView>(R.id.tick1)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.status_multi_file_text)?.setTextColor(context!!.resources.getColor(R.color.white))
            view?.findViewById<RelativeLayout>(R.id.status_multi_file_btn)?.background = context!!.resources.getDrawable(R.drawable.enabled_btn_shape)
        }
        // The same listener type serves the storage and auto-start buttons, told apart by the
        // second argument, 0 or 1.
        view?.findViewById<RelativeLayout>(R.id.status_multi_file_btn)?.setOnClickListener(PermissionClickListener(this, 0))
        view?.findViewById<RelativeLayout>(R.id.status_notification_btn)?.setOnClickListener(ClickHandler(this))
        view?.findViewById<RelativeLayout>(R.id.auto_start_btn)?.setOnClickListener(PermissionClickListener(this, 1))
        // The auto-start option is only shown on Xiaomi devices
        if (Build.BRAND.equals("Xiaomi", true)){
            view?.findViewById<ConstraintLayout>(R.id.auto_start_layout)?.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.permission_layout, container, false)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }

    /**
     * Implements the TedPermission listener interface. On grant it applies the same enabled
     * styling as onViewCreated, except that it leaves clickability unchanged, then refreshes
     * navigation.
     */
    val permissionListener = object : PermissionCallbacks {
        override fun onPermissionGranted() {
            view?.findViewById<RelativeLayout>(R.id.status_multi_file_btn)?.background = context!!.resources.getDrawable(R.drawable.enabled_btn_shape)
            view?.findViewById<TextView>(R.id.status_multi_file_text)?.text = getString(R.string.text_enabled)

            // Unlike the safe calls around it, this throws NullPointerException if the view is
            // gone or has no tick1.
            view?.findViewById<ImageView>(R.id.tick1)!!.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.status_multi_file_text)?.setTextColor(context!!.resources.getColor(R.color.white))

            val mContext = context as DisclaimerActivity
            mContext.updateNavigationButtons()
        }

        // On denial the button keeps its original look.
        override fun onPermissionDenied(permissions: MutableList<String>?) {
        }
    }

}
