/*
 * The parameter count comes from getArity for Arity objects and from the interface type otherwise;
 * on a mismatch the message names the expected kotlin.jvm.functions type, and the stack trace is
 * trimmed at this class.
 */
package app.util;

import app.function.Function0;
import app.function.StringCallback;
import format.IntStrings;
import runtime.Intrinsics;
import textutil.Strings;

/**
 * Returns the instance unchanged when it is a function taking exactly [arity]
 * parameters; otherwise a ClassCastException is thrown.
 */
public class FunctionTypeChecks {

    public static Object checkFunctionArity(Object obj, int arity) {
        int actualArity;
        if (obj instanceof Arity) {
            actualArity = ((Arity) obj).getArity();
        } else if (obj instanceof Function0) {
            actualArity = 0;
        } else if (obj instanceof StringCallback) {
            actualArity = 1;
        } else {
            // Anything else, null included, counts as two parameters: null with arity 2 is
            // returned, while null with arity 1 throws "null cannot be cast to
            // kotlin.jvm.functions.Function1".
            actualArity = 2;
        }
        if (actualArity != arity) {
            String name = IntStrings.concatInt("kotlin.jvm.functions.Function", arity);
            ClassCastException exception = new ClassCastException(Strings.concat(obj == null ? "null" : obj.getClass().getName(), " cannot be cast to ", name));
            Intrinsics.sanitizeStackTrace(exception, FunctionTypeChecks.class.getName());
            throw exception;
        }
        return obj;
    }
}
