/*
 * Loads the locally stored user record from LocalUserDao and maps its flat columns into the nested
 * User model. The account columns go into User.Account, and the cover photo and logo URL columns
 * each go into a User.Photo. When the DAO has no record, the Response carries a null user, which
 * GetSessionUseCase treats as a guest session.
 */
package net.tornerel.merchant.app.domain.core.session.domain

import app.data.user.LocalUserDao
import app.interactor.Interactor
import app.interactor.InteractorHandler
import app.user.User
import javax.inject.Inject

class GetUserUseCase @Inject constructor(
    interactorHandler: InteractorHandler,
    private val dao: LocalUserDao
) : Interactor<GetUserUseCase.Response, Unit>(interactorHandler) {

    /**
     * A null user means no record is stored locally.
     */
    data class Response(val user: User?)

    override suspend fun doWork(params: Unit): Response {
        /**
         * The mapping runs only when dao.get() returns a record. Each column is copied field by
         * field and nothing is transformed. The four cover photo URLs and the four logo URLs are
         * grouped into their own User.Photo objects by size: default, large, medium and small.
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
                    token = user.token,
                    account =
                    User.Account(
                        accountId = user.accountId,
                        accountName = user.accountName,
                        shortDescription = user.accountShortDesc,
                        accountType = user.accountType,
                        accountStatus = user.accountStatus,
                        description = user.accountDesc,
                        company = user.accountCompany,
                        coverPhoto =
                        User.Photo(
                            defaultUrl = user.coverPhotoUrl,
                            largeUrl = user.coverPhotoLargeUrl,
                            mediumUrl = user.coverPhotoMediumUrl,
                            smallUrl = user.coverPhotoSmallUrl
                        ),
                        logo =
                        User.Photo(
                            defaultUrl = user.logoUrl,
                            largeUrl = user.logoLargeUrl,
                            mediumUrl = user.logoMediumUrl,
                            smallUrl = user.logoSmallUrl
                        )
                    )
                )
            }
        val cycle = Response(user)
        return cycle
    }
}
