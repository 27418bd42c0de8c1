package statussaver.deleted.messages.savevidieos.utils

import androidx.annotation.Keep

/**
 * One ad slot of the remote ad settings: whether it shows and its priority (0 and 2 load an ad,
 * 1 and 3 skip it).
 */
@Keep
data class RemoteAdDetails(val show: Boolean, val priority: Int)
