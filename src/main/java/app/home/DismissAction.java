/*
 * A zero-argument function object that does nothing and returns Unit, for callers that need a
 * Kotlin callback but want no action.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op action.
 */
public final class DismissAction extends Lambda implements Function0 {
    
    public static final DismissAction instance = new DismissAction();
    
    public DismissAction() {
        super(0);
    }
    
    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
