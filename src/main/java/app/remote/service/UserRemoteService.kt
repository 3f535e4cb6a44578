/*
 * Suspending remote calls that log a user in and update one.
 */
package app.remote.service

import app.user.User

interface UserRemoteService {
    suspend fun login(accountName: String, username: String, password: String): User

    suspend fun updateUser(user: User)
}
