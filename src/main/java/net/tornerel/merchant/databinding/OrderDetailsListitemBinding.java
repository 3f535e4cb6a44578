package net.tornerel.merchant.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Holds four final text view references.
 */
public final class OrderDetailsListitemBinding {
	public final AppCompatTextView tvProductName;

	public final AppCompatTextView tvQuantity;

	public final AppCompatTextView tvSKU;

	public final AppCompatTextView tvTotal;

	/**
	 * The four text views must come in the order product name, quantity, SKU, total. They share a
	 * type, so a misordered call compiles.
	 */
	public OrderDetailsListitemBinding(
			final ConstraintLayout rootLayout,
			final Guideline guideline3,
			final AppCompatTextView tvProductName,
			final AppCompatTextView tvQuantity,
			final AppCompatTextView tvSKU,
			final AppCompatTextView tvTotal
	) {
		this.tvProductName = tvProductName;
		this.tvQuantity = tvQuantity;
		this.tvSKU = tvSKU;
		this.tvTotal = tvTotal;
	}

}
