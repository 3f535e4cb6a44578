/*
 * Applies a color filter to layer 0 of an indeterminate ProgressBar's drawable, but only when that
 * drawable is a LayerDrawable with two or more layers. Any other drawable, or a missing one, is
 * left untouched.
 */
package app.ui.progress

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.widget.ProgressBar

object ProgressTinter {

    /** Recolors indeterminate [ProgressBar] drawables. */
    fun tintIndeterminate(progress: ProgressBar, color: Int) {
        val base = progress.indeterminateDrawable ?: return
        // Layer ids are assigned by index below, so indexes 0 and 1 must exist.
        if (base !is LayerDrawable || base.numberOfLayers < 2) {
            return
        }
        // Tags layers 0 and 1 with the standard progress ids so findDrawableByLayerId finds layer
        // 0, overwriting any ids they had.
        base.setId(0, android.R.id.progress)
        base.setId(1, android.R.id.secondaryProgress)
        // mutate keeps the filter from spreading to other bars that share this drawable's state.
        val arc = base.findDrawableByLayerId(android.R.id.progress).mutate()
        // API 29 and later use BlendModeColorFilter, while older versions use the deprecated
        // PorterDuff overload with the same SRC_ATOP mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arc.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            arc.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
