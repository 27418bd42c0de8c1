/*
 * A zero-argument function object that does nothing and returns Unit. A shared instance is kept in
 * instance, though the public constructor can make others.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op action.
 */
public final class NoOpAction extends Lambda implements Function0 {
    
    public static final NoOpAction instance = new NoOpAction();
    
    public NoOpAction() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
