package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import android.content.ComponentCallbacks
import app.ads2.PreferenceStore

class PremiumServiceProvider(private val callbacks: ComponentCallbacks) : () -> PreferenceStore {
    /**
     * Resolves a new lookup on every call. The lazy delegate calls it once.
     */
    override fun invoke(): PreferenceStore =

        d.k_2.b(callbacks)
            .b.b(
            PreferenceStore::class, null, null)
}
