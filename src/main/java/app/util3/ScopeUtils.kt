package app.util3

import android.app.Activity
import android.app.ActivityManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher as z_2
import kotlin.coroutines.CoroutineContext

object ScopeUtils {
    fun createScope(context: CoroutineContext): CoroutineScope {
        // This cast throws ClassCastException for any context that is not a z_2.
        val checkedContext = context as z_2
        // A Job is added only when the context has none, so cancelScope always finds one.
        val combinedContext = when {
            checkedContext[Job] != null -> checkedContext
            else -> checkedContext + Job()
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
