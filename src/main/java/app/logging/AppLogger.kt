package app.logging

import timber.log.Timber

/**
 * The app's logger: every line goes to Timber, under [tag] when one is given, so that the planted
 * FirebaseTimberTree turns a tagged line into an Analytics event named after the tag.
 */
open class AppLogger @JvmOverloads constructor(private val tag: String? = null) {

    private fun tree(): Timber.Tree = if (tag == null) Timber.asTree() else Timber.tag(tag)

    fun log(message: String, vararg args: Any?) = tree().d(message, *args)

    fun debug(message: String, vararg args: Any?) = tree().d(message, *args)

    fun info(message: String, vararg args: Any?) = tree().i(message, *args)

    fun logEvent(message: String) = tree().d(message)

    fun sendEvent(message: String) = tree().d(message)
}
