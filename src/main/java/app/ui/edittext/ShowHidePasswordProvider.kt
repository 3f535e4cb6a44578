/*
 * Supplies the show/hide password button from the edit text's binding, looked up on each invoke.
 */
package app.ui.edittext

import androidx.appcompat.widget.AppCompatImageButton
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

class ShowHidePasswordProvider(
    private val editText: KahongguhitEditText
) : Function0<AppCompatImageButton> {
    override fun invoke(): AppCompatImageButton = editText.getBinding().ketShowHidePassword
}
