/*
 * Groups helpers that share no state. Some move results between forms: a Result.Failure wrapper,
 * the CompletedExceptionally and CompletedWithCancellation states, and the COROUTINE_SUSPENDED
 * marker. resumeUndispatched runs a block directly on a ScopeCoroutine and completes it in place.
 * The array helpers call a FunctionValue once per present index of an ArrayValue, passing the
 * element, the index as a NumberValue and the array, then either filter or fold the results.
 */
package app.coroutine

import a6.ArrayValue
import a6.ErrorValue
import a6.FunctionValue
import a6.NumberValue
import a6.Value
import android.text.TextUtils
import androidx.lifecycle.c_2
import com.google.android.gms.internal.ads.n_2
import kb.COMPLETING_WAITING_CHILDREN
import kb.CompletedExceptionally
import kb.CompletedWithCancellation
import kb.unboxState
import app.threadcontext.ScopeCoroutine
import ta.Result
import va.Continuation
import app.coroutines.CoroutineSingletons
import x1.ScopeEvent

object CoroutineUtils {
    fun createFailure(exception: Throwable): Any = Result.Failure(exception)

    fun <T> recoverResult(result: Any?, continuation: Continuation<T>): Any? {
        return when (result) {
            is CompletedExceptionally -> createFailure(result.cause)
            else -> result
        }
    }

    fun <T, R> resumeUndispatched(continuation: ScopeCoroutine<T>, receiver: R, block: (R, Continuation<T>) -> Any?): Any? {
        continuation.initParentJob()
        // The block runs on the caller's thread, and an exception it throws is captured as
        // CompletedExceptionally instead of propagating.
        val result = runCatching { block(receiver, continuation) }.getOrElse { CompletedExceptionally(it) }
        return if (result !== CoroutineSingletons.COROUTINE_SUSPENDED) {
            val state = continuation.makeCompletingOnce(result)
            // If the coroutine still waits for children, the caller sees a suspension. An
            // exceptional final state is rethrown; any other state is unboxed and returned.
            if (state === COMPLETING_WAITING_CHILDREN) CoroutineSingletons.COROUTINE_SUSPENDED else {
                if (state is CompletedExceptionally) throw state.cause
                state.unboxState()
            }
        } else {
            CoroutineSingletons.COROUTINE_SUSPENDED
        }
    }

    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    /**
     * A failure becomes CompletedExceptionally and any handler is dropped. A success is wrapped
     * with the handler only when one is given; otherwise it is returned as is.
     */
    fun <T> withCancelHandler(result: Any?, onCancelHandler: ((Throwable) -> Unit)?): Any? {
        val exception = (result as? Result.Failure)?.exception
        return when {
            exception == null && onCancelHandler != null -> CompletedWithCancellation(result, onCancelHandler)
            exception != null -> CompletedExceptionally(exception)
            else -> result
        }
    }

    fun filterArray(
        collection: ArrayValue,
        environment: ScopeEvent,
        filterFn: FunctionValue,
        stop: Boolean?,
        filterValue: Boolean?
    ): ArrayValue {
        val generated = ArrayValue()
        for (index in collection.keys()) {
            if (collection.has(index)) {
                val value = filterFn.call(
                    environment, listOf(
                        collection.get(index),
                        NumberValue(index.toDouble()),
                        collection
                    )
                )
                // A callback value equal to stop ends the walk, and only entries stored at earlier
                // indices are returned. The callback's return value, not the element, is what gets
                // stored at the original index.
                if (value.value() == stop) return generated
                if (filterValue == null || value.value() == filterValue){
                    generated.set(index, value)
                }
            }
        }
        return generated
    }

    fun reduceArray(
        collection: ArrayValue,
        environment: ScopeEvent,
        arguments: List<Value>,
        direction: Boolean
    ): Value {
        c_2.x("reduce", 1, arguments)
        c_2.y("reduce", 2, arguments)

        val callbackValue = environment.resolve(arguments[0])
        if (callbackValue !is FunctionValue) throw IllegalArgumentException("Callback should be a method")

        var accumulator: Value? = null
        // An initial value seeds the fold. Without one, an empty array is rejected and the first
        // visited element becomes the seed.
        if (arguments.size == 2) {
            accumulator = environment.resolve(arguments[1])
            if (accumulator is ErrorValue) throw IllegalArgumentException("Failed to parse initial value")
        } else if (collection.size() == 0) {
            throw IllegalStateException("Empty array with no initial value error")
        }

        val directionCheck = if (direction) 1 else -1
        var startIndex = if (direction) 0 else collection.size() - 1
        val endIndex = if (direction) collection.size() - 1 else 0

        // With size 3 and direction false, start is 2 and end is 0. The seed is element 2 and
        // start moves to 1, so the loop visits 1, then 0.
        if (accumulator == null) {
            accumulator = collection.get(startIndex)
            startIndex += directionCheck
        }

        // The product stays non-negative until start passes end in the walking direction. With an
        // initial value and an empty array going forward, start 0 and end -1 give -1, so no call
        // is made.
        while ((endIndex - startIndex) * directionCheck >= 0) {
            if (collection.has(startIndex)) {
                accumulator = callbackValue.call(
                    environment, listOf(
                        accumulator,
                        collection.get(startIndex),
                        NumberValue(startIndex.toDouble()),
                        collection
                    )
                )
                if (accumulator is ErrorValue) throw IllegalStateException("Reduce operation failed")
            }
            startIndex += directionCheck
        }
        return accumulator!!
    }

    fun addNonEmpty(list: MutableList<String>, binaryNode: n_2) {
        // TextUtils.isEmpty is true for both null and an empty string, so only non-empty values
        // are added.
        val value = binaryNode.m() as String?
        if (!TextUtils.isEmpty(value)) list.add(value!!)
    }
}
