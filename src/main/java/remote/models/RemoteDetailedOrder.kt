/*
 * Describes one order in full as Gson parses it from JSON: amounts, creation time, customer,
 * delivery address, ordered lines with their modifiers and options, and extra fees. The top-level
 * data class receives its values through its constructor. The nested classes are plain classes
 * whose fields all have default values. Gson builds them with their no-argument constructor and
 * then sets each field by reflection, so any key missing from the JSON leaves the default in
 * place.
 */
package remote.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class RemoteDetailedOrder(

    @SerializedName("id")
    val id: Int,

    @SerializedName("reference")
    val reference: String,

    @SerializedName("created_at")
    val createdAt: Date,

    @SerializedName("subtotal")
    val subtotal: Double,

    @SerializedName("total")
    val total: Double,

    @SerializedName("change_for")
    val changeFor: Double,

    @SerializedName("total_quantity")
    val totalQuantity: Double,

    @SerializedName("remark")
    val remark: String?,

    @SerializedName("order_type")
    val orderType: String,

    @SerializedName("cancel_reason")
    val cancelReason: String?,

    @SerializedName("customer")
    val customer: RemoteCustomer,

    @SerializedName("support_number")
    val supportNumber: String,

    @SerializedName("delivery_address")
    val deliveryAddress: Address,

    @SerializedName("order_lines")
    val orderLines: List<OrderLine>,

    @SerializedName("fees")
    val fees: List<Fee>
) {

    /**
     * Delivery address with the region given as names. If a key is absent, id stays 0 and each
     * text part stays null.
     */
    class Address {

        @SerializedName("id")
        val id: Int = 0

        @SerializedName("name")
        val name: String? = null

        @SerializedName("building")
        val building: String? = null

        @SerializedName("street")
        val street: String? = null

        @SerializedName("landmark")
        val landmark: String? = null

        @SerializedName("barangay_name")
        val barangayName: String? = null

        @SerializedName("city_name")
        val cityName: String? = null

        @SerializedName("province_name")
        val provinceName: String? = null
    }

    /**
     * One ordered item. Quantity and subtotal are Doubles, so a fractional quantity such as 1.5
     * parses exactly.
     */
    class OrderLine {

        @SerializedName("id")
        val id: Int = 0

        @SerializedName("subtotal")
        val subtotal: Double = 0.0

        @SerializedName("name")
        val name: String? = null

        @SerializedName("sku")
        val sku: String? = null

        @SerializedName("quantity")
        val quantity: Double = 0.0

        /**
         * Stays null, not an empty list, when the JSON has no "mods" key, so callers must check
         * for null before iterating.
         */
        @SerializedName("mods")
        val mods: List<OrderModifier>? = null
    }

    /**
     * Extra charge on the order. Its type is free text, and amount is 0.0 when the key is missing.
     */
    class Fee {

        @SerializedName("id")
        val id: Int = 0

        @SerializedName("fee_type")
        val feeType: String? = null

        @SerializedName("amount")
        val amount: Double = 0.0

        @SerializedName("remark")
        val remark: String? = null
    }

    /**
     * Modifier applied to an order line. Its choices are nested as options.
     */
    class OrderModifier {

        @SerializedName("id")
        val id: Int = 0

        @SerializedName("name")
        val name: String? = null

        /**
         * Null when "options" is absent, the same rule as mods.
         */
        @SerializedName("options")
        val options: List<ModifierOption>? = null
    }

    /**
     * A single chosen option. The price defaults to 0.0 when the key is absent.
     */
    class ModifierOption {

        @SerializedName("id")
        val id: Int = 0

        @SerializedName("name")
        val name: String? = null

        @SerializedName("price")
        val price: Double = 0.0
    }
}
