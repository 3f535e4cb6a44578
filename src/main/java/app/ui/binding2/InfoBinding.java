/*
 * Holds title, subtitle and value texts plus two ConstraintLayouts from a layout whose outermost
 * view is a LinearLayout. Five of the eleven constructor arguments are kept.
 */
package app.ui.binding2;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class InfoBinding {
	public final AppCompatTextView subtitleText;

	public final AppCompatTextView titleText;

	public final AppCompatTextView valueText;

	public final ConstraintLayout contentLayout;

	public final ConstraintLayout root;

	public InfoBinding(
			final LinearLayout rootLayout,
			final ConstraintLayout contentLayout,
			final ConstraintLayout root,
			final AppCompatImageView leadingIcon,
			final AppCompatImageView trailingIcon,
			final LinearLayout textContainer,
			final AppCompatTextView subtitleText,
			final AppCompatTextView captionText,
			final AppCompatTextView titleText,
			final AppCompatTextView hintText,
			final AppCompatTextView valueText
	) {
		// The root field is the third argument, a ConstraintLayout, not the first LinearLayout
		// argument named rootLayout.
		this.root = root;
		this.contentLayout = contentLayout;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
		this.valueText = valueText;
	}

}
