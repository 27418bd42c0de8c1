package app.statussave;

import androidx.lifecycle.ViewModel;

import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.MutableLiveData;

import app.ads2.PreferenceStore;

import java.util.ArrayList;

import app.data.DataRepository;

/**
 * Only tinyDB is kept; dataRepos is null-checked but not stored.
 */
public final class StatusViewModel extends ViewModel {
    public final PreferenceStore tinyDB;

    public StatusViewModel(PreferenceStore tinyDB, DataRepository dataRepos) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataRepos, "dataRepos");
        this.tinyDB = tinyDB;
        new ArrayList();
        new ArrayList();
    }

    /** The image documents of the status folder on Android 11+, as the image tab last read them. */
    public final MutableLiveData<ArrayList<DocumentFile>> statusItems = new MutableLiveData<>();

    /** The preferences under the name the image tab reads them by. */
    public final PreferenceStore getPrefs() {
        return this.tinyDB;
    }
}
