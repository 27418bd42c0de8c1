package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.util.f_2;
import app.util.j_2;

import app.koin.e_2;

import app.util2.b_2;

import app.ads2.NetworkUtils;

import ta.d_2;

import zc.DataRepository;

/**
 * Mirrors network availability from each broadcast into the repository's internetStatus; the
 * repository is looked up lazily, on first getRepo(), not at construction.
 */
public final class NetworkReceiver extends BroadcastReceiver implements e_2 {
    public final d_2 repoLazy;

    public NetworkReceiver() {
        oc.a_2 rootScope = g().b;
        this.repoLazy = b_2.b(new RepoProvider(rootScope, null, null));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        m8.a_2.d(context);
        boolean isInternet = NetworkUtils.isNetworkAvailable(context);
        if (isInternet) {
            Log.e("getIsInternet", "isNetworkAvailable true");
            getRepo().internetStatus.i(true);
            DataRepository repo = getRepo();
            // The flag flips on every broadcast that finds the network up, so it tracks how many
            // such broadcasts arrived (odd or even), not connectivity; internetStatus holds the
            // real state.
            Boolean dNetwork = getRepo().getBoolean("is_internet");
            m8.a_2.d(dNetwork);
            // Toggle the stored "is_internet" flag
            repo.putBoolean("is_internet", !dNetwork);
        } else {
            Log.e("getIsInternet", "isNetworkAvailable false");
            // The offline path leaves "is_internet" untouched.
            getRepo().internetStatus.i(false);
        }
    }

    public final DataRepository getRepo() {
        return (DataRepository) this.repoLazy.getValue();
    }

    public static final class RepoProvider extends f_2 implements cb.a_2 {
        public final oc.a_2 scope;

        public RepoProvider(oc.a_2 scope, nc.a_2 params, cb.a_2 block) {
            super(0);
            this.scope = scope;
        }

        @Override
        public final Object a() {
            // Only the captured scope is used; the params and block passed to the constructor are
            // ignored.
            return this.scope.b(j_2.a(DataRepository.class), null, null);
        }
    }

    @Override
    public fc.a_2 g() {
        return e_2.a_2.a();
    }
}
