/*
 * Constructs a DataRepository from six collaborators, each looked up by class in the Scope passed
 * to invoke, with no qualifier and no parameters. INSTANCE is stateless, and the constructor
 * passes 2 to ArityLambda to match the two arguments of invoke.
 */
package app.di2;

import android.content.Context;

import app.function.TwoArgFunction;
import app.braletor.StickerCache;
import app.util.ArityLambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import app.logging.AppLogger;
import app.data.DataRepository;
import app.ads2.PreferenceStore;
import app.messages.MessageDao;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class AppServicesDef extends ArityLambda implements TwoArgFunction {
    public static final AppServicesDef INSTANCE = new AppServicesDef();

    public AppServicesDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        // A null argument raises a NullPointerException naming that parameter before any lookup
        // happens.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups run left to right in constructor-argument order. If any of the six types has no
        // definition in the Scope, the lookup throws and no DataRepository is made. Each
        // collaborator lives as long as its own definition keeps it.
        return new DataRepository((PreferenceStore) single.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null), (MessageDao) single.get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null), (FirebaseRemoteConfig) single.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null), (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AppLogger) single.get(Reflection.getOrCreateKotlinClass(AppLogger.class), null, null), (StickerCache) single.get(Reflection.getOrCreateKotlinClass(StickerCache.class), null, null));
    }
}
