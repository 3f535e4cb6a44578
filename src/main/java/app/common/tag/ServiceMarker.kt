package app.common.tag

/**
 * Marker interface.
 */
interface ServiceMarker
