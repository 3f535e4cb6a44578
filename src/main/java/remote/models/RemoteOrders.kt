/*
 * Summary of one order for list views, read through OrdersListTypeToken. Here created_at stays a
 * raw String, unlike the Date in the detailed order, and a version number is included.
 */
package remote.models

import com.google.gson.annotations.SerializedName

data class RemoteOrders(

    @SerializedName("id")
    val id: Int,

    @SerializedName("reference")
    val reference: String,

    @SerializedName("created_at")
    val createdAt: String,

    @SerializedName("total")
    val total: Double,

    @SerializedName("total_quantity")
    val totalQuantity: Double,

    @SerializedName("customer")
    val customer: RemoteCustomer,

    @SerializedName("version")
    val version: Int,

    @SerializedName("support_number")
    val supportNumber: String
)
