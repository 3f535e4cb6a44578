/*
 * Declares the Retrofit GET that asks the settings API for the android key and returns a Result.
 */
package app.inject.factory.g

import app.network.call.Result
import app.remoteconfig.data.model.RemoteMinimumAppVersion
import retrofit2.http.GET

interface RemoteConfigurationEndpoint {


    @GET("acme/api/v1/settings/find?keys[]=android")
    suspend fun findSettings() : Result<RemoteMinimumAppVersion>
}
