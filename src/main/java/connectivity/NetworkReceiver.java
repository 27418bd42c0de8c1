/*
 * On each received broadcast, checks whether a network is available and writes the result into the
 * repository's internetStatus. When a network is available, it also flips the stored "is_internet"
 * boolean. The repository is fetched lazily from Koin's root scope, so the constructor only
 * captures that scope.
 */
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import org.koin.core.KoinComponent;


import app.ads2.NetworkUtils;


import app.data.DataRepository;

public final class NetworkReceiver extends BroadcastReceiver implements KoinComponent {
    /**
     * The first getRepo call resolves DataRepository, and later calls reuse that same instance.
     */
    public final Lazy repoLazy;

    public NetworkReceiver() {
        Scope rootScope = getKoin().get_scopeRegistry().getRootScope();
        // RepoProvider keeps only the scope and ignores the two null arguments.
        this.repoLazy = LazyKt.lazy(new RepoProvider(rootScope, null, null));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context throws here, before the network check.
        Intrinsics.checkNotNull(context);
        boolean isInternet = NetworkUtils.isNetworkAvailable(context);
        if (isInternet) {
            Log.e("getIsInternet", "isNetworkAvailable true");
            getRepo().internetStatus.setValue(true);
            DataRepository repo = getRepo();
            Boolean dNetwork = getRepo().getBoolean("is_internet");
            // A missing stored value comes back as null and throws here, so the flag is not
            // written.
            Intrinsics.checkNotNull(dNetwork);
            // Toggle the stored "is_internet" flag
            repo.putBoolean("is_internet", !dNetwork);
        } else {
            Log.e("getIsInternet", "isNetworkAvailable false");
            // When offline, only internetStatus changes and the stored flag is left alone.
            getRepo().internetStatus.setValue(false);
        }
    }

    public final DataRepository getRepo() {
        return (DataRepository) this.repoLazy.getValue();
    }

    public static final class RepoProvider extends Lambda implements Function0 {
        public final Scope scope;

        public RepoProvider(Scope scope, Qualifier params, Function0 block) {
            super(0);
            this.scope = scope;
        }

        @Override
        public final Object invoke() {
            // Resolves DataRepository from the captured scope with no qualifier or parameters.
            return this.scope.get(DataRepository.class, null, null);
        }
    }

    @Override
    public Koin getKoin() {
        // Uses Koin's global instance, so startKoin must have run before this receiver is
        // constructed.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
