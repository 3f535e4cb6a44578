package app.contracts

/**
 * Marker interface with no members, so it adds no behaviour.
 */
interface Refreshable
