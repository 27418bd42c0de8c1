/*
 * Enum of three lifetime kinds, Single, Factory and Scoped, with no fields or behavior beyond the
 * constants themselves.
 */
package app.di;

public enum Scope {
    Single,
    Factory,
    Scoped;
    
    private Scope() { }
}
