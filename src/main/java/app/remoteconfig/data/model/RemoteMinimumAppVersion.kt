/*
 * Holds the minimum_app_version JSON field, which may be null.
 */
package app.remoteconfig.data.model

import com.google.gson.annotations.SerializedName

data class RemoteMinimumAppVersion(

        @SerializedName("minimum_app_version")
        val minimumAppVersion: String?
)
