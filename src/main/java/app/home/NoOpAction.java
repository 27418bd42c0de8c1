package app.home;

/**
 * No-op action.
 */
public final class NoOpAction extends db.f_2 implements cb.a_2 {
    
    /**
     * The action holds no state, so this one shared instance serves every caller. It is a
     * different object from DismissAction.instance.
     */
    public static final NoOpAction instance = new NoOpAction();
    
    public NoOpAction() {
        super(0);
    }
    
    @Override
    public Object a() {
        return ta.n_2.a;
    }
}
