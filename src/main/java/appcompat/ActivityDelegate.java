/*
 * Abstract per-activity delegate. Subclasses supply view lookup, the action bar, menu inflation,
 * content-view setup, theming and lifecycle callbacks. DelegateInitializer calls
 * installViewFactory before onCreate. A static registry holds weak references to delegates and is
 * guarded by delegateLock. Night mode and base-context handling have overridable defaults.
 */
package appcompat;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import s.c_2;

public abstract class ActivityDelegate {
    /**
     * Weak references keep this registry from holding delegates alive. Code that walks or changes
     * it should hold delegateLock, as removeActiveDelegate does.
     */
    public static final c_2<WeakReference<ActivityDelegate>> activeDelegates = new c_2<>(0);
    public static final Object delegateLock = new Object();

    public abstract <T extends View> T findViewById(int i);

    public abstract ActionBar getSupportActionBar();

    public abstract MenuInflater getMenuInflater();

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public int getLocalNightMode() {
        // Returns the fixed value -100 unless a subclass overrides it.
        return -100;
    }

    /**
     * By default the context is returned unchanged.
     */
    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void invalidateOptionsMenu();

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract boolean requestFeature(int i);

    public abstract void setTitle(CharSequence charSequence);

    /**
     * Removes every entry for the given delegate and also prunes entries whose referent has been
     * collected. Passing null removes only the cleared entries.
     */
    public static void removeActiveDelegate(ActivityDelegate activityDelegate) {
        synchronized (delegateLock) {
            Iterator<WeakReference<ActivityDelegate>> it = activeDelegates.iterator();
            while (it.hasNext()) {
                ActivityDelegate currentDelegate = it.next().get();
                if (currentDelegate == activityDelegate || currentDelegate == null) {
                    it.remove();
                }
            }
        }
    }

    public abstract void installViewFactory();

    /**
     * No-op by default.
     */
    public void setLocalNightMode(int i) {
    }

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onPostCreate(Bundle bundle);

    public abstract void onPostResume();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setContentView(View view);

    public abstract void setTheme(int i);
}
