/*
 * Data for one modifier option, where available is the only mutable field.
 */
package app.modifier.ui

data class ModifierOptions(
    val id: Int,
    val name: String,
    val price: Double,
    val seq: Int,
    val productAvailable: Boolean?,
    var available: Boolean,
    val availabilityVerdict: Boolean,
    val code: String
)
