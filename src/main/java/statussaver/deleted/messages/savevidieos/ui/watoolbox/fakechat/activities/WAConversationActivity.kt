/*
 * Shows and edits one fake chat conversation. The selected ChatItem arrives through an observer on
 * the shared view model, and the header is filled from its sender user. Its stored messages are
 * loaded into a ConversationAdapter after short delays, while a loader is shown. Sending a message
 * appends an optional date separator and a text message to both the ChatItem's list and the
 * adapter's list, then scrolls to the end. A copy of the list is then serialised to JSON with Gson
 * and saved through the view model on the IO dispatcher. Most view events go to listener objects
 * built with this activity.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.SwitchRunnable
import app.fakechat.handlers.WAConversationFocusListener
import app.fakechat.handlers.WAConversationLayoutListener
import app.fakechat.handlers.WAConversationNoOpClickListener
import app.fakechat.handlers.WAConversationReceiverListener
import app.fakechat.handlers.WAConversationSenderListener
import app.fakechat.handlers.WAConversationTextWatcher

import fakechat.adapters.ConversationAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import appcompat.BaseActivity

import app.logging.Analytics

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import statussaver.deleted.messages.savevidieos.R
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatItem
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.entities.ChatMessage
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAMessageStatus
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAMessageType
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.enums.WAUserType
import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel

class WAConversationActivity : BaseActivity() {

    /**
     * Resolved on first access, which is the observe call in onCreate, so the view model is bound
     * to this activity's ViewModelStore.
     */
    val viewModel: FakeChatSharedViewModel by lazy(SharedViewModelProvider(this))

    @JvmField
    var chatAdapter: ConversationAdapter? = null
    @JvmField
    var chatItem: ChatItem? = null

    /**
     * Created while the activity is constructed, so it posts to the main thread's Looper, and both
     * delayed loads run on the UI thread.
     */
    private val loadHandler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_w_a_conversation)

        Log.e("TESTSS1", "STARTED")

        // Each listener class is shared by several views, and every instance gets its own integer
        // index.
        findViewById<ImageView>(R.id.ivUserImage).setOnClickListener(WAConversationReceiverListener(this, 0))

        findViewById<LinearLayout>(R.id.pl_header_txt).setOnClickListener(WAConversationSenderListener(this, 0))

        findViewById<RelativeLayout>(R.id.rlmain_back_icon).setOnClickListener(WAConversationReceiverListener(this, 1))

        findViewById<EditText>(R.id.etMsg).setOnClickListener(WAConversationSenderListener(this, 1))

        findViewById<EditText>(R.id.etMsg).setOnFocusChangeListener(WAConversationFocusListener(this))

        findViewById<EditText>(R.id.etMsg).addTextChangedListener(WAConversationTextWatcher(this))

        findViewById<ImageView>(R.id.ivChatUserSend).setOnClickListener(WAConversationSenderListener(this, 2))

        findViewById<ImageView>(R.id.ivWAvn).setOnClickListener(WAConversationReceiverListener(this, 2))

        findViewById<ImageView>(R.id.ivEmoji).setOnClickListener(WAConversationNoOpClickListener.INSTANCE)

        findViewById<RecyclerView>(R.id.rvConversation).addOnLayoutChangeListener(WAConversationLayoutListener(this))

        // The adapter must exist before it is attached below and before the delayed load calls
        // addAll on it.
        ConversationAdapter().also {
            chatAdapter = it
        }

        findViewById<RecyclerView>(R.id.rvConversation)?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.rvConversation)?.adapter = chatAdapter

        (findViewById<RecyclerView>(R.id.rvConversation).itemAnimator)?.changeDuration = 0

        // This is the only place chatItem is set in onCreate. The header is refreshed only when
        // senderUser is non-null, because updateUserHeader dereferences it with !!.
        viewModel.selectedChatItem?.observe(this) {
            chatItem = it
            // An edited contact (NewChatActivity) comes back through here: refresh the header.
            if (it?.senderUser != null) updateUserHeader()
        }
        findViewById<LinearLayout>(R.id.llLoader).visibility = View.VISIBLE
        // The header is filled about 200 ms after onCreate and the messages about 600 ms after it.
        // Both read chatItem as the observer has left it by then.
        loadHandler.postDelayed({

            runOnUiThread {
                updateUserHeader()

            }

            loadHandler.postDelayed({
                val chatItemIndex = chatItem
                // An empty message list adds nothing to the adapter, but the loader is still
                // hidden below.
                if (chatItemIndex?.listOfMessage?.isEmpty() == true) {

                } else if (chatItem?.listOfMessage?.size!! > 0) {
                    runOnUiThread {
                        chatAdapter?.addAll(chatItem?.listOfMessage)
                        val layoutManager =
                            (findViewById<RecyclerView>(R.id.rvConversation)?.layoutManager as LinearLayoutManager)
                        // Scrolls to the newest message. With 12 messages added, this is position
                        // 11.
                        layoutManager.scrollToPosition(chatAdapter?.itemCount!! - 1)
                    }
                }
                findViewById<LinearLayout>(R.id.llLoader)?.visibility = View.GONE
            }, 400)
        }, 200)
    }

    /**
     * Loads the sender's image cropped to a circle, with a placeholder, and chooses between two
     * header layouts. An online or typing user gets a name line plus a status line. Otherwise only
     * the solo name is shown. Needs chatItem and senderUser to be non-null.
     */
    fun updateUserHeader() {
        Glide.with(this).load(chatItem?.senderUser?.userImg?.absoluteFile)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(getDrawable(R.drawable.ic_user_empty)).into(findViewById<ImageView>(R.id.ivUserImage))

        findViewById<TextView>(R.id.tvChatUserName).text = chatItem?.senderUser?.userName
        findViewById<TextView>(R.id.tvChatUserNameSolo).text = chatItem?.senderUser?.userName

        if (chatItem?.senderUser!!.isOnline || chatItem?.senderUser!!.isTyping) {
            findViewById<TextView>(R.id.tvChatUserNameSolo).visibility = View.GONE

            findViewById<TextView>(R.id.tvChatUserName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChatUserStatus).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvChatUserNameSolo).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tvChatUserName).visibility = View.GONE
            findViewById<TextView>(R.id.tvChatUserStatus).visibility = View.GONE
        }
        // The typing check runs after this one, so a user who is both online and typing ends with
        // the typing text.
        if (chatItem?.senderUser!!.isOnline) {
            findViewById<TextView>(R.id.tvChatUserStatus).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChatUserStatus).text =
                getString(R.string.text_online_chat)
        }
        if (chatItem?.senderUser!!.isTyping) {
            findViewById<TextView>(R.id.tvChatUserStatus).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvChatUserStatus).text =
                getString(R.string.text_typingsecond)
        }
        if (!chatItem?.senderUser!!.isOnline && !(chatItem?.senderUser!!.isTyping)) {
            findViewById<TextView>(R.id.tvChatUserStatus).visibility = View.GONE
        }
    }

    /**
     * userType is stored on the new message. Empty input does nothing, and any exception is only
     * printed.
     */
    fun sendWAMessage(userType: WAUserType) {
        try {
            val inputText = findViewById<EditText>(R.id.etMsg).text.toString()

            // Only the empty string is rejected, so whitespace-only input is sent.
            if (!inputText.equals("")) {
                Log.d("TESTSS1", "STARTED")

                Log.e("TESTSS1", "STARTED")

                Log.d("TESTSS1", "STARTED")

                Log.d("TESTSS1", "STARTED")

                Log.d("TESTSS1", "STARTED")

                Analytics.logger.log("TESTSS1 STARTED")

                // The date string uses the same pattern as msgDate, because the comparison below
                // is plain string equality on these formatted values.
                val currentDate =
                    SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault()).format(Date())
                val currentTime =
                    SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())

                // A conversation with no messages always starts with a date separator. This
                // message has isDate set, no user type and the date in dateValueAsMgs.
                val isDatePreAdd = chatItem?.listOfMessage?.isEmpty() == true
                if (isDatePreAdd) {
                    val createDateMessage = ChatMessage().apply {
                        msgWAUserType = WAUserType.NONE
                        isDate = true
                        dateValueAsMgs = currentDate
                    }
                    chatItem?.listOfMessage?.add(createDateMessage)
                    val lastItemCount = chatAdapter?.messages?.size
                    chatAdapter?.messages?.add(createDateMessage)
                    chatAdapter?.notifyItemInserted(lastItemCount!!)
                } else {
                    if (chatItem?.listOfMessage?.size!! > 0) {
                        val lastDate = chatItem?.listOfMessage?.size!! - 1

                        val createDateMessage = ChatMessage().apply {
                            msgWAUserType = WAUserType.NONE
                            isDate = true
                            dateValueAsMgs = currentDate
                        }

                        // A separator is added only when the last message's msgDate differs from
                        // today's formatted date. For example, a last message stored under a
                        // different day's string gets a new separator before the text.
                        if (lastDate != -1 && chatItem!!.listOfMessage?.get(lastDate)?.msgDate != currentDate) {
                            //add Item to  date
                            chatItem?.listOfMessage?.add(createDateMessage)
                            // chatItem.listOfMessage and the adapter's messages are kept in step
                            // by hand. The size before the add is the index of the new row, so 5
                            // existing rows means insertion at index 5.
                            val lastItemCount = chatAdapter?.messages?.size
                            chatAdapter?.messages?.add(createDateMessage)
                            chatAdapter?.notifyItemInserted(lastItemCount!!)
                        }
                    }
                }

                if (!inputText.equals("")) {
                    Log.e("TESTSS1", "textMsgSTARTED")
                    // user data pre entry
                    val createTextMessage = ChatMessage().apply {
                        msgWAUserType = userType
                        msgText = inputText
                        // Every sent message is stored as a TEXT message with SEEN status,
                        // whichever side sends it.
                        msgStatus = WAMessageStatus.SEEN
                        msgType = WAMessageType.TEXT
                        msgDate = currentDate
                        msgTime = currentTime
                    }
                    chatItem?.listOfMessage?.add(createTextMessage)
                    val lastItem = chatAdapter?.messages?.size
                    chatAdapter?.messages?.add(createTextMessage)
                    Log.e("TESTSS1", "textMsgstoped")

                    chatAdapter?.notifyItemInserted(lastItem!!)
                    val layoutManager =
                        findViewById<RecyclerView>(R.id.rvConversation).layoutManager

                    // Scrolls to the row just inserted, the adapter's last position.
                    layoutManager?.scrollToPosition(chatAdapter?.itemCount!! - 1)
                    // Clearing the field also fires the WAConversationTextWatcher attached in
                    // onCreate.
                    findViewById<EditText>(R.id.etMsg).setText("")
                }
                // Copied on the UI thread so that the IO coroutine serialises a fixed list, even
                // if more messages are appended meanwhile.
                val messagesSnapshot = ArrayList(chatItem?.listOfMessage!!)
                CoroutineScope(Dispatchers.IO).launch {

                    // The TypeToken keeps the ArrayList<ChatMessage> element type for Gson.
                    val chatMessageListType = object : TypeToken<ArrayList<ChatMessage>>() {}.type
                    val chatListAsJson = Gson().toJson(
                        messagesSnapshot,
                        chatMessageListType
                    )
                    // Passes the coroutine's continuation straight to updateChatItemMessages. The
                    // coroutine finishes when that call returns a value or resumes the
                    // continuation.
                    suspendCoroutineUninterceptedOrReturn<Unit> { viewModel.updateChatItemMessages(chatListAsJson, chatItem?.chatItemId!!, it) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the stored messages of chatItem, scrolled to the newest, and hides the loader (the
     * selected-chat observer DispatchListener calls it; SwitchRunnable does the work).
     */
    fun showMessages() {
        SwitchRunnable(this).run()
    }

    /**
     * Shows the send icon, swaps the voice-note icon's image for another drawable and makes it
     * clickable, and hides the attachment and camera icons.
     */
    fun updateSendIcons() {

        findViewById<ImageView>(R.id.ivChatUserSend).visibility = View.VISIBLE

        findViewById<ImageView>(R.id.ivWAvn).isClickable = true

        findViewById<ImageView>(R.id.ivWAvn).setImageResource(R.drawable.ic_send_me_robo_user)

        findViewById<ImageView>(R.id.ivAttachment).visibility = View.GONE

        findViewById<ImageView>(R.id.ivCamera).visibility = View.GONE
    }

    override fun onResume() {
        if (chatItem == null) {
            viewModel.selectedChatItem?.observe(this) {

            }
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, so the delayed header and message loads
        // cannot run after the activity is destroyed.
        loadHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
