/*
 * Holds the boolean answer of a subscription check.
 */
package app.subscription

data class CheckSubscription(val result: Boolean)
