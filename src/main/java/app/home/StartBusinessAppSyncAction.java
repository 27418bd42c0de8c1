package app.home;

import android.os.Build;

import app.ads2.MediaIntegrationTask;
import app.ads2.PreferenceStore;

import data.DataRepository;

import kb.m0_2;
import kb.z_2;

import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Starts the WhatsApp Business folder setup on Android 11 and later once a folder Uri is selected.
 */
public final class StartBusinessAppSyncAction extends db.f_2 
        implements cb.a_2 {
    
    public final HomeActivity activity;
    
    public StartBusinessAppSyncAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object a() {
        HomeActivity activity = this.activity;
        HomeSharedViewModel sharedViewModel = activity.getSharedViewModel();
        DataRepository dataRepository = this.activity.getDataRepository();
        PreferenceStore tinyDB = this.activity.getTinyDB();
        RouteAfterSetupAction routeAction = new RouteAfterSetupAction(this.activity);
        m8.a_2.g(sharedViewModel, "sharedViewModel");
        m8.a_2.g(dataRepository, "dataRepository");
        m8.a_2.g(tinyDB, "tinyDB");
        // New holders are created on every call, so no folder state carries over from an earlier
        // run.
        db.i_2<t0.a_2> rootFolder = new db.i_2<>();
        db.i_2<t0.a_2> firstSubfolder = new db.i_2<>();
        db.i_2<t0.a_2> secondSubfolder = new db.i_2<>();
        db.i_2<t0.a_2> thirdSubfolder = new db.i_2<>();
        db.i_2<t0.a_2> fourthSubfolder = new db.i_2<>();
        db.i_2<t0.a_2> targetFolder = new db.i_2<>();
        
        // Below API 30, or before a folder Uri is chosen, nothing starts. routeAction then never
        // runs, and WARootPathsDone is not written by this call.
        if (Build.VERSION.SDK_INT >= 30 && sharedViewModel.selectedUri != null) {
            z_2 dispatcher = m0_2.a;
            // Routing and dialog dismissal are handed to the task through routeAction rather than
            // done here. The package name and label passed last select which app's folder is set
            // up.
            d.k_2.c(q.a_2.a(mb.l_2.a), null, 0,
                    new MediaIntegrationTask(
                            tinyDB,
                            rootFolder,
                            targetFolder,
                            dataRepository,
                            firstSubfolder,
                            secondSubfolder,
                            thirdSubfolder,
                            fourthSubfolder,
                            routeAction,
                            activity,
                            sharedViewModel,
                            "com.whatsapp.w4b",
                            "WhatsApp Business",
                            null),
                    3, null);
        }
        
        return ta.n_2.a;
    }
}
