/*
 * Keeps status screen settings in PreferenceStore. Premium status is read from the "purchased"
 * key, and the selected account is read and written under "status_accounts", with alias accessors
 * for callers that use other names.
 */
package app.statusactions;

import androidx.lifecycle.ViewModel;

import app.ads2.PreferenceStore;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

import app.data.DataRepository;

public final class StatusViewModel extends ViewModel {
    public CompletableJob scope;
    public final DataRepository dataRepos;
    public final PreferenceStore tinyDB;

    public StatusViewModel(PreferenceStore tinyDB, DataRepository dataRepos) {
        super();
        this.tinyDB = tinyDB;
        this.dataRepos = dataRepos;
        // A job with no parent, created together with the view model.
        scope = JobKt.Job(null);
    }


    public final boolean getIsPremium() {
        // Returns false until a purchase flag has been saved.
        return this.tinyDB.preferences.getBoolean("purchased", false);
    }

    public final int getStatusAccounts() {
        // Defaults to account 0 when nothing has been saved yet.
        return this.tinyDB.preferences.getInt("status_accounts", 0);
    }

    public final void setStatusAccounts(int accounts) {
        this.tinyDB.saveInt("status_accounts", accounts);
    }


    // The names StatusActivity and its account popup use for the same state.
    public final DataRepository getRepository() {
        return this.dataRepos;
    }

    public final PreferenceStore getPrefs() {
        return this.tinyDB;
    }

    public final int getSelectedAccount() {
        return getStatusAccounts();
    }

    public final void setSelectedAccount(int account) {
        setStatusAccounts(account);
    }
}
