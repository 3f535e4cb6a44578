/*
 * View contract that the modifier presenter drives: loading, content, empty and error states,
 * per-position availability updates, and a confirmation prompt answered through a Boolean
 * callback.
 */
package app.presentation.talletra

import app.product.modifiers.TalleTra
import app.ui.message.UiMessenger

interface TalleTraView : UiMessenger {

    fun showLoading()

    fun updateModifierAvailability(position: Int, availability: Boolean?)

    fun requestConfirmation(callback: (Boolean) -> Unit)

    fun showError(message: String)

    fun showHttpError()

    fun showEmptyState()

    fun showModifiers(talleTra: List<TalleTra>)

    fun hideLoading()

    fun hideContent()


}
