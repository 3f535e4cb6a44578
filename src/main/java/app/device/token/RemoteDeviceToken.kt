/*
 * Gson model that maps the token to the JSON key device_token.
 */
package app.device.token

import com.google.gson.annotations.SerializedName

data class RemoteDeviceToken constructor(

    @SerializedName("device_token")
    val token: String

)
