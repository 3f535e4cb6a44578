/*
 * Builds a labelled text input from an inflated layout: a label above, a bordered row holding an
 * optional prefix, a thin separator, the editable field and a show/hide-password button, and a
 * tooltip line below. The constructor reads the styled attributes once, stores colors, stroke
 * width and corner radius in fields, applies them to the child views and then attaches listeners.
 * The stored colors and drawables are shared later by setError, setEnabled and
 * togglePasswordVisibility, which swap the row background, separator color and label color among
 * the normal, focused, error and disabled looks. Colors must be stored before the backgrounds that
 * use them are built, so the order of steps in init matters.
 */
package net.tornerel.design.widget.kahongguhit

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import app.ui.edittext.ConsumeLongClickListener
import app.ui.edittext.EditTextClickListener
import app.ui.edittext.EnabledRunnable
import app.ui.edittext.FocusColorListener
import app.ui.edittext.KahongguhitStyleable
import app.ui.edittext.CharTypeInputFilter
import app.ui.edittext.TextChangedWatcher
import app.ui.binding.ChatInputBinding
import app.ui.edittext.border.BorderShapeDrawable
import net.tornerel.merchant.R
import kotlin.math.roundToInt

/**
 * Only the two-argument constructor exists, which is the one used for XML inflation; passing 0 as
 * the third super argument means no default style attribute is looked up.
 */
