/*
 * Exposes only the icon and label of a small layout; its ConstraintLayout root and background view
 * reach the constructor but are not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconTextBinding {
	public final ImageView icon;

	public final TextView label;

	public IconTextBinding(
			final ConstraintLayout rootLayout,
			final View background,
			final ImageView icon,
			final TextView label
	) {
		this.icon = icon;
		this.label = label;
	}

}
