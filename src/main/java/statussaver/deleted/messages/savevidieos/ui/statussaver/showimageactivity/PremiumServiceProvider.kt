/*
 * A function object that fetches PreferenceStore from the Koin container reachable through the
 * given component. It uses no qualifier or parameters and serves as a lazy initializer.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import android.content.ComponentCallbacks
import app.ads2.PreferenceStore
import org.koin.android.ext.android.getKoin

class PremiumServiceProvider(private val callbacks: ComponentCallbacks) : () -> PreferenceStore {
    override fun invoke(): PreferenceStore =

        callbacks.getKoin()
            .get(
            PreferenceStore::class, null, null)
}
