/*
 * Wraps one header row. bind casts the given view to ConstraintLayout and keeps only the text view
 * found by id tvModifierName; the root itself is not stored.
 */
package net.tornerel.merchant.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.tornerel.merchant.R;

public final class TalleTraHeaderItemBinding {
	public final AppCompatTextView tvModifierName;

	/**
	 * tvModifierName is the second argument, after the root.
	 */
	public TalleTraHeaderItemBinding(
			final ConstraintLayout rootLayout,
			final AppCompatTextView tvModifierName
	) {
		this.tvModifierName = tvModifierName;
	}

	public static TalleTraHeaderItemBinding bind(View view) {
		// A view that isn't a ConstraintLayout makes the cast throw.
		return new TalleTraHeaderItemBinding((ConstraintLayout) view, view.findViewById(R.id.tvModifierName));
	}
}
