/*
 * Applies, and later undoes, the thread changes of every ThreadContextElement in a coroutine
 * context. ElementCounter's fold sorts the context into three cases. updateThreadContext then
 * returns emptyMarker when there are none, the single element's own state when there is one, or a
 * ThreadState holding one state per element when there are several. restoreThreadContext must get
 * that returned value and the same context, and it branches on the value the same three ways.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import marker.NamedMarker

/**
 * Calls updateThreadContext on every [ThreadContextElement] of [context] and returns
 * the state to hand to [restoreThreadContext]. A null [oldState] makes it count the elements first.
 */
public fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as an already computed count or single element, so the counting
    // fold is skipped.
    val state = oldState ?: countAll(context)

    return when {
        state == 0 -> {
            emptyMarker
        }
        state is Int -> {
            val threadState = ThreadState(context, state)
            // ElementInitializer stores each element's update result at values[index] and then
            // advances index, so three elements fill slots 0, 1 and 2 in fold order.
            context.fold(threadState, ElementInitializer)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            state as ThreadContextElement<Any?>
            // Here state is the only ThreadContextElement, and its result is returned unwrapped,
            // which is why restore takes its else branch for it.
            state.updateThreadContext(context)
        }
    }
}

/**
 * Restores the state returned by [updateThreadContext].
 */
public fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === emptyMarker -> return
        oldState is ThreadState -> {
            // Index is reset because update left it at the element count; the restoring fold then
            // reads the slots in the same order they were written.
            oldState.index = 0
            context.fold(oldState, ElementRestorer)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val updateState = context.fold(null, ElementFinder) as ThreadContextElement<Any?>
            return updateState.restoreThreadContext(context, oldState)
        }
    }
}

@JvmField
val emptyMarker = NamedMarker("ZERO")

private fun countAll(context: CoroutineContext): Any? {
    return context.fold(0, ElementCounter)
}

// Yields 0 for no element, the element itself for a single one, else the number of elements
private object ElementCounter : (Any?, CoroutineContext.Element) -> Any?
{
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        if (element !is ThreadContextElement<*>) return acc
        // The first element sees acc 0, so count is 0 and the element itself is returned. The
        // second sees a non-Int, so count is 1 and it returns 2. A third returns 3.
        val count = acc as? Int ?: 1
        return if (count == 0) element else count + 1
    }
}

private object ElementFinder : (Any?, CoroutineContext.Element) -> Any?
{
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        val found: ThreadContextElement<Any?>? = acc as ThreadContextElement<Any?>?
        if (found != null) return found
        if (element is ThreadContextElement<*>) return element
        return null
    }
}

private object ElementRestorer : (Any?, CoroutineContext.Element) -> Any?
{
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        acc as ThreadState
        if (element is ThreadContextElement<*>) {
            val state = acc.values[acc.index++]
            @Suppress("UNCHECKED_CAST")
            element as ThreadContextElement<Any?>
            element.restoreThreadContext(acc.context, state)
        }
        return acc
    }
}

private object ElementInitializer : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? {
        acc as ThreadState
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            element as ThreadContextElement<Any?>
            val updateState = element.updateThreadContext(acc.context)
            acc.values[acc.index++] = updateState
        }
        return acc
    }
}
