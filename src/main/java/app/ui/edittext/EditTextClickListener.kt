/*
 * Click listener that toggles the edit text's password visibility whichever view was clicked.
 */
package app.ui.edittext

import android.view.View
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

class EditTextClickListener(
    private val editText: KahongguhitEditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        editText.togglePasswordVisibility()
    }
}
