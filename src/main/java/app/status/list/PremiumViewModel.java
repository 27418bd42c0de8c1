/*
 * ViewModel that holds the data repository for the video screens and answers whether the
 * "purchased" flag is set. The same repository object is exposed under two field names, and
 * premiumState starts at false and is never changed here.
 */
package app.status.list;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.FlagReader;
import app.data.DataRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumViewModel extends ViewModel {
    public final DataRepository repository;
    // The status video player (below Android 11) reads the repository under this name.
    public final DataRepository adsRepository;
    public MutableLiveData<Boolean> premiumState;
    
    public PremiumViewModel(DataRepository repository) {
        super();
        Intrinsics.checkNotNullParameter(repository, "dataRepo");
        this.repository = repository;
        this.adsRepository = repository;
        this.premiumState = new MutableLiveData<>(false);
    }
    
    /**
     * Delegates to FlagReader with the key "purchased" on every call; nothing is cached in this
     * class.
     */
    public final boolean getIsPremium() {
        return FlagReader.readFlag(repository, "purchased");
    }
}
