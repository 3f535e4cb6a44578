package app.product.modifiers

data class TalleTra(
    val id: Int,
    val name: String,
    val seq: Int,
    val options: List<Option>,
) {
    /**
     * Not a data class, so two options with equal fields still compare unequal; productAvailable
     * may be null.
     */
    class Option(
        val id: Int,
        val name: String,
        val price: Double,
        val seq: Int,
        val productAvailable: Boolean?,
        val available: Boolean,
        val availabilityVerdict: Boolean,
        val code: String,
    )
}
