package app.util;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

import java.util.Objects;

/**
 * Holds the reflection factory, which is the kotlin-reflect implementation
 * when that can be loaded and a plain fallback otherwise.
 */
public class Reflection {

    public static final ReflectionFactory factory;

    static {
        ReflectionFactory impl = null;
        try {
            // Loaded by name so kotlin-reflect stays optional. Any listed failure leaves impl
            // null.
            impl = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        }
        catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException cause) {
            //Support for kotlin-reflect is not available or incorrect.
        }
        // factory is never null after this point.
        factory = (impl != null) ? impl : new ReflectionFactory();
    }

    public static final KClass[] emptyKClasses = {};

    public static KClass getOrCreateKotlinClass(Class jClass) {
        // A new ClassReference is built on every call, so results are not cached.
        Objects.requireNonNull(factory);
        return new ClassReference(jClass);
    }
}
