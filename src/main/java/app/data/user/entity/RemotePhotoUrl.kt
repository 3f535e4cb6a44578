/*
 * Gson model of one sized photo's nested object; url stays null when absent.
 */
package app.data.user.entity

import com.google.gson.annotations.SerializedName

data class RemotePhotoUrl(

    @SerializedName("url")
    var url: String? = null
)
