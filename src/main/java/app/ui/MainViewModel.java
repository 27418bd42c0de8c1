/*
 * View model that needs a PreferenceStore and a DataRepository, and rejects null for either. It
 * reads and writes two boolean preferences through the store.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import app.data.DataRepository;
import kotlin.jvm.internal.Intrinsics;
import app.ads2.PreferenceStore;

public final class MainViewModel extends ViewModel {
    public final PreferenceStore tinyDB;
    public final DataRepository dataRepo;

    public MainViewModel(PreferenceStore tinyDB, DataRepository dataRepo) {
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        Intrinsics.checkNotNullParameter(dataRepo, "dataRepo");
        this.tinyDB = tinyDB;
        this.dataRepo = dataRepo;
    }

    public final boolean getIsPremium() {
        // Reads the "purchased" key straight from the store's preferences; if the key is missing,
        // the user counts as not premium.
        return this.tinyDB.preferences.getBoolean("purchased", false);
    }

    public final void setManageAccount(boolean manageAccount) {
        // Stores the flag under "manage_account"; the default branch of ActivityClickListener sets
        // it to true.
        this.tinyDB.saveBoolean("manage_account", manageAccount);
    }
}
