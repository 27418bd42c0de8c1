package app.stickers;

/**
 * Main-screen action that does nothing. Callers share INSTANCE.
 */
public final class NoOpMainAction extends db.f_2 implements cb.a_2 {
    public static final NoOpMainAction INSTANCE = new NoOpMainAction();

    public NoOpMainAction() {
        super( 0 );
    }

    @Override
    public Object a() {
        return ta.n_2.a;
    }
}
