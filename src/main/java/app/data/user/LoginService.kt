/*
 * Retrofit interface that posts form-encoded account name, username and password to the log-in
 * endpoint and returns the session wrapped in Result.
 */
package app.data.user

import app.data.user.entity.RemoteSession
import app.network.call.Result
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginService {

    @FormUrlEncoded
    @POST("api/merchant/v1/log_in")
    suspend fun login(
        @Field("account_name") accountName: String?,
        @Field("username") username: String?,
        @Field("password") password: String?
    ): Result<RemoteSession>
}
