/*
 * Dispatches process lifecycle events to AppOpenManager. Only ON_START is forwarded, to onStart;
 * any-event dispatch and all other events are ignored.
 */
package statussaver.deleted.messages.savevidieos.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            // AppOpenManager has no any-event handler, so this pass has nothing to call.
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // Bit 1 of the value kept under "onStart" in logger.a marks the call. For example, 0
            // becomes 1 and the call proceeds; a second dispatch sees the bit and returns, so
            // onStart runs at most once per logger.
            if (hasLogger) {
                // Skip the call if onStart was already dispatched for this event
                Integer calledMask = logger.a.get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
            return;
        }
    }
}
