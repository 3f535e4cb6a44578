/*
 * Recolours the edit text's label and separator when focus changes. Focused fields get the focus
 * colour, and unfocused fields get the label and normal separator colours. An error overrides both
 * states with the error colours.
 */
package app.ui.edittext

import android.view.View
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

class FocusColorListener(
    private val editText: KahongguhitEditText
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (hasFocus) {
            true -> {
                // hasError is read on every focus change, so the colours follow the error state at
                // that moment.
                if (!editText.hasError()) {
                    editText.getLabelView().setTextColor(editText.focusColor)
                    editText.getSeparatorView().setBackgroundColor(editText.focusColor)
                } else {
                    editText.getLabelView().setTextColor(editText.errorColor)
                    editText.getSeparatorView().setBackgroundColor(editText.errorLineColor)
                }
            }
            false -> {
                if (!editText.hasError()) {
                    editText.getLabelView().setTextColor(editText.labelColor)
                    editText.getSeparatorView().setBackgroundColor(editText.normalSeparatorColor)
                } else {
                    editText.getLabelView().setTextColor(editText.errorColor)
                    editText.getSeparatorView().setBackgroundColor(editText.errorLineColor)
                }
            }
        }

        // Runs after every branch, once the separator has been recoloured.
        editText.getSeparatorView().requestLayout()
    }
}
