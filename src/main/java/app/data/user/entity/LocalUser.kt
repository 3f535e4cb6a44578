/*
 * Room entity for the stored login, with one column per field of the domain User and its account.
 * Each photo is flattened into four URL columns. LoginRepository.updateUser fills it, and the
 * DAO's queries rely on the table and column names fixed here.
 */
package app.data.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class LocalUser constructor(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @JvmField
    val id: Int,

    @ColumnInfo(name = "token")
    @JvmField
    val token: String,

    @ColumnInfo(name = "user_email")
    @JvmField
    val userEmail: String,

    @ColumnInfo(name = "user_name")
    @JvmField
    val userName: String,

    @ColumnInfo(name = "user_mobile_phone")
    @JvmField
    val userMobilePhone: String?,

    @ColumnInfo(name = "user_role")
    @JvmField
    val userRole: String,

    @ColumnInfo(name = "user_status")
    @JvmField
    val userStatus: String,

    @ColumnInfo(name = "account_id")
    @JvmField
    val accountId: Int,

    @ColumnInfo(name = "account_name")
    @JvmField
    val accountName: String,

    @ColumnInfo(name = "account_short_desc")
    @JvmField
    val accountShortDesc: String,

    @ColumnInfo(name = "account_type")
    @JvmField
    val accountType: String,

    @ColumnInfo(name = "account_status")
    @JvmField
    val accountStatus: String,

    @ColumnInfo(name = "account_desc")
    @JvmField
    val accountDesc: String,

    @ColumnInfo(name = "account_company")
    @JvmField
    val accountCompany: String,

    /* Cover photo info */
    @ColumnInfo(name = "cover_photo_url")
    @JvmField
    val coverPhotoUrl: String?,

    @ColumnInfo(name = "cover_photo_large_url")
    @JvmField
    val coverPhotoLargeUrl: String?,

    @ColumnInfo(name = "cover_photo_medium_url")
    @JvmField
    val coverPhotoMediumUrl: String?,

    @ColumnInfo(name = "cover_photo_small_url")
    @JvmField
    val coverPhotoSmallUrl: String?,

    /* Logo info */
    @ColumnInfo(name = "logo_url")
    @JvmField
    val logoUrl: String?,

    @ColumnInfo(name = "logo_large_url")
    @JvmField
    val logoLargeUrl: String?,

    @ColumnInfo(name = "logo_medium_url")
    @JvmField
    val logoMediumUrl: String?,

    @ColumnInfo(name = "logo_small_url")
    @JvmField
    val logoSmallUrl: String?,

    @ColumnInfo(name = "timezone")
    @JvmField
    val timezone: String
)
