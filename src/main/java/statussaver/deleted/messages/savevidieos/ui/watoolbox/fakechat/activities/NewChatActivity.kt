/*
 * Lets the user create or edit a fake chat contact with a name, a profile picture and switches for
 * typing and online. In new mode onCreate builds a fresh ChatItem with an empty SenderUser and
 * attaches the name watcher and switch listeners. In edit mode it locks the name field, and
 * NewChatObserver watches the view model's selectedChatItem instead. Picture picking runs from
 * openImagePicker through an optional permission request under code 200, which loops back to it,
 * to onActivityResult, which stores the file on chatItem's senderUser and sets hasPickedImage for
 * the back-press check.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.fakechat.handlers.NewChatClickListener
import app.fakechat.handlers.NewChatObserver
import app.fakechat.handlers.NewChatTextWatcher
import app.fakechat.handlers.NewChatToolbarClickListener
import appcompat.BaseActivity
import app.files.UriFileResolver
import app.home.AutoSaverSwitchListener
import app.home.DismissDialogClickListener
import app.home.SwitchCheckListener
import com.bumptech.glide.request.RequestOptions
import app.status.list.MultiClickListener
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.IOException
import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.SenderUser
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel

class NewChatActivity : BaseActivity() {
    @JvmField
    var chatItem: ChatItem? = null
    @JvmField
    var isEdit = false

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val viewModel: FakeChatSharedViewModel by viewModel()
    @JvmField
    var hasPickedImage = false
    /**
     * Request code that links the picker started in openImagePicker to the check in
     * onActivityResult.
     */
    val pickImageRequestCode = 1

    @SuppressLint("MissingPermission", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_chat)
        // A missing extra counts as false, so the screen opens in new mode by default.
        if (intent.getBooleanExtra("IsEdit", false)) {
            isEdit = true
            findViewById<EditText>(R.id.etName).isClickable = false
            findViewById<EditText>(R.id.etName).isFocusable = false
        } else {
            chatItem = ChatItem().apply { senderUser = SenderUser() }
            isEdit = false
        }

        findViewById<RelativeLayout>(R.id.rlmain_back_icon).setOnClickListener(
            NewChatToolbarClickListener(
                this,
                DEFAULT_CODE
            )
        )
        findViewById<ImageView>(R.id.ivUserImage).setOnClickListener(
            NewChatClickListener(
                this,
                DEFAULT_CODE
            )
        )
        findViewById<TextView>(R.id.tvChangeDp).setOnClickListener(
            NewChatToolbarClickListener(
                this,
                1
            )
        )
        findViewById<Button>(R.id.btnDone).setOnClickListener(
            NewChatClickListener(
                this,
                1
            )
        )
        findViewById<RelativeLayout>(R.id.rlEdit).setOnClickListener(
            NewChatToolbarClickListener(
                this,
                2
            )
        )

        // The name watcher and switch listeners are attached only for a new chat, and the observer
        // only when editing, so each mode gets exactly one of the two setups.
        if (!isEdit) {
            findViewById<EditText>(R.id.etName).addTextChangedListener(NewChatTextWatcher(this))
            setupSwitchListeners()
        }

        if (isEdit) {
            // If selectedChatItem is null, the safe call registers no observer and the fields keep
            // their layout defaults.
            getSharedViewModel().selectedChatItem?.observe(this, NewChatObserver(this, 0))
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only code 200 is handled, and permissions are checked again with checkSelfPermission,
        // where 0 is PackageManager.PERMISSION_GRANTED, instead of reading grantResults.
        when (requestCode) {
            200 -> if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                == 0 && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == 0
            ) {
                openImagePicker()
            } else {
                // With a permission still missing, the app settings page opens under code 456,
                // which onActivityResult ignores, so the picker does not reopen on return.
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
        val result: Boolean
        // The picker opens only when both storage permissions are granted; otherwise a request is
        // made and onRequestPermissionsResult calls this method again.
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
            // A cancelled pick or missing data changes nothing.
            if (resultCode == RESULT_OK && data != null) {
                try {
                    val destFile =
                        UriFileResolver.resolveFile(this, data.data)
                    Glide.with(this@NewChatActivity).load(destFile.absoluteFile)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(getDrawable(R.drawable.ic_user_empty))
                        .into(findViewById<ImageView>(R.id.ivUserImage))
                    // If chatItem or its senderUser is null, as in edit mode before anything fills
                    // chatItem, the picture is shown but not stored, while hasPickedImage is still
                    // set below.
                    chatItem?.senderUser?.userImg = destFile
                    hasPickedImage = true
                } catch (ioe: IOException) {
                    // Here the IOException is only logged: no message is shown and hasPickedImage
                    // stays as it was.
                    ioe.printStackTrace()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The non-cancelable dialog closes only through its buttons: tvExit gets
        // MultiClickListener and tvCancel a dismiss listener with code 2.
        if (hasPickedImage) {
            val layoutInflater =
                LayoutInflater.from(
                    this@NewChatActivity
                )
            val dialogLayout = layoutInflater.inflate(R.layout.layout_dialog_discard, null)
            val builder = AlertDialog.Builder(
                this@NewChatActivity,
                R.style.ThemePageSearchDialog
            )
            builder.setView(dialogLayout)
            val dialog = builder.show()
            dialog.setCancelable(false)
            val tv_this_chat = dialogLayout.findViewById<TextView>(R.id.tvExit)
            val tv_all_chat = dialogLayout.findViewById<TextView>(R.id.tvCancel)
            tv_this_chat.setOnClickListener(
                MultiClickListener(
                    dialog,
                    this
                )
            )
            tv_all_chat.setOnClickListener(DismissDialogClickListener(dialog, 2))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Gives code that holds only a reference to this activity access to the private viewModel.
     */
    fun getSharedViewModel(): FakeChatSharedViewModel {
        return viewModel
    }

    /**
     * The typing switch gets AutoSaverSwitchListener and the online switch gets
     * SwitchCheckListener, each given this activity; onCreate calls this only for new chats.
     */
    fun setupSwitchListeners() {
        findViewById<SwitchCompat>(R.id.switchEnableTyping).setOnCheckedChangeListener(
            AutoSaverSwitchListener(this)
        )
        findViewById<SwitchCompat>(R.id.switchEnableOnline).setOnCheckedChangeListener(
            SwitchCheckListener(this)
        )
    }

    fun validateName(): Boolean {
        val name = findViewById<EditText>(R.id.etName).text.toString()
        // Only an exactly empty string fails, so a name made of spaces passes. On failure the
        // text_enter_name toast appears and false is returned.
        if (name == "") {
            Toast.makeText(this, getString(R.string.text_enter_name), Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }


}
