package app.logging

import timber.log.Timber

/**
 * The logging calls of the code under one name (they were imported from several packages):
 * plain lines, tagged lines (`event`, `tag` and `getTracker` name the tag, which becomes the
 * Analytics event) and exceptions. All of them go to Timber.
 */
object Analytics {
    @JvmField val logger = AppLogger()
    @JvmField val tree = logger
    @JvmField val forest = logger

    @JvmStatic fun log(message: String) = logger.log(message)

    @JvmStatic fun d(message: String) = logger.debug(message)

    @JvmStatic fun debug(message: String) = logger.debug(message)

    @JvmStatic fun event(tag: String) = AppLogger(tag)

    @JvmStatic fun tag(tag: String) = AppLogger(tag)

    @JvmStatic fun getTracker(tag: String) = AppLogger(tag)

    /** An event with no parameter but its own name. */
    @JvmStatic fun logEvent(name: String) = AppLogger(name).log(name)

    @JvmStatic fun logException(error: Throwable) = Timber.e(error)
}
