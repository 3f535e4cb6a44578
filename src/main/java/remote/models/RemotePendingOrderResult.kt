/*
 * JSON reply that holds only a nullable message string.
 */
package remote.models

import com.google.gson.annotations.SerializedName

data class RemotePendingOrderResult(

    @SerializedName("message")
    val message: String?
)