class KahongguhitEditText(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Exposes the inner field directly, so callers can add their own listeners or filters next to
     * the ones attached in init.
     */
    val editText: EditText
        get() = etValue

    /**
     * Returns a new String copy of the current content rather than the live Editable, so changing
     * the result does not affect the field.
     */
    val text: CharSequence
        get() = etValue.editableText.toString()

    /**
     * Each child view is resolved lazily from binding, which init assigns right after inflation;
     * reading any of these before that would throw, because binding is lateinit.
     */
    private val tvLabel: AppCompatTextView by lazy { binding.ketLabel }
    private val tvTooltip: AppCompatTextView by lazy { binding.ketTooltip }
    private val tvPrefix: AppCompatTextView by lazy { binding.ketPrefix }
    private val llContent: LinearLayout by lazy { binding.ketContent }
    private val vSeparator: View by lazy { binding.ketSeparator }
    private val etValue: AppCompatEditText by lazy { binding.ketValue }
    private val btnShowHidePassword: AppCompatImageButton by lazy { binding.ketShowHidePassword }

    /**
     * These defaults hold until init overrides them from attributes; internal visibility lets
     * other code in the same module read and change them.
     */
    internal var labelColor: Int = Color.DKGRAY
    internal var errorColor: Int = Color.RED
    private var prefixColor: Int = Color.DKGRAY // for prefix
    private var valueColor: Int = Color.DKGRAY  // for editText value
    private var hintColor: Int = Color.LTGRAY
    private var disabledColor: Int = Color.LTGRAY
    private var tooltipColor: Int = Color.LTGRAY
    private var strokeColor: Int = Color.WHITE
    private var separatorColor: Int = Color.LTGRAY
    private var iconTint: Int = Color.DKGRAY

    /**
     * Built on first use, so it captures separatorColor, disabledSeparatorColor, strokeWidth and
     * cornerRadius as they are at that moment; changing those fields afterwards does not rebuild
     * it.
     */
    private val disabledBackgroundDrawable: Drawable by lazy {
        createRoundedBackground(
            separatorColor,
            disabledSeparatorColor,
            strokeWidth,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
    }
    /**
     * Captured lazily in the same way: a strokeColor fill with an errorLineColor border, reused by
     * setError and by setEnabled whenever the tooltip holds text.
     */
    private val errorBackgroundDrawable: Drawable by lazy {
        createRoundedBackground(
            strokeColor,
            errorLineColor,
            strokeWidth,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
    }
    internal var normalSeparatorColor = Color.DKGRAY
    internal var focusColor = Color.GRAY
    internal var errorLineColor = Color.RED
    private var disabledSeparatorColor = Color.LTGRAY
    /**
     * Starts true to match the hide icon set in setupPasswordDrawable; togglePasswordVisibility
     * flips the flag before applying it, so the first toggle reveals the text.
     */
    private var passwordHidden: Boolean = true

    private lateinit var binding: ChatInputBinding

    fun getBinding(): ChatInputBinding = binding

    fun getLabelView(): AppCompatTextView = tvLabel

    fun getSeparatorView(): View = vSeparator
    private var strokeWidth: Float = 0.0F
    private var cornerRadius: Float = 0.0F
    private var label: String? = null
    private var hasInputFilter: Boolean = false
    private var prefix: String? = null
    private var hint: String? = null
    private var tooltip: String? = null

    /**
     * Holds the state-list selector built at the end of init; setError and setEnabled restore it
     * when they leave the error or disabled look.
     */
    private var normalBackground: Drawable? = null
    private lateinit var showPwdDrawable: Drawable
    private lateinit var hidePwdDrawable: Drawable

    init {
        val typedArray = context.obtainStyledAttributes(attrs, KahongguhitStyleable.attrs)
        // Because this view is passed as the root, the layout's children are attached to it and
        // the call returns this view, which is why the cast to ConstraintLayout below holds.
        val view = inflate(context, R.layout.kahongguhitedittext_layout, this)
        // Each required child is looked up by ID; a missing one fails here with a
        // NullPointerException naming the resource, rather than later on first use.
        binding = ChatInputBinding(
            view as ConstraintLayout,
            view.findViewById<LinearLayout>(R.id.ketContent)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ketContent)}"),
            view.findViewById<AppCompatTextView>(R.id.ketLabel)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ketLabel)}"),
            view.findViewById<AppCompatTextView>(R.id.ketPrefix)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ketPrefix)}"),
            view.findViewById<View>(R.id.ketSeparator)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ketSeparator)}"),
            view.findViewById<AppCompatImageButton>(R.id.ketShowHidePassword)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ketShowHidePassword)}"),
            view.findViewById<AppCompatTextView>(R.id.ketTooltip)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ketTooltip)}"),
            view.findViewById<AppCompatEditText>(R.id.ketValue)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ketValue)}")
        )
        // Setup text appearance for label, tooltip, value, and prefix
        setupTextAppearance(typedArray)

        // Each color attribute is read as a resource reference and resolved through ContextCompat;
        // when an attribute is absent, the field keeps its default.
        if (typedArray.hasValue(28)) {
            labelColor = ContextCompat.getColor(context, typedArray.getResourceId(28, 0))
        }

        if (typedArray.hasValue(22)) {
            errorColor = ContextCompat.getColor(context, typedArray.getResourceId(22, 0))
        }

        if (typedArray.hasValue(37)) {
            prefixColor = ContextCompat.getColor(context, typedArray.getResourceId(37, 0))
        }

        if (typedArray.hasValue(4)) {
            valueColor = ContextCompat.getColor(context, typedArray.getResourceId(4, 0))
        }

        if (typedArray.hasValue(25)) {
            hintColor = ContextCompat.getColor(context, typedArray.getResourceId(25, 0))
        }

        if (typedArray.hasValue(20)) {
            disabledColor = ContextCompat.getColor(context, typedArray.getResourceId(20, 0))
        }

        if (typedArray.hasValue(42)) {
            tooltipColor = ContextCompat.getColor(context, typedArray.getResourceId(42, 0))
        }

        tvLabel.setTextColor(labelColor)
        tvTooltip.setTextColor(tooltipColor)
        tvPrefix.setTextColor(prefixColor)

        // Set editText text color state (disabled/enabled)
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf()
        )
        // Order matters because the first matching state set wins: a disabled field lacks
        // state_enabled and gets disabledColor, while an enabled one falls through to the empty
        // set and gets valueColor.
        val colors = intArrayOf(disabledColor, valueColor)
        etValue.setTextColor(ColorStateList(states, colors))
        etValue.setHintTextColor(hintColor)

        // These must be read before the selector is built further down and before either lazy
        // background is first used.
        if (typedArray.hasValue(10)) {
            strokeColor = ContextCompat.getColor(context, typedArray.getResourceId(10, 0))
        }
        if (typedArray.hasValue(11)) {
            separatorColor = ContextCompat.getColor(context, typedArray.getResourceId(11, 0))
        }
        if (typedArray.hasValue(15)) {
            normalSeparatorColor = ContextCompat.getColor(context, typedArray.getResourceId(15, 0))
        }
        if (typedArray.hasValue(12)) {
            focusColor = ContextCompat.getColor(context, typedArray.getResourceId(12, 0))
        }
        if (typedArray.hasValue(14)) {
            errorLineColor = ContextCompat.getColor(context, typedArray.getResourceId(14, 0))
        }
        if (typedArray.hasValue(13)) {
            disabledSeparatorColor = ContextCompat.getColor(context, typedArray.getResourceId(13, 0))
        }

        // Both values are pixel dimensions that fall back to 0; a zero stroke gives borderless
        // backgrounds and a zero-width separator.
        strokeWidth = typedArray.getDimension(16, 0.0F)
        cornerRadius = typedArray.getDimension(17, 0.0F)

        // Setup password drawable and icon tint
        setupPasswordDrawable(typedArray)

        // Setup EditText related attrs
        setupEditTextAttrs(typedArray)

        with(typedArray) {
            label = getString(26)
            hasInputFilter = getBoolean(19, false)
            prefix = getString(36)
            hint = getString(6)
            tooltip = getString(41)
        }

        // Use normal separator color for default state
        vSeparator.setBackgroundColor(normalSeparatorColor)
        // The separator is as wide as the stroke, rounded to whole pixels; for example, a 1.5px
        // stroke gives a 2px separator.
        vSeparator.layoutParams.width = strokeWidth.roundToInt()

        // Hide prefix and separator if prefix is not available
        if (prefix.isNullOrBlank()) {
            // GONE rather than INVISIBLE so the hidden views take no space, and both are hidden
            // together so a separator never appears without a prefix.
            tvPrefix.visibility = View.GONE
            vSeparator.visibility = View.GONE
        } else {
            tvPrefix.visibility = View.VISIBLE
            vSeparator.visibility = View.VISIBLE
        }

        tvLabel.text = label
        tvPrefix.text = prefix
        tvTooltip.text = tooltip
        etValue.hint = hint

        // Assigning the array replaces every filter set before, including a LengthFilter added by
        // setupEditTextAttrs, so only CharTypeInputFilter remains.
        if (hasInputFilter) {
            etValue.filters = arrayOf<InputFilter>(CharTypeInputFilter)
        }

        etValue.setOnLongClickListener(ConsumeLongClickListener)
        etValue.onFocusChangeListener = FocusColorListener(this)
        etValue.addTextChangedListener(TextChangedWatcher(this))

        val radius = cornerRadius
        val states2 = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
            intArrayOf()
        )
        // A StateListDrawable uses the first state set that matches, so selected and focused, each
        // requiring enabled, must come before the empty catch-all. For example, enabled and
        // focused picks the focusColor border, while a disabled row matches neither and falls to
        // the normalSeparatorColor border. An alpha of 127 out of 255 draws the selector at about
        // half opacity.
        val selector = StateListDrawable().apply {
            setAlpha(127)
            addState(
                states2[0],
                createRoundedBackground(
                    strokeColor,
                    focusColor,
                    strokeWidth,
                    radius,
                    radius,
                    radius,
                    radius
                )
            )
            addState(
                states2[1],
                createRoundedBackground(
                    strokeColor,
                    focusColor,
                    strokeWidth,
                    radius,
                    radius,
                    radius,
                    radius
                )
            )
            addState(
                states2[2],
                createRoundedBackground(
                    strokeColor,
                    normalSeparatorColor,
                    strokeWidth,
                    radius,
                    radius,
                    radius,
                    radius
                )
            )
        }
        this@KahongguhitEditText.normalBackground = selector
        llContent.background = normalBackground
        // The row takes on its children's drawable states, so when the inner field gains focus,
        // the row counts as focused and the selector switches to the focus border.
        llContent.setAddStatesFromChildren(true)
        btnShowHidePassword.setOnClickListener(EditTextClickListener(this))
        // Set initial text if provided
        if (typedArray.hasValue(5)) {
            // Goes through etValue.setText, so the text watcher attached above also sees the
            // initial text.
            setText(typedArray.getText(5))
        }

        // Posting defers this work until after construction has finished; the typed array is
        // passed along, so it has to stay usable until the runnable has run.
        post(EnabledRunnable(this, typedArray))
    }

    /**
     * Input type falls back to TYPE_CLASS_TEXT and max lines to the field's current value when the
     * attributes are absent.
     */
    private fun setupEditTextAttrs(typedArray: android.content.res.TypedArray) {
        // InputType
        val inputType = typedArray.getInt(9, InputType.TYPE_CLASS_TEXT)
        etValue.inputType = inputType
        // MaxLines
        val maxLines = typedArray.getInt(7, etValue.maxLines)
        etValue.maxLines = maxLines
        // MaxLength (LengthFilter)
        val maxLength = typedArray.getInt(8, -1)
        // A negative or absent value skips this step, while 0 allows no input at all. Removal
        // compares exact classes, so subclasses of LengthFilter stay. For example, an existing
        // LengthFilter(5) with an attribute of 10 leaves only LengthFilter(10).
        if (maxLength >= 0) {
            val filters = etValue.filters?.toMutableList() ?: mutableListOf()
            // Overwrite or add LengthFilter
            val newLengthFilter = InputFilter.LengthFilter(maxLength)
            // Remove existing LengthFilter (if any)
            filters.removeAll { it::class.java == newLengthFilter::class.java }
            filters.add(newLengthFilter)
            etValue.filters = filters.toTypedArray()
        }
        // Text appearance
        setupTextAppearance(typedArray)
    }

    private fun setupPasswordDrawable(typedArray: android.content.res.TypedArray) {
        // Defaults to false, so the toggle button stays hidden unless the attribute asks for it.
        val showHideVisible = typedArray.getBoolean(35, false)
        if (showHideVisible)
            btnShowHidePassword.setVisibility(View.VISIBLE)
        else
            btnShowHidePassword.setVisibility(View.GONE)

        // Only override iconTint if explicitly set in XML
        if (typedArray.hasValue(31)) {
            // Unlike the other colors, this one is read as a direct color value; the -1 fallback
            // is never used, because the value's presence is checked first.
            iconTint = typedArray.getColor(31, -1)
        }

        // The listed integer codes map to the PorterDuff modes shown; any other code, or no
        // attribute at all, falls back to SRC_IN.
        val blendMode = if (typedArray.hasValue(32)) {
            when (typedArray.getInt(32, -1)) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.SCREEN
                15 -> PorterDuff.Mode.MULTIPLY
                else -> PorterDuff.Mode.SRC_IN
            }
        } else PorterDuff.Mode.SRC_IN

        // Show Password Drawable
        showPwdDrawable = if (typedArray.hasValue(34)) {
            // The non-null assertion means an attribute that is present but yields no drawable
            // throws here.
            typedArray.getDrawable(34)!!
        } else {
            AppCompatResources.getDrawable(context, R.drawable.ic_password_show)!!
        }
        // Hide Password Drawable
        hidePwdDrawable = if (typedArray.hasValue(33)) {
            typedArray.getDrawable(33)!!
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_password_hide)!!
        }
        // Default (hidden)
        ImageViewCompat.setImageTintList(btnShowHidePassword, ColorStateList.valueOf(iconTint))
        ImageViewCompat.setImageTintMode(btnShowHidePassword, blendMode)
        // Starts with the hide icon, matching the initial value of passwordHidden.
        btnShowHidePassword.setImageDrawable(hidePwdDrawable)
    }

    /**
     * Each attribute is applied only when present. Explicit sizes are applied after the
     * appearances, so they override any size an appearance sets.
     */
    private fun setupTextAppearance(typedArray: android.content.res.TypedArray) {
        if (typedArray.hasValue(27))
            TextViewCompat.setTextAppearance(tvLabel, typedArray.getResourceId(27, -1))

        if (typedArray.hasValue(21))
            TextViewCompat.setTextAppearance(tvTooltip, typedArray.getResourceId(21, -1))

        // Prefix and EditText use the same textAppearance
        if (typedArray.hasValue(1)) {
            val textAppearanceId = typedArray.getResourceId(1, -1)
            TextViewCompat.setTextAppearance(etValue, textAppearanceId)
            TextViewCompat.setTextAppearance(tvPrefix, textAppearanceId)
        }

        // Prefix and EditText use the same textSize
        if (typedArray.hasValue(2)) {
            val editTextSize = typedArray.getDimension(2, 0.0F)
            etValue.textSize = editTextSize
            tvPrefix.textSize = editTextSize
        }

        if (typedArray.hasValue(29))
            tvLabel.textSize = typedArray.getDimension(29, 0.0F)

        if (typedArray.hasValue(23))
            tvTooltip.textSize = typedArray.getDimension(23, 0.0F)
    }

    /**
     * Error state comes from the tooltip text rather than a separate flag: any non-blank tooltip
     * counts, including one set from attributes.
     */
    fun hasError(): Boolean = tvTooltip.text.isNullOrBlank().not()

    fun createRoundedBackground(
        color: Int,
        borderColor: Int,
        borderWidthPx: Float,
        topLeftRadiusPx: Float,
        topRightRadiusPx: Float,
        bottomRightRadiusPx: Float,
        bottomLeftRadiusPx: Float
    ): Drawable {
        // RoundRectShape expects two values per corner, the x and y radii, in clockwise order from
        // top-left, so each radius appears twice.
        val radii = floatArrayOf(
            topLeftRadiusPx, topLeftRadiusPx, // top-left
            topRightRadiusPx, topRightRadiusPx, // top-right
            bottomRightRadiusPx, bottomRightRadiusPx, // bottom-right
            bottomLeftRadiusPx, bottomLeftRadiusPx // bottom-left
        )
        // With null inset and inner radii, the shape is a solid filled rounded rectangle; the
        // border is drawn by BorderShapeDrawable.
        val shape = RoundRectShape(radii, null, null)
        val drawable = BorderShapeDrawable(shape, borderWidthPx, borderColor)
        // Padding equal to the border width insets the row's content by the stroke on every side;
        // for example, a 2.4px border gives 2px of padding.
        drawable.setPadding(
            borderWidthPx.roundToInt(),
            borderWidthPx.roundToInt(),
            borderWidthPx.roundToInt(),
            borderWidthPx.roundToInt()
        )
        drawable.paint.setColor(color)
        return drawable
    }

    /**
     * Nested ViewGroups are not toggled themselves; only their leaf descendants are, so a nested
     * group keeps its own enabled flag.
     */
    fun setChildrenEnabled(group: ViewGroup, enabled: Boolean) {
        for (child in group.children) {
            if (child is ViewGroup) {
                setChildrenEnabled(child, enabled)
            } else {
                child.isEnabled = enabled
            }
        }
    }

    /**
     * Flips the flag, then applies the matching icon and transformation: the password
     * transformation masks the text, and null shows it plainly.
     */
    fun togglePasswordVisibility() {
        passwordHidden = !passwordHidden
        if (passwordHidden) {
            btnShowHidePassword.setImageDrawable(hidePwdDrawable)
            etValue.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            btnShowHidePassword.setImageDrawable(showPwdDrawable)
            etValue.transformationMethod = null
        }
        // Moves the cursor back to the end after the transformation changes, but only while the
        // field has focus.
        if (etValue.hasFocus()) etValue.setSelection(etValue.text.toString().length)
    }

    /**
     * The disabled look always wins. When enabled, a non-blank tooltip selects the error
     * background and colors the label with errorLineColor; otherwise the normal selector and
     * labelColor are restored.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setChildrenEnabled(this, enabled)
        if (enabled) {
            if (hasError()) {
                llContent.background = errorBackgroundDrawable
                vSeparator.setBackgroundColor(errorLineColor)
                tvLabel.setTextColor(errorLineColor)
            } else {
                llContent.background = normalBackground
                vSeparator.setBackgroundColor(normalSeparatorColor)
                tvLabel.setTextColor(labelColor)
            }
        } else {
            llContent.background = disabledBackgroundDrawable
            vSeparator.setBackgroundColor(disabledSeparatorColor)
            tvLabel.setTextColor(disabledColor)
        }
    }

    // Sets the error state, updating label and tooltip colors, tooltip text, background and separator color
    fun setError(error: CharSequence?) {
        // Clearing empties the tooltip, which makes hasError return false afterwards. The label
        // and separator take focusColor when the field has focus, and the normal colors otherwise.
        if (error.isNullOrBlank()) {
            tvTooltip.text = ""
            tvTooltip.visibility = View.GONE
            llContent.background = normalBackground
            if (etValue.hasFocus()) {
                tvLabel.setTextColor(focusColor)
                tvTooltip.setTextColor(tooltipColor)
                vSeparator.setBackgroundColor(focusColor)
            } else {
                tvLabel.setTextColor(labelColor)
                tvTooltip.setTextColor(tooltipColor)
                vSeparator.setBackgroundColor(normalSeparatorColor)
            }
        } else {
            // A non-blank error is shown in the tooltip, and the label and tooltip take errorColor
            // while the border and separator take errorLineColor.
            tvTooltip.text = error
            tvTooltip.visibility = View.VISIBLE
            tvLabel.setTextColor(errorColor)
            tvTooltip.setTextColor(errorColor)
            llContent.background = errorBackgroundDrawable
            vSeparator.setBackgroundColor(errorLineColor)
        }
    }

    /**
     * Keeps the stored hint field in step with the field's hint.
     */
    fun setHint(text: CharSequence) {
        hint = text.toString()
        etValue.hint = hint
    }

    /**
     * Keeps the stored label field in step with the label view.
     */
    fun setLabel(text: CharSequence) {
        label = text.toString()
        tvLabel.text = label
    }

    fun setText(text: CharSequence) {
        etValue.setText(text)
    }
}
