package net.tornerel.merchant.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final view references. root is the outer LinearLayout.
 */
public final class ProductAvailabilityItemBinding {
	public final AppCompatTextView tvAvailableCount;

	public final AppCompatTextView tvNotAvailableCount;

	public final AppCompatTextView tvProductCount;

	public final ConstraintLayout clAvailable;

	public final ConstraintLayout clNotAvailable;

	public final LinearLayout root;

	/**
	 * root is the first argument, before clAvailable and clNotAvailable. The stored texts come
	 * seventh (available count), ninth (not-available count) and eleventh (product count).
	 */
	public ProductAvailabilityItemBinding(
			final LinearLayout root,
			final ConstraintLayout clAvailable,
			final ConstraintLayout clNotAvailable,
			final AppCompatImageView ivCheck,
			final AppCompatImageView ivNotAvailable,
			final LinearLayout llAvailability,
			final AppCompatTextView tvAvailableCount,
			final AppCompatTextView tvAvailableLabel,
			final AppCompatTextView tvNotAvailableCount,
			final AppCompatTextView tvNotAvailableLabel,
			final AppCompatTextView tvProductCount
	) {
		this.root = root;
		this.clAvailable = clAvailable;
		this.clNotAvailable = clNotAvailable;
		this.tvAvailableCount = tvAvailableCount;
		this.tvNotAvailableCount = tvNotAvailableCount;
		this.tvProductCount = tvProductCount;
	}

}
