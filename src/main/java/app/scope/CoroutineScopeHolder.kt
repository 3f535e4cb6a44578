package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import p.h.k.t_2

class CoroutineScopeHolder(
    coroutineContext: CoroutineContext = Dispatchers.Main,
    val job: Job = t_2.b(null, 1)
) {

    /**
     * Cancelling job cancels every coroutine launched on scope, including EventBus deliveries.
     */
    val scope: CoroutineScope = CoroutineScope(coroutineContext + job)

}
