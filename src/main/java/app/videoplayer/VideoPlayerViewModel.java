/*
 * Holds the player screen's repository and a Boolean LiveData that starts at false, and answers
 * whether the user has bought premium by reading the "purchased" flag through FlagReader.
 */
package app.videoplayer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.callbacks.FlagReader;
import app.data.DataRepository;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerViewModel extends ViewModel {
    public final DataRepository repository;
    public MutableLiveData<Boolean> stateFlag;

    public VideoPlayerViewModel(DataRepository dataRepository) {
        Intrinsics.checkNotNullParameter(dataRepository, "repository");
        this.repository = dataRepository;
        this.stateFlag = new MutableLiveData<>(false);
    }

    public final boolean getIsPremium() {
        return FlagReader.readFlag(this.repository, "purchased");
    }
}
