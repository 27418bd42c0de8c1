package statussaver.deleted.messages.savevidieos.ui.stickerlist

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads2.NetworkUtils
import app.data.DataRepository
import statussaver.deleted.messages.savevidieos.ui.stickerutils.StickerPack

/**
 * State of the single-list sticker screen: the repository (catalog database, context), the packs
 * it has built, and whether the network is there.
 */
class StickersViewModel(val repository: DataRepository) : ViewModel() {
    val stickerHolder = StickerHolder()
    val online = MutableLiveData<Boolean>()
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun isOnline(): Boolean = NetworkUtils.isConnected(repository.context)

    /** Follows the network from now on: [online] turns true when it comes back, false when lost. */
    fun listenForConnection() {
        if (callback != null) return
        val manager = repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = online.postValue(true)
            override fun onLost(network: Network) = online.postValue(false)
        }
        manager.registerDefaultNetworkCallback(networkCallback)
        callback = networkCallback
    }

    override fun onCleared() {
        callback?.let {
            (repository.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        callback = null
    }

    class StickerHolder {
        val packs = PackList()
    }

    class PackList {
        private val all = ArrayList<StickerPack>()
        fun clear() = all.clear()
        fun addPack(pack: StickerPack) {
            all.add(pack)
        }
        fun getAll(): List<StickerPack> = ArrayList(all)
    }
}
