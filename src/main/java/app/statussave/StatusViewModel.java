package app.statussave;

import androidx.lifecycle.ViewModel;

import app.ads2.PreferenceStore;

import java.util.ArrayList;

import zc.DataRepository;

/**
 * Only tinyDB is kept; dataRepos is null-checked but not stored.
 */
public final class StatusViewModel extends ViewModel {
    public final PreferenceStore tinyDB;

    public StatusViewModel(PreferenceStore tinyDB, DataRepository dataRepos) {
        super();
        m8.a_2.g(tinyDB, "tinyDB");
        m8.a_2.g(dataRepos, "dataRepos");
        this.tinyDB = tinyDB;
        new ArrayList();
        new ArrayList();
    }
}
