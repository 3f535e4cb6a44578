/*
 * Exposes just the LinearLayout root and the Toolbar out of nine constructor arguments; the
 * container layouts, shadow, SwitchCompat toggle and three text views are received but not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding {
	public final LinearLayout root;

	public final Toolbar toolbar;

	public ToolbarBinding(
			final LinearLayout root,
			final RelativeLayout toolbarContainer,
			final FrameLayout contentFrame,
			final View shadow,
			final SwitchCompat toggle,
			final Toolbar toolbar,
			final AppCompatTextView titleText,
			final AppCompatTextView subtitleText,
			final AppCompatTextView statusText
	) {
		this.root = root;
		this.toolbar = toolbar;
	}

}
