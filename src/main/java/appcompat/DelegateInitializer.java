/*
 * When a is called, fetches the activity's delegate, installs its view factory, and then calls its
 * onCreate with the bundle that activity.r.b returns for the key "androidx:appcompat".
 */
package appcompat;

import android.content.Context;

import b.b_2;

public class DelegateInitializer implements b_2 {
    public final BaseActivity activity;

    public DelegateInitializer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void a(Context context) {
        ActivityDelegate delegate = this.activity.getDelegate();
        delegate.installViewFactory();
        delegate.onCreate(this.activity.r.b.a("androidx:appcompat"));
    }
}
