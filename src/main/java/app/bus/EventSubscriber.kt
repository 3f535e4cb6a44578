/*
 * Callback contract that EventBus invokes, inside a coroutine, for each published event.
 */
package app.bus

interface EventSubscriber {

    fun onEvent(event: BusEvent)

}
