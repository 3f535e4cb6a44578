/*
 * Gson model of a photo: the plain URL sits under "url", while each optimized size is a nested
 * object with its own url.
 */
package app.data.user.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing JSON key leaves it null.
 */
data class RemotePhoto constructor(
    @SerializedName("url")
    var default: String? = null,
    @SerializedName("optimized_large")
    var large: RemotePhotoUrl? = null,
    @SerializedName("optimized_medium")
    var medium: RemotePhotoUrl? = null,
    @SerializedName("optimized_small")
    var small: RemotePhotoUrl? = null
)
