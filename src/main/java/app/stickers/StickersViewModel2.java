/*
 * Holds the stickers screens' state across configuration changes. That state is a Boolean flag
 * starting at false, a search query starting at "", and category, pack and filtered-pack lists
 * that begin empty and can be replaced by callers.
 */
package app.stickers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import statussaver.deleted.messages.savevidieos.models.stickers.StickerCategoryModel;
import statussaver.deleted.messages.savevidieos.models.stickers.StickersPacksListItem;

import app.data.DataRepository;

public final class StickersViewModel2 extends ViewModel {

      public final MutableLiveData<Boolean> isLoading;
      public final MutableLiveData<String> searchQuery;
      public final DataRepository dataRepository;
    /** dataRepository under the name the screens and dispatchers use. */
    public final DataRepository repository;
    /** isLoading (the search bar is open) under the names the click handlers and dispatchers use. */
    public final MutableLiveData<Boolean> searchVisible;
    public final MutableLiveData<Boolean> isSearchOpen;
    public final MutableLiveData<Boolean> liveData;
    public final MutableLiveData<Boolean> premium;
    /**
     * Not final, because StickersDataListener assigns the category list from the database
     * directly.
     */
    public   ArrayList<StickerCategoryModel> categories;
    public   ArrayList<StickersPacksListItem> packs;
    public   ArrayList<StickersPacksListItem> filteredPacks;

    public StickersViewModel2 ( DataRepository dataRepositoryParam) {
        super();
        this.dataRepository = dataRepositoryParam;
        // isLoading, searchVisible, isSearchOpen, liveData and premium all point at this single
        // LiveData starting at false. Setting any one of them changes them all and notifies every
        // observer of each.
        MutableLiveData<Boolean> loadingData = new MutableLiveData(false);
        this.isLoading = loadingData;
        this.searchVisible = loadingData;
        this.isSearchOpen = loadingData;
        this.liveData = loadingData;
        this.premium = loadingData;
        this.repository = dataRepositoryParam;
        MutableLiveData<String> searchQueryData = new MutableLiveData<>("");
        this.searchQuery = searchQueryData;
        this.categories = new ArrayList();
        this.packs = new ArrayList();
        this.filteredPacks = new ArrayList();
    }



}
