/*
 * Holds four text views, hint, subtitle, title and value; the root layout and guideline passed to
 * the constructor are not stored.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class LabelsBinding {
	public final AppCompatTextView hintText;

	public final AppCompatTextView subtitleText;

	public final AppCompatTextView titleText;

	public final AppCompatTextView valueText;

	/**
	 * All four stored arguments are AppCompatTextView, so the call must pass them in exactly this
	 * order.
	 */
	public LabelsBinding(
			final ConstraintLayout rootLayout,
			final Guideline guideline,
			final AppCompatTextView hintText,
			final AppCompatTextView subtitleText,
			final AppCompatTextView titleText,
			final AppCompatTextView valueText
	) {
		this.hintText = hintText;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
		this.valueText = valueText;
	}

}
