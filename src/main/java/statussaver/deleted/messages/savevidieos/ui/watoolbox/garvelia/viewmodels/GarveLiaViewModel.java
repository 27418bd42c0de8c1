/*
 * View model for WalkAndTalkActivity that wraps a DataRepository. The premium check reads the
 * repository's "purchased" flag through FlagReader on every call, and the two getters return the
 * repository's own internet-state and back-press interstitial LiveData.
 */
package statussaver.deleted.messages.savevidieos.ui.watoolbox.garvelia.viewmodels;

import androidx.annotation.Keep;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.callbacks.FlagReader;

import app.data.DataRepository;

import statussaver.deleted.messages.savevidieos.utils.RemoteAdDetails;

@Keep
public final class GarveLiaViewModel extends ViewModel {
   private final DataRepository dataRepository;

   public GarveLiaViewModel(DataRepository dataRepository) {
      super();
      this.dataRepository = dataRepository;
   }

   public final DataRepository getDataRepository() {
      return this.dataRepository;
   }

   public final boolean getIsPremium() {
      return FlagReader.readFlag(this.dataRepository, "purchased");
   }

   public final MutableLiveData<Boolean> getIsInternet() {
      return this.dataRepository.internetState;
   }

   public final MutableLiveData<RemoteAdDetails> getMainBackPressInterstialValue() {
      return this.dataRepository.wcBackPressInterstitial;
   }
}
