/*
 * Groups small helpers for tagging Koin bean definitions, reading bounded numeric system
 * properties, testing values for emptiness, creating lazy values and mapping positions to 1..5.
 * The int property reader calls the long reader, which calls getSystemProperty, so all three share
 * the same rules for absent and out-of-range values.
 */
package app.util2

object CommonUtils {

    @JvmStatic
    fun markAsViewModel(definition: org.koin.core.definition.BeanDefinition<*>) {
        // Only stores the isViewModel flag in the definition's properties; whatever reads that
        // property decides what it means.
        definition.properties.set("isViewModel", true)
    }

    // Reads a system property as a long; the default is used when the property is absent
    fun getLongProperty(
        propertyName: String,
        defaultValue: Long,
        minValue: Long = 1L,
        maxValue: Long = Long.MAX_VALUE
    ): Long {
        // An absent property, or one hidden by a SecurityException, returns the default without
        // any range check.
        val value = getSystemProperty(propertyName) ?: return defaultValue
        val parsed = value.toLongOrNull()
            ?: error("System property '$propertyName' has unrecognized value '$value'")
        // Both bounds are inclusive. With the default minimum of 1, a value of 0 raises
        // IllegalStateException.
        if (minValue > parsed || maxValue < parsed) {
            error(
                "System property '$propertyName' should be in range $minValue..$maxValue, " +
                    "but is '$parsed'"
            )
        }
        return parsed
    }

    fun getIntProperty(
        propertyName: String,
        defaultValue: Int,
        minValue: Int = 1,
        maxValue: Int = Int.MAX_VALUE
    ): Int {
        // Because the bounds are Ints, any value that passes the range check fits in an Int, so
        // toInt() never truncates.
        val value: Int = CommonUtils.getLongProperty(
            propertyName,
            defaultValue.toLong(),
            minValue.toLong(),
            maxValue.toLong()
        ).toInt()

        return value
    }

    fun getSystemProperty(propertyName: String): String? {
        return try {
            System.getProperty(propertyName)
        } catch (error: SecurityException) {
            // A denied read counts as absent, so callers fall back to their default.
            null
        }
    }

    // Same trimming as java.lang.String.trim(): drops leading and trailing chars up to ' '
    fun isEmptyValue(value: Any?): Boolean = when {
        value == null -> true
        value is String -> value.trim { it <= ' ' }.length == 0
        value is Map<*, *> -> value.isEmpty()
        value is List<*> -> value.isEmpty()
        // Only these types are tested. An empty Set, or any other type, reaches the else branch
        // and yields false.
        value is Array<*> -> value.isEmpty()
        else -> false
    }

    /**
     * kotlin.lazy with no mode argument uses synchronized initialization, so the initializer runs
     * at most once across threads.
     */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> =
        kotlin.lazy(initializer)

    // Maps a zero-based position to its value in 1..5, falling back to 1
    fun findByOrdinal(ordinal: Int): Int {
        val values = intArrayOf(1, 2, 3, 4, 5)
        for (value in values) {
            // Ordinal 2 returns 3. Ordinal 0, and any out-of-range ordinal such as 5 or -1,
            // returns 1.
            if (value - 1 == ordinal) {
                return value
            }
        }
        return 1
    }
}
