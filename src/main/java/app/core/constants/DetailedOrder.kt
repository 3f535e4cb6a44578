/*
 * Holds the full view of one order: amounts, customer, delivery address, order lines with their
 * chosen options, and fees. Only the outer class is a data class, so its equality compares nested
 * Address, OrderLine and Fee objects by identity.
 */
package app.core.constants

import java.util.Date

data class DetailedOrder(
    val id: Int,
    val reference: String,
    val createdAt: Date,
    val subtotal: Double,
    val total: Double,
    val changeFor: Double,
    val totalQuantity: Double,
    val remark: String?,
    val orderType: String,
    val cancelReason: String?,
    val customer: Customer,
    val supportNumber: String,
    val deliveryAddress: Address,
    val orderLines: List<OrderLine>,
    val fees: List<Fee>
) {
    class Address(
        id: Int,
        val name: String,
        val building: String,
        val street: String,
        val landmark: String,
        val barangayName: String,
        val cityName: String,
        val provinceName: String
    ) {
        /**
         * Format the address
         */
        fun getFormattedAddress(): String {
            // Landmark stays out of this list because it is appended on its own line.
            val list = listOf(
                building,
                street,
                barangayName,
                cityName,
                provinceName
            )

            // Each part is split on single spaces and title-cased word by word, then joined with
            // commas; building "UNIT 5" and street "rizal ave" give "Unit 5, Rizal Ave, ...". A
            // blank landmark prints "No landmark".
            return list.joinToString(separator = ", ", transform = {
                name -> name.split(" ").joinToString(separator = " ", transform = {it.lowercase().replaceFirstChar { s -> s.uppercaseChar() }})
            }) + "\nNearby landmark: " + (if (landmark.isNullOrBlank()) "No landmark" else landmark)
        }
    }

    /**
     * options is nullable, so callers must handle lines with no option list.
     */
    class OrderLine(
        val id: Int,
        val price: Double,
        val name: String,
        val sku: String,
        val quantity: Double,
        val options: List<LineOption>?
    )

    class LineOption(
        val id: Int,
        val name: String,
        val values: List<LineOptionValue>
    )

    class LineOptionValue(val id: Int, val name: String, amount: Double)

    class Fee(
        id: Int,
        val feeType: String,
        val amount: Double,
        label: String?
    )
}
