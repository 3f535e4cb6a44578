/*
 * Display model for one modifier on an order line and its chosen option values.
 */
package app.orderdetails.presenter

data class DisplayableModOption(
    val modifierId: Int,
    val modifierName: String,
    val option: List<ModOptionValue>
) {
    class ModOptionValue(
        val id: Int,
        val name: String
    )
}
