/*
 * Contract for a suspending yes-or-no check of whether a major update exists.
 */
package app.contracts

interface Subscribable {
    suspend fun hasMajorUpdate(): Boolean
}
