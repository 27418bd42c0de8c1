package messagelist

import androidx.lifecycle.ViewModel
import app.data.DataRepository

/**
 * View model of one chat's recovered messages (MessagesListActivity); the screens read the
 * repository under both names.
 */
class FakeChatRepositoryImpl(@JvmField val repository: DataRepository) : ViewModel() {
    @JvmField
    val dataRepository: DataRepository = repository
}
