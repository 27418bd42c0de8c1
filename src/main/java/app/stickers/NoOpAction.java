package app.stickers;

/**
 * Action that does nothing. Callers share INSTANCE.
 */
public final class NoOpAction extends db.f_2 implements cb.a_2 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super( 0 );
    }

    @Override
    public Object a() {
        return ta.n_2.a;
    }

}
