package net.tornerel.merchant.app.domain.core.session.domain

import app.data.user.LocalUserDao
import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.user.User
import javax.inject.Inject

/**
 * Builds the domain User from the single locally stored user record.
 */
class GetUserUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    private val dao: LocalUserDao
) : Interactor<Unit, GetUserUseCase.Response>(interactorHandler) {

    data class Response(val user: User?)

    override suspend fun run(params: Unit): Response {
        /**
         * The result is null when the dao returns nothing. Every field is copied one by one from
         * the flat record into the nested User, Account and Photo objects. Cover photo and logo
         * each carry four size variants.
         */
        val user =
            dao.get()?.let { user ->
                User(
                    id = user.id,
                    email = user.userEmail,
                    name = user.userName,
                    timezone = user.timezone,
                    mobilePhone = user.userMobilePhone,
                    role = user.userRole,
                    status = user.userStatus,
                    accessToken = user.token,
                    account =
                    User.Account(
                        id = user.accountId,
                        identifier = user.accountName,
                        shortDescription = user.accountShortDesc,
                        type = user.accountType,
                        status = user.accountStatus,
                        description = user.accountDesc,
                        company = user.accountCompany,
                        coverPhoto =
                        User.Photo(
                            original = user.coverPhotoUrl,
                            large = user.coverPhotoLargeUrl,
                            medium = user.coverPhotoMediumUrl,
                            small = user.coverPhotoSmallUrl
                        ),
                        logo =
                        User.Photo(
                            original = user.logoUrl,
                            large = user.logoLargeUrl,
                            medium = user.logoMediumUrl,
                            small = user.logoSmallUrl
                        )
                    )
                )
            }
        val cycle = Response(user)
        return cycle
    }
}
