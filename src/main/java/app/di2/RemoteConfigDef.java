/*
 * Prepares the FirebaseRemoteConfig object of the default FirebaseApp and returns it to the
 * container. It first sets a minimum fetch interval. It then registers one in-app default: a
 * default RemoteAdSettings that Gson serializes to JSON, stored under a single key. Neither the
 * settings call nor the defaults call is awaited, so both finish in the background after invoke
 * has returned the instance.
 */
package app.di2;

import android.util.Log;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.FirebaseApp;

import com.google.gson.Gson;
import app.function.TwoArgFunction;
import app.util.ArityLambda;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigDef extends ArityLambda implements TwoArgFunction {
    public static final RemoteConfigDef INSTANCE = new RemoteConfigDef();

    public RemoteConfigDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        DefinitionParameters it = (DefinitionParameters) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Throws IllegalStateException if the default FirebaseApp has not been initialized.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance(firebaseApp);
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        // Fetch interval of one hour
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Fetches made inside the 3600-second window are served from cached values instead of
        // reaching the backend.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(settings);
        // Default ad settings, stored as JSON under the remote config key
        Map map = Collections.singletonMap("softApp_release_09_july",
                new Gson()
                .toJson(new RemoteAdSettings(), RemoteAdSettings.class));
        Intrinsics.checkNotNullExpressionValue(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        // Remote config defaults need plain values, so the loop converts each entry. Byte arrays
        // become Strings in the platform default charset, and anything else goes through toString.
        // With the single entry here, the JSON string passes through unchanged, leaving one key
        // mapped to the serialized settings.
        HashMap stringDefaults = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object value = entry.getValue();
            boolean isBytes = value instanceof byte[];
            String key = (String) entry.getKey();
            if (isBytes) {
                stringDefaults.put(key, new String((byte[]) value));
                continue;
            }
            stringDefaults.put(key, value.toString());
        }
        // Until a fetched value for this key is activated, reads return this JSON. Changing the
        // default fields of RemoteAdSettings therefore changes what the app sees before a fetch
        // succeeds.
        remoteConfig.setDefaultsAsync(stringDefaults);
        return remoteConfig;
    }
}
