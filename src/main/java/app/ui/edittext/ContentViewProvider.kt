/*
 * Supplies the content layout from the edit text's binding, looked up on each invoke.
 */
package app.ui.edittext

import android.widget.LinearLayout
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

class ContentViewProvider(
    private val editText: KahongguhitEditText
) : Function0<LinearLayout> {
    override fun invoke(): LinearLayout = editText.getBinding().ketContent
}
