/*
 * Supplies the inner text input view from the edit text's binding on each invoke.
 */
package app.ui.edittext

import androidx.appcompat.widget.AppCompatEditText
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

class ValueViewProvider(
    private val editText: KahongguhitEditText
) : Function0<AppCompatEditText> {
    override fun invoke(): AppCompatEditText = editText.getBinding().ketValue
}
