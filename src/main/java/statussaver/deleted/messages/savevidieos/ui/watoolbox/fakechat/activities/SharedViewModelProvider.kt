/*
 * Supplies the shared FakeChatSharedViewModel to a Kotlin lazy delegate. An instance is a
 * no-argument function, and each call asks Koin's getViewModel for the model with no qualifier or
 * parameters. Before that call it casts the LifecycleOwner to a ViewModelStoreOwner, so the owner
 * must be both.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel

internal class SharedViewModelProvider(private val owner: LifecycleOwner) :
    () -> FakeChatSharedViewModel {

    /** The form Java callers use; the qualifier and parameters are not used. */
    constructor(owner: LifecycleOwner, qualifier: Qualifier?, parameters: (() -> DefinitionParameters)?) : this(owner)

    override fun invoke(): FakeChatSharedViewModel {
        val provider = owner
        val modelClass = FakeChatSharedViewModel::class
        return (provider as ViewModelStoreOwner).getViewModel(modelClass, null, null)
    }
}
