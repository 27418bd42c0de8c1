package app.util;

/**
 * A function object that reports how many parameters it takes.
 */
public interface Arity<R> { int getArity(); }
