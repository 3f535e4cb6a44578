/*
 * Builds a typed holder for the bottom-sheet menu layout. inflate reads menu_bottomsheet with no
 * parent and hands the tree to bind, which casts the root to ConstraintLayout and looks up the two
 * buttons, the profile image and the two text views by id. The constructor only stores what it
 * receives, so every lookup happens in bind.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import net.tornerel.merchant.R;

/**
 * Holds final view references for a card layout.
 */
public final class MenuBottomsheetBinding {
	public final MaterialButton btnLogout;

	public final MaterialButton btnSettings;

	public final ConstraintLayout root;

	public final ShapeableImageView ivProfile;

	public final AppCompatTextView menuEmail;

	public final AppCompatTextView menuUsername;

	/**
	 * btnLogout comes before btnSettings, and menuEmail before menuUsername. Same-typed swaps
	 * still compile.
	 */
	public MenuBottomsheetBinding(
			final ConstraintLayout root,
			final MaterialButton btnLogout,
			final MaterialButton btnSettings,
			final ShapeableImageView ivProfile,
			final AppCompatTextView menuEmail,
			final AppCompatTextView menuUsername
	) {
		this.root = root;
		this.btnLogout = btnLogout;
		this.btnSettings = btnSettings;
		this.ivProfile = ivProfile;
		this.menuEmail = menuEmail;
		this.menuUsername = menuUsername;
	}

	/**
	 * The returned root has no parent, so the caller must attach it before it can show.
	 */
	public static MenuBottomsheetBinding inflate(LayoutInflater inflater) {
		return bind(inflater.inflate(R.layout.menu_bottomsheet, null, false));
	}

	public static MenuBottomsheetBinding bind(View rootView) {
		// Each findViewById result gets its type from the matching parameter, so an id bound to
		// another widget class throws ClassCastException here, while an absent id passes null
		// through.
		return new MenuBottomsheetBinding((ConstraintLayout) rootView,
				rootView.findViewById(R.id.btnLogout), rootView.findViewById(R.id.btnSettings),
				rootView.findViewById(R.id.ivProfile), rootView.findViewById(R.id.menuEmail),
				rootView.findViewById(R.id.menuUsername));
	}
}
