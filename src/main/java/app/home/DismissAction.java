package app.home;

/**
 * No-op action.
 */
public final class DismissAction extends db.f_2 implements cb.a_2 {
    
    /**
     * The action holds no state, so one shared instance serves every caller.
     */
    public static final DismissAction instance = new DismissAction();
    
    public DismissAction() {
        super(0);
    }
    
    @Override
    public Object a() {
        return ta.n_2.a;
    }
}
