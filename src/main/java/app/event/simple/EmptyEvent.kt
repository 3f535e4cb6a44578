/*
 * Event with no payload, for publishing a bare signal on EventBus.
 */
package app.event.simple

import app.bus.BusEvent

class EmptyEvent : BusEvent()
