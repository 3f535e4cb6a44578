/*
 * Sets enabled from attribute index 0, defaulting to true. It then recycles the array, so this
 * should run only once.
 */
package app.ui.edittext

import android.content.res.TypedArray
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText

class EnabledRunnable(
    private val editText: KahongguhitEditText,
    private val typedArray: TypedArray
) : Runnable {

    override fun run() {
        editText.isEnabled = typedArray.getBoolean(0, true)
        typedArray.recycle()
    }
}
