package statussaver.deleted.messages.savevidieos.application;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.KoinApplication;

import app.ads2.FirebaseTimberTree;

import org.koin.android.ext.koin.KoinExtKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.koin.core.context.ContextFunctionsKt;

import statussaver.deleted.messages.savevidieos.utils.AppOpenManager;

import kotlin.Unit;

import org.koin.core.context.GlobalContext;

import app.di2.AppModule;

import timber.log.Timber;

import com.google.firebase.FirebaseApp;

public final class MyApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Koin start-up declaration: registers the Android context and loads the app modules
        final class AppDeclaration extends Lambda implements Function1 {
            @Override
            public Object invoke(Object p0) {
                KoinApplication koin = (KoinApplication) p0;
                Intrinsics.checkNotNullParameter(koin, "$this$startKoin");
                MyApplication application = MyApplication.this;
                // The application is registered as a single Context definition, then below as a
                // single Application definition, so both types resolve to the same object.
                KoinExtKt.androidContext(koin, application);

                koin.modules(AppModule.appModule);

                return Unit.INSTANCE;
            }

            public AppDeclaration() {
                super(1);
            }
        }

        Function1<KoinApplication, Unit> function = new AppDeclaration();
        // Only one Koin application may be started per process; a second start throws before the
        // global is replaced.
        ContextFunctionsKt.startKoin(new GlobalContext(), function);

    }

    /**
     * Called when the emulated process ends (Robolectric ends each test with it; a phone never
     * calls it), so the next start finds no Koin application and no planted tree still running.
     */
    @Override
    public void onTerminate() {
        ContextFunctionsKt.stopKoin();
        Timber.uprootAll();
        super.onTerminate();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised before the Firebase-backed tree is planted and before
        // AppOpenManager is created.
        FirebaseApp.initializeApp(this);

        FirebaseTimberTree tree = new FirebaseTimberTree();
        Timber.plant(tree);

        // The instance is not kept here; any effect comes from its constructor.
        new AppOpenManager(this);
    }
}
