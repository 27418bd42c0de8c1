package statussaver.deleted.messages.savevidieos.ui.watoolbox.directmessage.viewmodels;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.r_2;

import app.callbacks.FlagReader;

import data.DataRepository;

import m8.a_2;

import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

/**
 * Exposes repository values to the direct-message screen; the repository reference is its only
 * state.
 */
@Keep
public final class DirectMessageViewModel extends ViewModel {
    private final DataRepository dataRepository;

    public final r_2<RemoteAdDetails> getMainBackPressInterstialValue() {
        return dataRepository.mainBackPressInterstitial;
    }

    public final r_2<Boolean> getIsInternet() {
        return dataRepository.isInternet;
    }

    public DirectMessageViewModel(DataRepository dataRepository) {
        a_2.g(dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }

    /**
     * Premium status is read from the "purchased" flag on every call, so no cached copy is kept
     * here.
     */
    public final boolean getIsPremium() {
        return FlagReader.readFlag(dataRepository, "purchased");
    }
    public final DataRepository getDataRepository() {
        return this.dataRepository;
    }
}
