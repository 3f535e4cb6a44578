/*
 * Builds one CoroutineScope from a context plus a Job. Cancelling job cancels every coroutine
 * launched in scope, including EventBus deliveries.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CoroutineScopeHolder(
    coroutineContext: CoroutineContext = Dispatchers.Main,
    val job: Job = Job()
) {

    val scope: CoroutineScope = CoroutineScope(coroutineContext + job)

}
