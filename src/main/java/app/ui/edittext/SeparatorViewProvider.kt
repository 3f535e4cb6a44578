/*
 * Supplies the separator view from the edit text's binding on each invoke.
 */
package app.ui.edittext

import android.view.View
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

class SeparatorViewProvider(
    private val editText: KahongguhitEditText
) : Function0<View> {
    override fun invoke(): View = editText.getBinding().ketSeparator
}
