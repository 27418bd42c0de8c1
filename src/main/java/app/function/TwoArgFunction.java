/*
 * Java alias of the Kotlin Function2 type that adds no members of its own.
 */
package app.function;

public interface TwoArgFunction<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
