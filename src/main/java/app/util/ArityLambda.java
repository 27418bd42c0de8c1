/*
 * Base for function objects that carry a fixed parameter count, set by the subclass constructor
 * and reported through getArity, which FunctionTypeChecks compares; toString renders the object
 * through the reflection factory.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArityLambda<R> implements Arity<R>, Serializable {
    public final int arity;

    @Override
    public String toString() {
        String rendered = Reflection.factory.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "Reflection.renderLambdaToString(this)");
        return rendered;
    }

    public ArityLambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }
}
