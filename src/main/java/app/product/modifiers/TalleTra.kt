package app.product.modifiers

data class TalleTra(
    val id: Int,
    val name: String,
    val seq: Int,
    val options: List<Option>,
) {
    /**
     * Not a data class, so two options with equal fields still compare unequal; isDefault may be
     * null.
     */
    class Option(
        val id: Int,
        val name: String,
        val price: Double,
        val position: Int,
        val isDefault: Boolean?,
        val isRequired: Boolean,
        val isMultiple: Boolean,
        val code: String,
    )
}
