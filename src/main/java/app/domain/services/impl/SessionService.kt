/*
 * Adapts the login and session use cases to the Loadable contract. Each call runs one use case and
 * either unwraps its result or discards it.
 */
package app.domain.services.impl

import app.contracts.Loadable
import app.user.UserState
import javax.inject.Inject
import net.tornerel.merchant.app.domain.core.login.domain.LoginUseCase
import net.tornerel.merchant.app.domain.core.session.domain.GetSessionUseCase
import net.tornerel.merchant.app.domain.core.session.domain.LogoutUseCase

class SessionService @Inject constructor(
    private val loginUseCase: LoginUseCase,
    val logoutUseCase: LogoutUseCase,
    private val getSessionUseCase: GetSessionUseCase,
) : Loadable {

    /**
     * The use case takes no input, so Unit is passed, and only the session field of its result is
     * returned.
     */
    override suspend fun getSession(): UserState = getSessionUseCase.execute(Unit).session

    override suspend fun login(accountName: String, email: String, password: String) {
        // The use case result is discarded, so this returns Unit.
        loginUseCase.execute(LoginUseCase.Param(accountName, email, password))
    }
}
