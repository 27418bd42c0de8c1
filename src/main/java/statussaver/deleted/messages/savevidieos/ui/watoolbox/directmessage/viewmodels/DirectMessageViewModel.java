/*
 * Exposes a DataRepository's state to the direct message screen. The back-press interstitial
 * details and the internet flag are the repository's own live data fields, so observers see
 * whatever the repository posts, while premium status is read again from the "purchased" flag on
 * each call.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.viewmodels;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.FlagReader;

import app.data.DataRepository;

import kotlin.jvm.internal.Intrinsics;

import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

@Keep
public final class DirectMessageViewModel extends ViewModel {
    private final DataRepository dataRepository;

    public final MutableLiveData<RemoteAdDetails> getMainBackPressInterstialValue() {
        return dataRepository.dmBackPressInterstitial;
    }

    public final MutableLiveData<Boolean> getIsInternet() {
        return dataRepository.isInternet;
    }

    public DirectMessageViewModel(DataRepository dataRepository) {
        // A null repository fails here at once, so the getters below never meet a null field.
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }

    public final boolean getIsPremium() {
        return FlagReader.readFlag(dataRepository, "purchased");
    }
    public final DataRepository getDataRepository() {
        return this.dataRepository;
    }
}
