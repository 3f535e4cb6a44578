/*
 * Models either a guest or an authenticated state holding its User.
 */
package app.user

sealed class UserState {
    object Guest: UserState()
    class Authenticated(val user: User): UserState()
}
