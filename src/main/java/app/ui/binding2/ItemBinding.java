/*
 * Holds five text views, a divider and a ConstraintLayout container from a layout whose outermost
 * view is another ConstraintLayout. Seven of twelve constructor arguments are kept; the image, its
 * overlay, the guideline, the label text and rootLayout are not.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBinding {
	public final ConstraintLayout container;

	public final AppCompatTextView captionText;

	public final AppCompatTextView detailText;

	public final AppCompatTextView extraText;

	public final AppCompatTextView footerText;

	public final AppCompatTextView valueText;

	public final View divider;

	public ItemBinding(
			final ConstraintLayout rootLayout,
			final ShapeableImageView image,
			final View imageOverlay,
			final Guideline guideline,
			final View divider,
			final ConstraintLayout container,
			final AppCompatTextView captionText,
			final AppCompatTextView detailText,
			final AppCompatTextView labelText,
			final AppCompatTextView extraText,
			final AppCompatTextView footerText,
			final AppCompatTextView valueText
	) {
		// container is the sixth argument, not rootLayout, which shares its type; the binding has
		// no root field.
		this.container = container;
		this.captionText = captionText;
		this.detailText = detailText;
		this.extraText = extraText;
		this.footerText = footerText;
		this.valueText = valueText;
		this.divider = divider;
	}

}
