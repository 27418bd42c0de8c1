package app.function;

/**
 * Function of two arguments that returns the result of applying both.
 */
public interface TwoArgFunction<P1, P2, R> {
    R apply2(P1 firstElement, P2 secondElement);
}
