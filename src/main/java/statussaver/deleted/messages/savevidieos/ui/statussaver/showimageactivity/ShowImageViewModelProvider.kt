/*
 * A function object that resolves ShowImageViewModel through Koin for the given
 * ViewModelStoreOwner, tying the instance to that owner's ViewModel store. The activity uses it as
 * a lazy initializer.
 */
package statussaver.deleted.messages.savevidieos.ui.statussaver.showimageactivity

import androidx.lifecycle.ViewModelStoreOwner
import app.showimage.callbacks.ShowImageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ShowImageViewModelProvider(private val owner: ViewModelStoreOwner) : () -> ShowImageViewModel {
    override fun invoke(): ShowImageViewModel = owner.getViewModel(ShowImageViewModel::class, null, null)
}
