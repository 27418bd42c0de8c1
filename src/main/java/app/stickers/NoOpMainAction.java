/*
 * Single shared instance of a zero-argument Kotlin function that has no effect and always returns
 * Unit.
 */
package app.stickers;

public final class NoOpMainAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final NoOpMainAction INSTANCE = new NoOpMainAction();

    public NoOpMainAction() {
        super( 0 );
    }

    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
