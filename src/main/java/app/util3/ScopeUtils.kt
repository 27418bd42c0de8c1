package app.util3

import android.app.Activity
import android.app.ActivityManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object ScopeUtils {
    fun createScope(context: CoroutineContext): CoroutineScope {
        // Any context is accepted, with or without a dispatcher.
        // A Job is added only when the context has none, so cancelScope always finds one.
        val combinedContext = when {
            context[Job] != null -> context
            else -> context + Job()
        }
        return CoroutineScope(combinedContext)
    }

    // The job is always cancelled without a cause; the cause and mask arguments are not used.
    fun cancelScope(scope: CoroutineScope, cause: CancellationException?, mask: Int) {
        scope.coroutineContext[Job]?.cancel(null) ?: throw IllegalStateException(
            "Scope cannot be cancelled because it does not have a job: $scope"
        )
    }

    fun isServiceRunning(activity: Activity, serviceClass: Class<*>): Boolean {
        val manager = activity.getSystemService("activity") as ActivityManager
        // Integer.MAX_VALUE asks for every running service. The match is on the fully qualified
        // class name.
        return manager.getRunningServices(Integer.MAX_VALUE).any { serviceClass.name == it.service.className }
    }
}
