/*
 * Only afterTextChanged acts; the two other callbacks are empty.
 */
package app.ui.edittext

import android.text.Editable
import android.text.TextWatcher
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

/**
 * Typing into the field clears its error.
 */
class TextChangedWatcher(
    private val editText: KahongguhitEditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Fires after every edit, including one made by setText, so any shown error is cleared at
        // once.
        editText.setError(null)
    }
}
