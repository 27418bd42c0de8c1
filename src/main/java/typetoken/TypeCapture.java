/*
 * Captures a generic type, either from an anonymous subclass's type argument or from a given Type,
 * and keeps its canonical form, raw class and hash. Equality compares canonical types through
 * TypeUtil, and hashCode returns the hash computed at construction.
 */
package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import types.TypeUtil;

public class TypeCapture<T>{

    public final Type type;
    public final Class<? super T> rawType;
    public final int hash;

    public TypeCapture() {
        Type superClass = getClass().getGenericSuperclass();
        // A direct instance, or a subclass that gives no type argument, has a plain Class
        // superclass and is rejected here.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = TypeUtil.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) TypeUtil.getRawType(this.type);
        hash = this.type.hashCode();
    }

    public TypeCapture(Type type) {
        Objects.requireNonNull(type);
        this.type = TypeUtil.canonicalize(type);
        this.rawType = (Class<? super T>) TypeUtil.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public final boolean equals(Object o) {
        return (o instanceof TypeCapture) && TypeUtil.typesEqual(this.type, ((TypeCapture<?>) o).type);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return TypeUtil.typeToString(this.type);
    }
}
