/*
 * Retrofit endpoints to unregister and register a device token. Removal is a DELETE that carries a
 * body, which needs @HTTP with hasBody because Retrofit's @DELETE cannot take an @Body.
 */
package app.devicetoken.data

import app.device.token.RemoteDeviceToken
import app.network.call.Result
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface DeviceTokenService {

    @HTTP(method = "DELETE", path = "api/merchant/v1/devices/delete", hasBody = true)
    suspend fun removeDeviceToken(@Body deviceToken: RemoteDeviceToken): Result<*>

    @POST("api/merchant/v1/devices/add")
    suspend fun sendDeviceToken(@Body deviceToken: RemoteDeviceToken): Result<*>

}
