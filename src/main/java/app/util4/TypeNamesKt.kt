/*
 * Caches each KClass's Java name in a concurrent map so repeated lookups reuse the stored string.
 */
package app.util4

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

private val fullNameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getFullName(): String =
    fullNameCache[this] ?: this.java.name.also { fullNameCache[this] = it }
