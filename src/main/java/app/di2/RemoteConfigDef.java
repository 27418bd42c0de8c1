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

import app.json.JsonMapper;
import app.callbacks.TaskResultMapper;
import app.function.TwoArgFunction;
import app.util.ArityLambda;
import app.tasks.TaskUtils;
import app.runtime.Intrinsics;
import app.params.ViewModelParams;
import app.scope.Scope;
import statussaver.deleted.messages.savevidieos.utils.RemoteAdSettings;
import app.remoteconfig.RemoteConfig;
import app.remoteconfig.RemoteConfigFactory;
import app.remoteconfig.RemoteConfigSettings;
import app.remoteconfig.RemoteConfigUpdateCallback;
import app.config.ConfigValues;

/**
 * Sets up the default remote config instance: it applies the fetch interval, then installs JSON
 * ad-setting defaults before the instance is returned.
 */
public final class RemoteConfigDef extends ArityLambda implements TwoArgFunction {
    public static final RemoteConfigDef INSTANCE = new RemoteConfigDef();

    public RemoteConfigDef() {
        super(2);
    }

    @Override // app.function.TwoArgFunction
    public Object invoke(Object p1, Object p2) {
        Scope single = (Scope) p1;
        ViewModelParams it = (ViewModelParams) p2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // Checked before the component runtime is used.
        firebaseApp.checkNotDeleted();
        RemoteConfig remoteConfig = firebaseApp.componentRuntime.get(RemoteConfigFactory.class).getDefault();
        // Asserts the instance is non-null before settings are applied.
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        // Fetch interval of one hour
        RemoteConfigSettings.Builder settingsBuilder = new RemoteConfigSettings.Builder();
        settingsBuilder.minimumFetchIntervalInSeconds = 3600L;
        RemoteConfigSettings settings = new RemoteConfigSettings(settingsBuilder, null);
        // The settings update runs on the config's executor; its result is not awaited, so the
        // instance can be returned before it takes effect.
        TaskUtils.call(remoteConfig.executor, new RemoteConfigUpdateCallback(remoteConfig, settings));
        // Default ad settings, stored as JSON under the remote config key
        Map map = Collections.singletonMap("softApp_release_09_july",
                new JsonMapper()
                .toJson(new RemoteAdSettings(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, 131071, null), RemoteAdSettings.class));
        // The map holds exactly one entry and cannot be changed.
        Intrinsics.checkNotNullExpressionValue(map, "java.util.Collections.si\u2026(pair.first, pair.second)");
        HashMap stringDefaults = new HashMap<>();
        // Copies every value into a string map: byte arrays are turned into strings with the
        // platform default charset, and anything else goes through toString.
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
        ConfigValues configValues;
        try {
            Date fetchTime = ConfigValues.DEFAULTS_FETCH_TIME;
            new JSONObject();
            Date defaultsFetchTime = ConfigValues.DEFAULTS_FETCH_TIME;
            JSONArray jsonArray = new JSONArray();
            JSONObject emptyJson = new JSONObject();
            // The string defaults form the first JSON object, paired with the shared defaults
            // fetch time and an empty array and object.
            JSONObject defaultsJson = new JSONObject(stringDefaults);
            configValues = new ConfigValues(defaultsJson, defaultsFetchTime, jsonArray, emptyJson);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            TaskUtils.forResult(null);
            return remoteConfig;
        }
        // Storing the defaults is asynchronous and not awaited, so a read made right after may not
        // see them yet.
        remoteConfig.defaultsCache.put(configValues).onSuccessTask(TaskResultMapper.INSTANCE);
        return remoteConfig;
    }
}
