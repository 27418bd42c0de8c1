/*
 * Shared stateless function object that does nothing and returns Unit, for use wherever a
 * zero-argument callback is required.
 */
package app.stickers;

public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super( 0 );
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }

}
