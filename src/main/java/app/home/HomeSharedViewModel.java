package app.home;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import data.DataRepository;

/**
 * Shared ViewModel for home activity holding a selected Uri and two item lists.
 */
public final class HomeSharedViewModel extends ViewModel {
    
    /**
     * This stays null until assigned, and StartBusinessAppSyncAction does nothing while it is
     * null.
     */
    public Uri selectedUri;
    public final androidx.lifecycle.r_2<ArrayList<t0.a_2>> statusItems = new androidx.lifecycle.r_2<>();
    public final androidx.lifecycle.r_2<ArrayList<t0.a_2>> savedItems = new androidx.lifecycle.r_2<>();
    
    public HomeSharedViewModel(DataRepository dataRepos) {
        super();
        m8.a_2.g(dataRepos, "dataRepos");
    }
}
