/*
 * Sends each published event to every registered subscriber from a coroutine launched in the
 * injected holder's scope. Subscribers are registered by placing them in the shared map.
 */
package app.bus

import app.scope.CoroutineScopeHolder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch

@Singleton
class EventBus @Inject constructor(
    private val scopeProvider: CoroutineScopeHolder
) {
    /**
     * A HashMap keeps one subscriber per key, so putting a duplicate key replaces the earlier
     * subscriber.
     */
    internal val subscribers = HashMap<String, EventSubscriber>()

    fun publish(event: BusEvent) {
        // Delivery is asynchronous, so publish returns before any subscriber runs, and the
        // holder's context decides the thread.
        scopeProvider.scope.launch {
            val iterator = subscribers.entries.iterator()
            while (iterator.hasNext()) {
                iterator.next().value.onEvent(event)
            }
        }
    }

}
