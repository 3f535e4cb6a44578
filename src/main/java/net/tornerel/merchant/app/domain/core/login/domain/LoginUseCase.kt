package net.tornerel.merchant.app.domain.core.login.domain

import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.remote.service.UserRemoteService
import app.user.User
import javax.inject.Inject
import net.tornerel.merchant.app.domain.InvalidParamsException

class LoginUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    val gateway: UserRemoteService
) : Interactor<LoginUseCase.Response, LoginUseCase.Param>(interactorHandler) {

    override suspend fun doWork(params: Param): Response {

        if (params.accountName.isBlank()) {
            throw InvalidParamsException("Account Name can't be empty")
        }

        if (params.username.isBlank()) {
            throw InvalidParamsException("Username can't be empty")
        }

        if (params.password.isBlank()) {
            throw InvalidParamsException("Password can't be empty")
        }

        val user = gateway.login(params.accountName, params.username, params.password)
        gateway.updateUser(user)
        return Response(user)
    }

    /**
     * @param accountName - account name to log in with
     * @param username - username to log in with
     * @param password - password to log in with
     */
    data class Param(
        val accountName: String,
        val username: String,
        val password: String
    )

    /**
     * @param user - the logged-in user
     */
    data class Response(
        val user: User
    )
}
