/*
 * Customer parsed from JSON: an integer id and a nullable name.
 */
package remote.models

import com.google.gson.annotations.SerializedName

data class RemoteCustomer(

    @SerializedName("id")
    val id: Int,

    @SerializedName("name")
    val name: String?
)
