/*
 * Holds a selected Uri and two LiveData lists of DocumentFile entries shared by the home screen.
 * The repository argument is only null-checked and is not kept.
 */
package app.home;

import androidx.lifecycle.MutableLiveData;

import androidx.documentfile.provider.DocumentFile;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.data.DataRepository;

/**
 * Shared ViewModel for home activity holding a selected Uri and two item lists.
 */
public final class HomeSharedViewModel extends ViewModel {
    
    /**
     * Null until other code sets it. StartBusinessAppSyncAction launches its setup only when this
     * is non-null.
     */
    public Uri selectedUri;
    public final MutableLiveData<ArrayList<DocumentFile>> statusItems = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<DocumentFile>> savedItems = new MutableLiveData<>();
    
    public HomeSharedViewModel(DataRepository dataRepos) {
        super();
        Intrinsics.checkNotNullParameter(dataRepos, "dataRepos");
    }
}
