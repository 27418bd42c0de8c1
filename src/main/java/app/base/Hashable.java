/*
 * Interface whose single member redeclares Object's hashCode, so any class already satisfies it.
 */
package app.base;

public interface Hashable<T> {

    @Override
    public abstract int hashCode();
}
