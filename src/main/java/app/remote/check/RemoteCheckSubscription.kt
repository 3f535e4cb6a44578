/*
 * Gson fills result from the JSON field named result.
 */
package app.remote.check

import com.google.gson.annotations.SerializedName

data class RemoteCheckSubscription(
    @SerializedName("result")
    val result: Boolean
)
