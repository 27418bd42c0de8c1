/*
 * A state machine keyed on label: the first call to h invokes block with context and this object
 * and returns what block returns, the second returns the incoming result, and any later call
 * throws.
 */
package app.coroutines

import app.function.p_2
import app.util.l_2
import va.d_2
import xa.g_2

class SingleArgSuspendLambda(
    val continuation: d_2<Any?>?,
    completion: d_2<Any?>?,
    val block: p_2<Any?, Any?, Any?>?,
    val context: Any?
) : g_2(completion) {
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
