/*
 * Contract for two suspending subscription checks, each returning a CheckSubscription result.
 */
package app.contracts

import app.subscription.CheckSubscription

interface Refreshable {
    suspend fun checkSubscriptionOrder(): CheckSubscription

    suspend fun checkSubscriptionProducts(): CheckSubscription
}
