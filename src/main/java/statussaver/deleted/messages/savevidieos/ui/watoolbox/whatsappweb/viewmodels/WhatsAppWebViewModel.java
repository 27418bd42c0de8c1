/*
 * Gives a screen access to the app's shared DataRepository. Premium status is read from the
 * "purchased" flag through FlagReader. Connectivity and the back-press interstitial details come
 * straight from the repository's LiveData fields.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.whatsappweb.viewmodels;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.data.DataRepository;

import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

import app.callbacks.FlagReader;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class WhatsAppWebViewModel extends ViewModel {

    @org.jetbrains.annotations.NotNull
    private final DataRepository dataRepository;

    public WhatsAppWebViewModel(@org.jetbrains.annotations.NotNull DataRepository dataRepository) {
        super();
        Intrinsics.checkNotNullParameter((Object)dataRepository, "dataRepository");
        this.dataRepository = dataRepository;
    }

    @org.jetbrains.annotations.NotNull
    public final DataRepository getDataRepository() {
        return this.dataRepository;
    }
    public final boolean getIsPremium() {
        // Reads the flag again through FlagReader on every call; this method caches nothing.
        return FlagReader.readFlag(dataRepository, "purchased");
    }

    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<RemoteAdDetails> getMainBackPressInterstialValue() {
        // Returns the repository's own LiveData field, so observers here see every value posted to
        // it from elsewhere.
        return dataRepository.wwBackPressInterstitial;
    }

    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Boolean> getIsInternet() {
        return dataRepository.isInternet;
    }
}
