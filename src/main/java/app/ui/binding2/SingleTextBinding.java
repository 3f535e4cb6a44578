/*
 * Receives two AppCompatTextView arguments, root first, and stores only the second as titleText.
 */
package app.ui.binding2;

import androidx.appcompat.widget.AppCompatTextView;

public final class SingleTextBinding {
	public final AppCompatTextView titleText;

	public SingleTextBinding(
			final AppCompatTextView rootView,
			final AppCompatTextView titleText
	) {
		this.titleText = titleText;
	}

}
