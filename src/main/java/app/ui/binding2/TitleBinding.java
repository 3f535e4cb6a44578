/*
 * Stores only the title text view; the ConstraintLayout root given to the constructor is not kept.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleBinding {
	public final AppCompatTextView titleText;

	public TitleBinding(
			final ConstraintLayout rootLayout,
			final AppCompatTextView titleText
	) {
		this.titleText = titleText;
	}

}
