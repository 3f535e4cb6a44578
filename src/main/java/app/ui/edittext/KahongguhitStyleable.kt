package app.ui.edittext

import net.tornerel.merchant.R

/**
 * The attributes KahongguhitEditText reads, at the indexes it reads them: the android ones first
 * (ascending ids), then the widget's own (values/attrs.xml). ketSlot* only keep the numbering.
 */
object KahongguhitStyleable {
    val attrs = intArrayOf(
        android.R.attr.enabled, android.R.attr.textAppearance, android.R.attr.textSize,
        android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.text, android.R.attr.hint,
        android.R.attr.maxLines, android.R.attr.maxLength, android.R.attr.inputType,
        R.attr.ketFillColor, R.attr.ketDisabledFillColor, R.attr.ketFocusColor,
        R.attr.ketDisabledBorderColor, R.attr.ketErrorBorderColor, R.attr.ketBorderColor,
        R.attr.ketStrokeWidth, R.attr.ketCornerRadius, R.attr.ketSlot18, R.attr.ketBlockEmoji,
        R.attr.ketDisabledTextColor, R.attr.ketTooltipAppearance, R.attr.ketErrorColor,
        R.attr.ketTooltipSize, R.attr.ketSlot24, R.attr.ketHintColor, R.attr.ketLabel,
        R.attr.ketLabelAppearance, R.attr.ketLabelColor, R.attr.ketLabelSize, R.attr.ketSlot30,
        R.attr.ketPasswordIconTint, R.attr.ketTintMode, R.attr.ketHidePasswordDrawable,
        R.attr.ketShowPasswordDrawable, R.attr.ketShowHideVisible, R.attr.ketPrefix,
        R.attr.ketPrefixColor, R.attr.ketSlot38, R.attr.ketSlot39, R.attr.ketSlot40,
        R.attr.ketTooltip, R.attr.ketTooltipColor
    )
}
