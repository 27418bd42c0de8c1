/*
 * Holds one remote flag, splash_native, which stays false when absent.
 */
package statussaver.deleted.messages.savevidieos.utils

import androidx.annotation.Keep

@Keep
data class RemoteAdValues(
    val splash_native: Boolean = false
)
