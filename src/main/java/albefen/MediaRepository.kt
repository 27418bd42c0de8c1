package albefen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.DataRepository
import models.MessageItem

/**
 * View model of the recovered-chats page (TextMessageFragment): the chats captured from one
 * package ("com.whatsapp" or "com.whatsapp.w4b"), latest first.
 */
class MediaRepository(val repository: DataRepository) : ViewModel() {
    fun loadMessages(packageName: String): LiveData<List<MessageItem>> =
        repository.messageDao.getChats(packageName)
}
