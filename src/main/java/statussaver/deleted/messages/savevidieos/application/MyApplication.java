package statussaver.deleted.messages.savevidieos.application;

import android.app.Application;
import android.content.Context;

import app.function.l_2;

import app.util.f_2;
import app.util.j_2;

import app.koin.d_2;

import app.ads2.FirebaseTimberTree;

import i2.i_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kc.b_2;

import statussaver.deleted.messages.savevidieos.utils.AppOpenManager;

import ta.n_2;

import ua.e_2;

import app.di2.AppModule;

import z4.m_2;

public final class MyApplication extends Application {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Koin start-up declaration: registers the Android context and loads the app modules
        final class AppDeclaration extends f_2 implements l_2 {
            @Override
            public Object b(Object p0) {
                d_2 koin = (d_2) p0;
                m8.a_2.g(koin, "$this$startKoin");
                MyApplication application = MyApplication.this;
                m8.a_2.h(koin, "$this$androidContext");
                m8.a_2.h(application, "androidContext");
                if (d_2.b.c(b_2.INFO)) {
                    d_2.b.b("[init] declare Android Context");
                }
                // The application is registered as a single Context definition, then below as a
                // single Application definition, so both types resolve to the same object.
                m_2 instanceRegistry = koin.a.b.a;
                dc.a_2 instance = new dc.a_2(application);
                hc.b_2 scope = hc.b_2.Single;
                hc.a_2 definition = new hc.a_2(null, null, j_2.a(Context.class));
                definition.b(instance);
                definition.c(scope);
                instanceRegistry.h(definition);
                m_2 instanceRegistry2 = koin.a.b.a;
                dc.b_2 instance2 = new dc.b_2(application);
                hc.a_2 definition2 = new hc.a_2(null, null, j_2.a(Application.class));
                definition2.b(instance2);
                definition2.c(scope);
                instanceRegistry2.h(definition2);

                List modules = androidx.lifecycle.c_2.f(AppModule.appModule);
                m8.a_2.h(modules, "modules");
                // At INFO level timing and a definition count are logged; below that,
                // koin.a(modules) is called without logging.
                if (d_2.b.c(b_2.INFO)) {
                    double time = d.a_2.d(new fc.c_2(koin, modules));
                    int size = ((HashSet) koin.a.b.a.p).size();
                    Iterable values = ((ConcurrentHashMap) koin.a.a.p_3).values();
                    m8.a_2.c(values, "definitions.values");
                    List sizes = new ArrayList(e_2.B(values, 10));
                    for (oc.b_2 beanDefinition : (Iterable<oc.b_2>) values) {
                        sizes.add(beanDefinition.a.size());
                    }
                    m8.a_2.g(sizes, "$this$sum");
                    int counter = 0;
                    for (Number s : (List<Number>) sizes) {
                        counter += s.intValue();
                    }
                    // The total is the set size plus each definition's list size, e.g. a set of 3
                    // and lists of 2 and 4 log "total 9 registered definitions".
                    d_2.b.b("total " + (size + counter) + " registered definitions");
                    d_2.b.b("load modules in " + time + " ms");
                } else {
                    koin.a(modules);
                }

                return n_2.a;
            }

            public AppDeclaration() {
                super(1);
            }
        }

        l_2<d_2, n_2> function = new AppDeclaration();
        m8.a_2.h(function, "appDeclaration");

        d_2 koinApplication = new d_2(null);
        fc.a_2 koin = koinApplication.a;
        i_2 registry = koin.a;
        m8.a_2.h(koin, "koin");
        registry.j(koin.b);
        m8.a_2.h(koinApplication, "koinApplication");
        // Only one Koin application may be started per process; a second start throws before the
        // global is replaced.
        if (gc.a_2.a != null) {
            throw new ic.d_2("A Koin Application has already been started");
        }
        // Set before the declaration runs, so if the declaration throws, this application stays
        // registered and a later start still throws.
        gc.a_2.a = koinApplication;
        function.b(koinApplication);
        // At DEBUG level start-up is timed and logged; otherwise it runs untimed.
        if (d_2.b.c(b_2.DEBUG)) {
            double time = d.a_2.d(new fc.b_2(koinApplication));
            d_2.b.a("instances started in " + time + " ms");
        } else {
            koinApplication.a.a();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase is initialised before the Firebase-backed tree is planted and before
        // AppOpenManager is created.
        com.google.firebase.a_2.e(this);

        FirebaseTimberTree tree = new FirebaseTimberTree();
        if (tree == ie.a_2.c) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        // The array is rebuilt from the list inside the same lock, so each plant publishes a full
        // copy that includes the new tree.
        synchronized (ie.a_2.a) {
            ie.a_2.a.add(tree);
            ie.a_2.b = (ie.a_2.b_2[]) ie.a_2.a.toArray(new ie.a_2.b_2[ie.a_2.a.size()]);
        }

        // The instance is not kept here; any effect comes from its constructor.
        new AppOpenManager(this);
    }
}
