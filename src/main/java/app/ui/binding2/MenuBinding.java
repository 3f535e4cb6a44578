/*
 * Holds references to a ConstraintLayout root with three ConstraintLayout rows, three icons, an
 * action Button and a close ImageButton. The constructor receives eighteen views and stores nine;
 * the arrows, the three labels, the two dividers and the title view are not kept.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

public final class MenuBinding {
	public final Button actionButton;

	public final ConstraintLayout firstRow;

	public final ConstraintLayout root;

	public final ConstraintLayout secondRow;

	public final ConstraintLayout thirdRow;

	public final ImageButton closeButton;

	public final ImageView iconOne;

	public final ImageView iconThree;

	public final ImageView iconTwo;

	/**
	 * The icons arrive interleaved with arrows, icon then arrow for rows one to three; all six are
	 * ImageView, so an off-by-one in the call would store an arrow in an icon field.
	 */
	public MenuBinding(
			final ConstraintLayout root,
			final Button actionButton,
			final ConstraintLayout firstRow,
			final ConstraintLayout secondRow,
			final ConstraintLayout thirdRow,
			final View firstDivider,
			final View secondDivider,
			final ImageButton closeButton,
			final ImageView iconOne,
			final ImageView arrowOne,
			final ImageView iconTwo,
			final ImageView arrowTwo,
			final ImageView iconThree,
			final ImageView arrowThree,
			final MaterialTextView titleView,
			final TextView labelOne,
			final TextView labelTwo,
			final TextView labelThree
	) {
		this.root = root;
		this.actionButton = actionButton;
		this.firstRow = firstRow;
		this.secondRow = secondRow;
		this.thirdRow = thirdRow;
		this.closeButton = closeButton;
		this.iconOne = iconOne;
		this.iconThree = iconThree;
		this.iconTwo = iconTwo;
	}

}
