/*
 * Sends Timber log calls to Firebase Analytics as events. The analytics instance comes from Koin's
 * root scope through FirebaseAnalyticsProvider, wrapped in a lazy value, so the first log call
 * does the lookup. Each tagged message becomes one event named by its tag, carrying the message as
 * a string parameter under that same tag.
 */
package app.ads2;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.KoinComponent;
import org.koin.core.scope.Scope;
import timber.log.Timber;

/**
 * [Timber.Tree] that delegates tree messages to Firebase Analytics.
 */
public final class FirebaseTimberTree extends Timber.Tree implements KoinComponent {
    public final Lazy firebaseAnalytics;

    public FirebaseTimberTree() {
        Scope rootScope = KoinComponent.DefaultImpls.getKoin(this).get_scopeRegistry().getRootScope();
        // Only the root scope is captured here, and resolving the analytics object waits until the
        // first getValue.
        firebaseAnalytics = LazyKt.lazy(new FirebaseAnalyticsProvider(rootScope, null, null));
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");

        FirebaseAnalytics firebaseAnalytic = (FirebaseAnalytics) firebaseAnalytics.getValue();
        Intrinsics.checkNotNullParameter(firebaseAnalytic, "firebaseAnalytics");
        try {
            // Untagged messages are dropped, and priority and throwable are never sent. For
            // example, tag "Login" with message "ok" logs event "Login" with parameter Login="ok".
            if (tag != null) {
                Bundle b = new Bundle();
                b.putString(tag, message);
                firebaseAnalytic.logEvent(tag, b);
            }
        } catch (Exception e) {
            // Analytics failures are printed rather than rethrown, so logging never breaks the
            // caller.
            e.printStackTrace();
        }
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
