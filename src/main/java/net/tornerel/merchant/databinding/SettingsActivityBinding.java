package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import net.tornerel.merchant.R;

/**
 * Holds final references to the root and the toolbar.
 */
public final class SettingsActivityBinding {
	public final LinearLayout root;

	public final Toolbar toolbar;

	/**
	 * root is the first argument and toolbar the second. Order matters because arguments are
	 * matched by position.
	 */
	public SettingsActivityBinding(
			final LinearLayout root,
			final Toolbar toolbar
	) {
		this.root = root;
		this.toolbar = toolbar;
	}

	public static SettingsActivityBinding inflate(LayoutInflater inflater) {
		return bind(inflater.inflate(R.layout.settings_activity, null, false));
	}

	public static SettingsActivityBinding bind(View rootView) {
		return new SettingsActivityBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar));
	}
}
