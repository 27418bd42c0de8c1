package app.util;

/**
 * A function object that reports how many parameters it takes.
 */
public interface Arity<R> extends kotlin.jvm.internal.FunctionBase<R> { int getArity(); }
