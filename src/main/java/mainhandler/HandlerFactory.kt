/*
 * Builds Android Handlers that may be asynchronous. A synchronous request gets a plain Handler. An
 * asynchronous one is made by reflection: Handler.createAsync on API 28 and later, or the hidden
 * three-argument constructor below that, falling back to a plain Handler.
 */
package mainhandler

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.asCoroutineDispatcher

@SuppressLint("SoonBlockedPrivateApi")
internal object HandlerFactory {
    /**
     * Runs on first access of the object. It builds a main-looper async handler wrapped as a
     * coroutine dispatcher and discards it. runCatching swallows any reflection failure.
     */
    init {
        runCatching {
            createHandler(Looper.getMainLooper(), async = true).asCoroutineDispatcher()
        }
    }

    @Suppress("deprecation")
    @SuppressLint("NewApi")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else {
            when {
                // createAsync is static, so it is invoked with a null receiver.
                Build.VERSION.SDK_INT >= 28 -> {
                    val m = Handler::class.java.getDeclaredMethod(
                        "createAsync",
                        Looper::class.java
                    )
                    m(null, looper) as Handler
                }
                else -> {
                    // Fall back to a plain handler when the hidden async constructor is missing
                    val ctor = try {
                        // Only NoSuchMethodException is caught here. Other exceptions from the
                        // lookup or newInstance reach the caller.
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                    } catch (e: NoSuchMethodException) {
                        null
                    }

                    // Passes a null callback and true for async.
                    ctor?.newInstance(looper, null, true) ?: Handler(looper)
                }
            }
        }
    }
}
