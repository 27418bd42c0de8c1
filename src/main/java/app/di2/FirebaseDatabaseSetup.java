package app.di2;

public final class FirebaseDatabaseSetup extends db.f_2 implements cb.p_2 {
    public static final FirebaseDatabaseSetup INSTANCE = new FirebaseDatabaseSetup();

    public FirebaseDatabaseSetup() {
        super(2);
    }

    @Override
    public Object e(Object scope, Object params) {
        oc.a_2 scope2 = (oc.a_2) scope;
        mc.a_2 viewModelParams = (mc.a_2) params;
        m8.a_2.g(scope2, "$this$single");
        m8.a_2.g(viewModelParams, "it");
        q8.f_2 firebaseDatabase = q8.f_2.b();
        // Turns on disk persistence; only allowed before the instance is first used
        synchronized (firebaseDatabase) {
            if (firebaseDatabase.c != null) {
                throw new q8.b_2("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
            }
            v8.d_2 config = firebaseDatabase.b;
            // Both locks are held so the checks and the write see one consistent state.
            synchronized (config) {
                if (config.j) {
                    throw new q8.b_2("Modifications to DatabaseConfig objects must occur before they are in use");
                }
                config.h = true;
            }
        }
        return q8.f_2.b();
    }
}
