/*
 * Logs a user in over HTTP and stores the result locally. login builds a LoginService on first
 * use, caches it in the inherited tags map under "authenticate", posts the credentials, and maps
 * the returned session's user and account into a domain User that carries the session token. login
 * stores nothing itself; the caller passes its User to updateUser, which writes it through
 * LocalUserDao into the single-row Room user table.
 */
package app.data.user

import app.core.extension.toDomain
import app.data.user.entity.LocalUser
import app.network.call.RequestTags
import app.network.call.ResultCallAdapterFactory
import app.network.call.unwrap
import app.network.config.ClientBuilder
import app.network.config.ServiceOption
import app.remote.service.UserRemoteService
import app.user.User
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
open class LoginRepository @Inject constructor(

    private val dao: LocalUserDao,
    private val option: ServiceOption
): RequestTags(), UserRemoteService {

    override suspend fun login(
        accountName: String,
        username: String,
        password: String
    ): User {

        /* Build the service once and reuse the cached one afterwards */
        val service = if (!tags.containsKey("authenticate")) {
            ClientBuilder(option).apply {

                // This adapter lets LoginService.login declare Result<RemoteSession> as its return
                // type instead of the bare response body.
                addCallAdapterFactory(ResultCallAdapterFactory())

                /* Parse json leniently */
                var gson = GsonBuilder()
                gson.setLenient()

                addConverterFactory(GsonConverterFactory.create(gson.create()))
            }.createService(LoginService::class.java).also {
                // Caching under this key sends later calls into the else branch, so they reuse
                // this instance instead of building a new client.
                tags["authenticate"] = it
            }
        } else {
            tags["authenticate"]
                ?.let {
                    // The cached entry is cast back to LoginService; a null entry falls through to
                    // the IllegalStateException below.
                    it as LoginService
                } ?: throw IllegalStateException("Oops, service is null")
        }

        // unwrap takes the RemoteSession out of the Result; what happens on a failed call is
        // decided by unwrap, not here.
        val session = service.login(accountName, username, password).unwrap()

        val user = session.user
        val account = session.account

        return User(
            id = user.id,
            email = user.email,
            name = user.name,
            timezone = user.timezone,
            mobilePhone = user.mobilePhone,
            role = user.role,
            status = user.status,
            token = session.token,
            account = User.Account(
                accountId = account.accountId,
                accountName = account.accountName,
                shortDescription = account.shortDescription,
                accountType = account.accountType,
                accountStatus = account.accountStatus,
                description = account.description,
                company = account.company,
                coverPhoto = account.coverPhoto?.toDomain(),
                logo = account.logo?.toDomain()
            )
        )
    }

    /**
     * Returns whatever insert returns, because dao.run yields its block's last expression.
     */
    override suspend fun updateUser(user: User) = dao.run {
        // Clearing first keeps the table at one row. After user 5 is stored, storing user 7
        // deletes row 5 before inserting 7. REPLACE alone only replaces a row with the same id, so
        // both rows would remain and get() with LIMIT 1 could return either.
        clear()

        // Each photo's sizes are flattened into four nullable columns; a null coverPhoto or logo
        // leaves all four of its columns null.
        insert(
               LocalUser(
                    id = user.id,
                    token = user.token,
                    userEmail = user.email,
                    userName = user.name,
                    userMobilePhone = user.mobilePhone,
                    userRole = user.role,
                    userStatus = user.status,
                    accountId = user.account.accountId,
                    accountName = user.account.accountName,
                    accountShortDesc = user.account.shortDescription,
                    accountType = user.account.accountType,
                    accountStatus = user.account.accountStatus,
                    accountDesc = user.account.description,
                    accountCompany = user.account.company,
                    coverPhotoUrl = user.account.coverPhoto?.defaultUrl,
                    coverPhotoLargeUrl = user.account.coverPhoto?.largeUrl,
                    coverPhotoMediumUrl = user.account.coverPhoto?.mediumUrl,
                    coverPhotoSmallUrl = user.account.coverPhoto?.smallUrl,
                    logoUrl = user.account.logo?.defaultUrl,
                    logoLargeUrl = user.account.logo?.largeUrl,
                    logoMediumUrl = user.account.logo?.mediumUrl,
                    logoSmallUrl = user.account.logo?.smallUrl,
                    timezone = user.timezone
               )
        )
    }
}
