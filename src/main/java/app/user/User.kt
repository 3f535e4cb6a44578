/*
 * Describes a user with contact, role, status and token fields, plus a nested Account whose cover
 * photo and logo are optional Photo values.
 */
package app.user

data class User(
    val id: Int,
    val email: String,
    val name: String,
    val timezone: String,
    val mobilePhone: String?,
    val role: String,
    val status: String,
    val token: String,
    val account: Account
) {
    data class Account(
        val accountId: Int,
        val accountName: String,
        val shortDescription: String,
        val accountType: String,
        val accountStatus: String,
        val description: String,
        val company: String,
        val coverPhoto: Photo?,
        val logo: Photo?
    )

    /**
     * Each size url may be null independently of the others.
     */
    data class Photo(
        val defaultUrl: String?,
        val largeUrl: String?,
        val mediumUrl: String?,
        val smallUrl: String?
    )
}
