/*
 * Declares two suspend calls, fetch and check, each yielding a CheckSubscription.
 */
package app.remote.port

import app.subscription.CheckSubscription

interface RemoteCheckRepository {
    suspend fun fetchSubscription(): CheckSubscription
    suspend fun checkSubscription(): CheckSubscription
}
