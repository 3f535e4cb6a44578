/*
 * Response body of the availability PATCH, carrying only an optional message.
 */
package app.talletra.data.remote

import com.google.gson.annotations.SerializedName

data class RemoteTalleTraAvailability(
    @SerializedName("message")
    val message: String?
)
