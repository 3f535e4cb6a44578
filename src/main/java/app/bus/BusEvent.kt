/*
 * Base type for every event that EventBus.publish hands to its subscribers.
 */
package app.bus

abstract class BusEvent
