package app.data.user.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row holds the signed-in user flattened with its account, session token and photo URLs. Photo
 * and mobile phone columns are nullable because a missing cover photo or logo stores nulls. The
 * user id is the primary key, so REPLACE overwrites a row with that id.
 */
@Entity(tableName = "user")
data class LocalUser constructor(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,

    @ColumnInfo(name = "token")
    val token: String,

    @ColumnInfo(name = "user_email")
    val userEmail: String,

    @ColumnInfo(name = "user_name")
    val userName: String,

    @ColumnInfo(name = "user_mobile_phone")
    val userMobilePhone: String?,

    @ColumnInfo(name = "user_role")
    val userRole: String,

    @ColumnInfo(name = "user_status")
    val userStatus: String,

    @ColumnInfo(name = "account_id")
    val accountId: Int,

    @ColumnInfo(name = "account_name")
    val accountName: String,

    @ColumnInfo(name = "account_short_desc")
    val accountShortDesc: String,

    @ColumnInfo(name = "account_type")
    val accountType: String,

    @ColumnInfo(name = "account_status")
    val accountStatus: String,

    @ColumnInfo(name = "account_desc")
    val accountDesc: String,

    @ColumnInfo(name = "account_company")
    val accountCompany: String,

    /* Cover photo info */
    @ColumnInfo(name = "cover_photo_url")
    val coverPhotoUrl: String?,

    @ColumnInfo(name = "cover_photo_large_url")
    val coverPhotoLargeUrl: String?,

    @ColumnInfo(name = "cover_photo_medium_url")
    val coverPhotoMediumUrl: String?,

    @ColumnInfo(name = "cover_photo_small_url")
    val coverPhotoSmallUrl: String?,

    /* Logo info */
    @ColumnInfo(name = "logo_url")
    val logoUrl: String?,

    @ColumnInfo(name = "logo_large_url")
    val logoLargeUrl: String?,

    @ColumnInfo(name = "logo_medium_url")
    val logoMediumUrl: String?,

    @ColumnInfo(name = "logo_small_url")
    val logoSmallUrl: String?,

    @ColumnInfo(name = "timezone")
    val timezone: String
)
