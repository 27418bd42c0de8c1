package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import androidx.lifecycle.l_2
import showimage.ShowImageViewModel

class ShowImageViewModelProvider(private val owner: l_2) : () -> ShowImageViewModel {
    /**
     * Called by the lazy delegate on the first access to viewModel.
     */
    override fun invoke(): ShowImageViewModel = l0.e_2.g(owner, ShowImageViewModel::class, null, null)
}
