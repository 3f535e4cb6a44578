/*
 * Injectable singleton that exposes the injected EventBus through its eventBus property.
 */
package app.bus

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventBusClient @Inject constructor(
    val eventBus: EventBus
)
