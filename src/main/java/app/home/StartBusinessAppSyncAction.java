/*
 * Gathers HomeActivity's shared ViewModel, data repository and preference store, then launches a
 * MediaIntegrationTask coroutine on the main dispatcher with the package "com.whatsapp.w4b" and
 * the label "WhatsApp Business". Six empty ObjectRef holders and a RouteAfterSetupAction go to the
 * task along with the activity. Nothing is launched below Android 11 (API 30), or while the
 * ViewModel's selectedUri is null.
 */
package app.home;

import kotlin.jvm.internal.Ref;

import androidx.documentfile.provider.DocumentFile;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.os.Build;

import app.ads2.MediaIntegrationTask;
import app.ads2.PreferenceStore;

import app.data.DataRepository;


import statussaver.deleted.messages.savevidieos.ui.dashboard.HomeActivity;

/**
 * Starts the WhatsApp Business folder setup on Android 11 and later once a folder Uri is selected.
 */
public final class StartBusinessAppSyncAction extends Lambda
        implements Function0 {
    
    public final HomeActivity activity;
    
    public StartBusinessAppSyncAction(HomeActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        HomeActivity activity = this.activity;
        HomeSharedViewModel sharedViewModel = activity.getSharedViewModel();
        DataRepository dataRepository = this.activity.getDataRepository();
        PreferenceStore tinyDB = this.activity.getTinyDB();
        // A new route action is made on every invoke, bound to the same activity.
        RouteAfterSetupAction routeAction = new RouteAfterSetupAction(this.activity);
        // These checks run after the getters, so a null from any getter throws here before
        // anything is launched.
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        Intrinsics.checkNotNullParameter(dataRepository, "dataRepository");
        Intrinsics.checkNotNullParameter(tinyDB, "tinyDB");
        // Each holder starts with a null element and is passed to the task. Anything the task
        // stores in it is visible through these same Ref objects.
        Ref.ObjectRef<DocumentFile> rootFolder = new Ref.ObjectRef<>();
        Ref.ObjectRef<DocumentFile> firstSubfolder = new Ref.ObjectRef<>();
        Ref.ObjectRef<DocumentFile> secondSubfolder = new Ref.ObjectRef<>();
        Ref.ObjectRef<DocumentFile> thirdSubfolder = new Ref.ObjectRef<>();
        Ref.ObjectRef<DocumentFile> fourthSubfolder = new Ref.ObjectRef<>();
        Ref.ObjectRef<DocumentFile> targetFolder = new Ref.ObjectRef<>();
        
        if (Build.VERSION.SDK_INT >= 30 && sharedViewModel.selectedUri != null) {
            // A new CoroutineScope on Dispatchers.Main is built for each launch and is not tied to
            // the activity's lifecycle. launch returns at once, so invoke completes before the
            // task runs.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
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
                            null));
        }
        
        return Unit.INSTANCE;
    }
}
