package app.showimage.callbacks;

import androidx.lifecycle.ViewModel;

import app.callbacks.FlagReader;
import app.data.DataRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model of the image viewers (recovered and saved media): the premium flag and the shared
 * repository whose ad LiveData the viewers observe.
 */
public final class ShowImageViewModel extends ViewModel {
    public final DataRepository repository;
    // The saved-media viewer reads the same repository under this name.
    public final DataRepository adRepository;

    public ShowImageViewModel(DataRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.adRepository = repository;
    }

    /**
     * The purchased flag is read from the repository on every call.
     */
    public final boolean getIsPremium() {
        return FlagReader.readFlag(this.repository, "purchased");
    }
}
