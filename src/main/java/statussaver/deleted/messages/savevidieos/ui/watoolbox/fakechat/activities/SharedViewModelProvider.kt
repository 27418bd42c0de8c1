package statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.activities

import androidx.lifecycle.LifecycleOwner

import l0.DependencyResolver

import statussaver.deleted.messages.savevidieos.ui.watoolbox.fakechat.viewmodels.FakeChatSharedViewModel

/**
 * Serves as the initializer for `by lazy`, resolving FakeChatSharedViewModel scoped to the given
 * owner.
 */
internal class SharedViewModelProvider(private val owner: LifecycleOwner) :
    () -> FakeChatSharedViewModel {

    override fun invoke(): FakeChatSharedViewModel {
        val provider = owner
        val modelClass = FakeChatSharedViewModel::class
        return DependencyResolver.resolveViewModel(provider, modelClass, null, null)
    }
}
