/*
 * Holds a toolbar, a TabLayout, a FrameLayout container and the ConstraintLayout root; the shadow
 * view and the toolbar title text reach the constructor but are not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {
	public final FrameLayout container;

	public final ConstraintLayout root;

	public final TabLayout tabs;

	public final Toolbar toolbar;

	public TabsBinding(
			final ConstraintLayout root,
			final FrameLayout container,
			final View shadow,
			final TabLayout tabs,
			final Toolbar toolbar,
			final AppCompatTextView toolbarTitle
	) {
		this.root = root;
		this.container = container;
		this.tabs = tabs;
		this.toolbar = toolbar;
	}

}
