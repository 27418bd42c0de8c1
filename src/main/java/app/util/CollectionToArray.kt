/*
 * Copies a collection into an array by walking its iterator rather than trusting size alone. A
 * shorter walk trims the array, and a longer one grows it by about half each time it fills. One
 * variant returns an Array<Any?>; the other fills the caller's array when it is large enough, or
 * else a new array of the same element type.
 */
package app.util

val EMPTY_ARRAY: Array<Any?> = emptyArray()

fun Collection<*>.toArray(): Array<Any?> {
    val size = size

    if (size == 0) return EMPTY_ARRAY

    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any>(size)
    var index = 0

    while (true) {
        val value = iterator.next()
        result[index++] = value

        if (index >= result.size) {
            if (!iterator.hasNext()) return result

            // ushr binds looser than the arithmetic, so this is (index * 3 + 1) ushr 1, about 1.5
            // times index: index 10 gives 31 ushr 1 = 15.
            var newSize = index * 3 + 1 ushr 1

            // A result not above index means index * 3 overflowed. The size is then capped at
            // Int.MAX_VALUE - 2, and OutOfMemoryError is thrown once that cap has already been
            // reached.
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return result.copyOf(index)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<T>.toArray(array: Array<T>): Array<T> {
    val size = size

    if (size == 0) {
        // A null in the first slot marks that no elements were written.
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }

    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }

    var result = if (size <= array.size) {
        array
    } else {
        // Created by reflection so that the new array keeps the runtime element type of the one
        // passed in.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType!!, size) as Array<T>
    }

    var index = 0

    while (true) {
        val value = iterator.next()
        result[index++] = value

        if (index >= result.size) {
            if (!iterator.hasNext()) return result

            var newSize = index * 3 + 1 ushr 1

            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize) as Array<T>
        } else if (!iterator.hasNext()) {
            // The caller's array had room, so the slot after the last element is set to null to
            // mark the end.
            if (result === array) {
                array[index] = null as T
                return array
            }
            return result.copyOf(index) as Array<T>
        }
    }
}
