/*
 * Contract for reading the user session state and for logging in with an account name, email and
 * password.
 */
package app.contracts

import app.user.UserState

interface Loadable {
    suspend fun getSession(): UserState

    suspend fun login(accountName: String, email: String, password: String)
}
