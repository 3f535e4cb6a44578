/*
 * Injectable singleton that hands the injected EventBus out through its bus property.
 */
package app.bus

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventBusProvider @Inject constructor(
    val bus: EventBus
)
