/*
 * Builds a screen for entering one fake call entry: a name, a call status chosen from a spinner,
 * an optional contact picture and a description line prefilled with today's date. onCreate wires
 * each view to a handler from app.fakechat.handlers, passing this activity plus an integer code,
 * and subscribes DispatchListener to the shared view model's call details. Picking a picture
 * starts in openImagePicker, which may first request storage permission under code 200;
 * onRequestPermissionsResult then calls openImagePicker again. The picked Uri arrives in
 * onActivityResult, which sets selectedImageFile and hasPickedImage, and hasPickedImage in turn
 * decides whether back shows a discard dialog.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.fakechat.handlers.CallStatusSelectListener
import app.fakechat.handlers.NewCallActionClickListener
import app.fakechat.handlers.NewCallTextWatcher
import app.fakechat.handlers.NewCallToolbarClickListener
import app.files.UriFileResolver
import app.home.DismissDialogClickListener
import com.bumptech.glide.request.RequestOptions
import app.callbacks.DispatchListener
import app.stickers.ItemClickHandler
import appcompat.BaseActivity
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.CallsDetail
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WACallStatus
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel

class NewCallActivity : BaseActivity() {
    companion object {
        /**
         * Passed as the code argument to two of the handlers; the other views get the literal
         * codes 1, 2 and 3.
         */
        const val DEFAULT_CODE = 0
    }

    /**
     * Read from the "IsEdit" intent extra in onCreate, and false when that extra is missing.
     */
    var isEdit = false
    @JvmField
    var callsDetail: CallsDetail? = null
    var selectedImageFile: File? = null
    @JvmField
    var hasPickedImage = false
    /**
     * Request code that links the picker started in openImagePicker to the check in
     * onActivityResult.
     */
    val pickImageRequestCode = 1

    val viewModel: FakeChatSharedViewModel by viewModel()
    @JvmField
    var callStatus = WACallStatus.INCOMING
    @JvmField
    var callName: String = ""

    override fun onBackPressed() {
        // The dialog is made non-cancelable, so it closes only through its two text views: tvExit
        // gets ItemClickHandler and tvCancel gets a dismiss listener with code 1.
        if (hasPickedImage) {
            val layoutInflater = LayoutInflater.from(this)

            val dialogLayout: View = layoutInflater.inflate(R.layout.layout_dialog_discard, null)
            val builder = AlertDialog.Builder(this, R.style.ThemePageSearchDialog)
            builder.setView(dialogLayout)
            val dialog = builder.show()
            dialog.setCancelable(false)

            val tv_exit = dialogLayout.findViewById<TextView>(R.id.tvExit)
            val tv_cancel = dialogLayout.findViewById<TextView>(R.id.tvCancel)
            tv_exit.setOnClickListener(ItemClickHandler(dialog, this))
            tv_cancel.setOnClickListener(DismissDialogClickListener(dialog, 1))
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_call)
        val currentDate = Date()
        // The pattern gives the full month name, a two-digit day and a four-digit year in the
        // device locale; tvCallDesc is set once here and is not refreshed later.
        val simpleDateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
        val tvDescText = simpleDateFormat.format(currentDate)
        findViewById<TextView>(R.id.tvCallDesc).text = tvDescText
        isEdit = intent.getBooleanExtra("IsEdit", false)
        if (isEdit) {
            findViewById<RelativeLayout>(R.id.rlEdit).visibility = View.VISIBLE
            // In edit mode the name field cannot take focus, so the existing name cannot be typed
            // over, though the text watcher is still attached below.
            findViewById<EditText>(R.id.etName).isClickable = false
            findViewById<EditText>(R.id.etName).isFocusable = false
        } else {
            callsDetail = CallsDetail()
            isEdit = false
            findViewById<RelativeLayout>(R.id.rlEdit).visibility = View.VISIBLE
        }

        // The observer is bound to this activity's lifecycle, so DispatchListener receives call
        // details only while the screen is active.
        viewModel.getCallsDetails().observe(this, DispatchListener(this))
        // Spinner rows follow the order of the call_status_array resource, and
        // CallStatusSelectListener is handed the selected position.
        val spinnerArray =
            resources.getStringArray(R.array.call_status_array)
        val arrayAdapter =
            ArrayAdapter(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                spinnerArray
            )
        findViewById<Spinner>(R.id.spinnerCallStatus).adapter = arrayAdapter
        findViewById<Spinner>(R.id.spinnerCallStatus).onItemSelectedListener =
            CallStatusSelectListener(this)
        findViewById<RelativeLayout>(R.id.rlEditDesc).setOnClickListener(
            NewCallActionClickListener(
                this,
                DEFAULT_CODE
            )
        )
        findViewById<RelativeLayout>(R.id.rlmain_back_icon).setOnClickListener(
            NewCallToolbarClickListener(
                this,
                DEFAULT_CODE
            )
        )
        findViewById<ImageView>(R.id.ivUserImage).setOnClickListener(
            NewCallActionClickListener(
                this,
                1
            )
        )
        findViewById<TextView>(R.id.tvChangeDp).setOnClickListener(
            NewCallToolbarClickListener(
                this,
                1
            )
        )
        findViewById<Button>(R.id.btnDone).setOnClickListener(
            NewCallActionClickListener(
                this,
                2
            )
        )

        findViewById<RelativeLayout>(R.id.rlCallDesc).setOnClickListener(
            NewCallToolbarClickListener(this, 2)
        )

        findViewById<RelativeLayout>(R.id.rlEdit).setOnClickListener(
            NewCallActionClickListener(
                this,
                3
            )
        )

        val textWatcher = NewCallTextWatcher(this)
        findViewById<EditText>(R.id.etName).addTextChangedListener(textWatcher)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only code 200, the one openImagePicker uses, is handled. Permissions are checked again
        // with checkSelfPermission rather than read from grantResults; 0 is
        // PackageManager.PERMISSION_GRANTED.
        when (requestCode) {
            200 -> if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == 0 && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == 0
            ) {
                openImagePicker()
            } else {
                // If either storage permission is still missing, the app's system settings page
                // opens. Its request code 456 is not handled in onActivityResult, so returning
                // from settings does not reopen the picker.
                try {
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    startActivityForResult(intent, 456)
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun openImagePicker() {
        // Both storage permissions must be granted before the picker opens; otherwise a request is
        // made and the picker waits for onRequestPermissionsResult to call this method again.
        val result: Boolean
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == 0 && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == 0
        ) {
            result = true
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                200
            )
            result = false
        }
        if (result) {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_PICK
            startActivityForResult(
                Intent.createChooser(intent, "Tack Image"),
                pickImageRequestCode
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickImageRequestCode) {
            // A cancelled pick or missing data leaves the current picture and hasPickedImage
            // unchanged.
            if (resultCode == RESULT_OK && data != null) {
                try {
                    // UriFileResolver turns the content Uri into a File. If it throws IOException,
                    // the file and flag are not updated and a short toast is shown.
                    val destFile =
                        UriFileResolver.resolveFile(this, data.data)
                    // Glide shows the picture circle-cropped, with the empty-user drawable as
                    // placeholder while it loads.
                    Glide.with(this).load(destFile.absoluteFile)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(getDrawable(R.drawable.ic_user_empty))
                        .into(findViewById<ImageView>(R.id.ivUserImage))
                    selectedImageFile = destFile
                    hasPickedImage = true
                } catch (ioe: IOException) {
                    ioe.printStackTrace()
                    Toast.makeText(this, "Could not load the selected image", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


}
