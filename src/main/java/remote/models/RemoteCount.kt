/*
 * Holds a single integer parsed from the JSON key "count".
 */
package remote.models

import com.google.gson.annotations.SerializedName

data class RemoteCount(

    @SerializedName("count")
    val count: Int
)
