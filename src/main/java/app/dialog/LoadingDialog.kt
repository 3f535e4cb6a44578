/*
 * Shows a non-cancelable, frameless dialog that holds only a spinner tinted with the theme's
 * primary color. The style is fixed before the view exists, and onCreateView inflates the layout,
 * checks it and applies the tint.
 */
package app.dialog

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import net.tornerel.merchant.R

import androidx.fragment.app.DialogFragment

/**
 * Uses the same wrap style in onCreate and getTheme.
 */
class LoadingDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.TornerelAppTheme_AlertDialog_Wrap)
    }

    override fun getTheme(): Int {
        return R.style.TornerelAppTheme_AlertDialog_Wrap
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.tornerel_dialog_simple_loading, null, false)


        view.apply {
            // A missing progressBar fails at once, with the resource name in the message, instead
            // of failing later on a null view.
            val progressBar = this.findViewById<ProgressBar>(R.id.progressBar) ?: run {
                val name = resources.getResourceName(R.id.progressBar)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            this as ConstraintLayout

            // This resolves to the fragment's isCancelable because View has no such property, so
            // neither back press nor an outside touch dismisses the dialog.
            isCancelable = false

            // Theme
            val typedValue = TypedValue()
            val res = requireContext()
                .obtainStyledAttributes(
                    typedValue.data, intArrayOf(
                        R.attr.colorPrimary,
                        R.attr.colorBackground
                    )
                )
            // Index 0 is colorPrimary. If it does not resolve, the color falls back to 0, which is
            // fully transparent.
            val color = res.getColor(0 /* index */, 0 /* default */)
            // This returns the pooled TypedArray, so it must not be read after this call.
            res.recycle()


            // Q and later use BlendModeColorFilter with SRC_ATOP, while older versions use the
            // PorterDuff setter with SRC_IN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                progressBar.indeterminateDrawable.colorFilter = BlendModeColorFilter(
                    color,
                    BlendMode.SRC_ATOP
                )
            } else {
                progressBar.indeterminateDrawable.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
        return view
    }
}
