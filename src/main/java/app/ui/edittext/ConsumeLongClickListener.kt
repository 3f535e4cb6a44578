/*
 * Long-click listener that returns false, so the event stays unconsumed for default handling.
 */
package app.ui.edittext

import android.view.View

object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?) = false
}
