/*
 * API wire model of one category, where name, code and description may arrive as null.
 */
package app.categories.data.remote

import com.google.gson.annotations.SerializedName

data class RemoteCategories(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("description") val description: String?
)
