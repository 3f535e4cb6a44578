/*
 * Keeps only the divider view; the LinearLayout root and spacer passed in are not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

public final class SeparatorBinding {
	public final View divider;

	public SeparatorBinding(
			final LinearLayout rootLayout,
			final View divider,
			final View spacer
	) {
		this.divider = divider;
	}

}
