/*
 * Turns the user loaded by GetUserUseCase into a session state. A stored user becomes
 * UserState.Authenticated wrapping that user, and no user becomes UserState.Guest.
 */
package net.tornerel.merchant.app.domain.core.session.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.user.UserState
import javax.inject.Inject

class GetSessionUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    private val getUserUseCase: GetUserUseCase
) : Interactor<GetSessionUseCase.Response, Unit>(interactorHandler) {

    data class Response(val session: UserState)

    override suspend fun doWork(params: Unit): Response {
        val user = getUserUseCase.execute(Unit).user
        /**
         * A null user from GetUserUseCase is the only case that yields Guest.
         */
        val cycle = Response(user?.let { UserState.Authenticated(user) } ?: UserState.Guest)

        return cycle
    }
}
