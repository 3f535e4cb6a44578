/*
 * Callback receiving an option's id and availability flags after its switch changes.
 */
package app.modifier.ui

interface ModifierToggleListener {
    fun onModifierToggled(modifierId: Int, checked: Boolean, productAvailable: Boolean?)
}
