/*
 * Runs the same label-driven sequence as SingleArgSuspendLambda on a base built from completion
 * and completionContext: the first h call invokes block with context and this object, the second
 * returns the incoming result, and any further call throws.
 */
package app.coroutines

import app.function.p_2
import app.util.l_2
import va.d_2
import va.f_2
import xa.c_2

class TwoArgSuspendLambda(
    val continuation: d_2<Any?>?, val argument: f_2?,
    completion: d_2<Any?>?, completionContext: f_2?,
    val block: p_2<Any?, Any?, Any?>?,
    val context: Any?
) :
    c_2(completion, completionContext) {
    var label = 0
    override fun h(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                o.b_2.d(result)
                l_2.a(block!!, 2)
                block.e(context, this)
            }

            1 -> {
                label = 2
                o.b_2.d(result)
                result
            }

            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }


}
