/*
 * Gson model of a session response whose top-level keys map to token, user and account, with
 * nested JSON objects filling the inner User and Account classes.
 */
package app.data.user.entity

import com.google.gson.annotations.SerializedName

/**
 * The log-in answer: the session token with the user and the account.
 */
data class RemoteSession(
    @SerializedName("token")
    val token: String,

    @SerializedName("user")
    val user: User,

    @SerializedName("account")
    val account: Account
) {
    data class User(
        @SerializedName("id") val id: Int,
        @SerializedName("email") val email: String,
        @SerializedName("name") val name: String,
        @SerializedName("timezone") val timezone: String,
        @SerializedName("mobile_phone") val mobilePhone: String?,
        @SerializedName("role") val role: String,
        @SerializedName("status") val status: String
    )

    data class Account(
        @SerializedName("account_id") val accountId: Int,
        @SerializedName("account_name") val accountName: String,
        @SerializedName("short_description") val shortDescription: String,
        @SerializedName("account_type") val accountType: String,
        @SerializedName("account_status") val accountStatus: String,
        @SerializedName("description") val description: String,
        @SerializedName("company") val company: String,
        @SerializedName("cover_photo") val coverPhoto: RemotePhoto?,
        @SerializedName("logo") val logo: RemotePhoto?
    )
}
