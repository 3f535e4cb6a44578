package net.tornerel.merchant.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds final view references for one order row.
 */
public final class OrderListitemBinding {
	public final ConstraintLayout root;

	public final AppCompatTextView tvCustomerDetails;

	public final AppCompatTextView tvDatetime;

	public final AppCompatTextView tvReference;

	public final AppCompatTextView tvTotal;

	public final AppCompatTextView tvTotalItems;

	public final View line;

	/**
	 * line is the fifth argument and the root layout the sixth. The text views come in the order
	 * customer details, datetime, order status, reference, total, total items. Same-typed
	 * positions are easy to swap unnoticed.
	 */
	public OrderListitemBinding(
			final ConstraintLayout rootLayout,
			final ShapeableImageView civStatus,
			final View dummyView,
			final Guideline guideline2,
			final View line,
			final ConstraintLayout root,
			final AppCompatTextView tvCustomerDetails,
			final AppCompatTextView tvDatetime,
			final AppCompatTextView tvOrderStatus,
			final AppCompatTextView tvReference,
			final AppCompatTextView tvTotal,
			final AppCompatTextView tvTotalItems
	) {
		this.root = root;
		this.tvCustomerDetails = tvCustomerDetails;
		this.tvDatetime = tvDatetime;
		this.tvReference = tvReference;
		this.tvTotal = tvTotal;
		this.tvTotalItems = tvTotalItems;
		this.line = line;
	}

}
