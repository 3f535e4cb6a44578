/*
 * Wraps the sort sheet. inflate expands product_filter_bottomsheet with no parent, casts its root
 * to ConstraintLayout and looks up the apply and close buttons, three clickable rows and one check
 * image per row. All of them go to the constructor in its declared order, and it stores each by
 * name.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.tornerel.merchant.R;

/**
 * Holds final view references for a three-row menu.
 */
public final class ProductFilterBottomsheetBinding {
	public final Button btnApply;

	public final ConstraintLayout clProductAsc;

	public final ConstraintLayout root;

	public final ConstraintLayout clProductDesc;

	public final ConstraintLayout clProductRecAdd;

	public final ImageButton ibtnClose;

	public final ImageView ivProductAscCheck;

	public final ImageView ivProductRecAddCheck;

	/**
	 * The fields list RecAdd before Desc, unlike the parameters; only the names in the assignments
	 * decide which view each field holds.
	 */
	public final ImageView ivProductDescCheck;

	/**
	 * Rows come in the order ascending, descending, recently added, and so do their checks. All
	 * share ImageView, so a misplaced one compiles.
	 */
	public ProductFilterBottomsheetBinding(
			final ConstraintLayout root,
			final Button btnApply,
			final ConstraintLayout clProductAsc,
			final ConstraintLayout clProductDesc,
			final ConstraintLayout clProductRecAdd,
			final ImageButton ibtnClose,
			final ImageView ivProductAscCheck,
			final ImageView ivProductDescCheck,
			final ImageView ivProductRecAddCheck
	) {
		this.root = root;
		this.btnApply = btnApply;
		this.clProductAsc = clProductAsc;
		this.clProductDesc = clProductDesc;
		this.clProductRecAdd = clProductRecAdd;
		this.ibtnClose = ibtnClose;
		this.ivProductAscCheck = ivProductAscCheck;
		// Assignments go by name, so the RecAdd and Desc lines may be swapped without changing any
		// field.
		this.ivProductRecAddCheck = ivProductRecAddCheck;
		this.ivProductDescCheck = ivProductDescCheck;
	}

	public static ProductFilterBottomsheetBinding inflate(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.product_filter_bottomsheet, null, false);
		// The three rows are all ConstraintLayout and the three checks all ImageView, so the type
		// lookups cannot catch a swap between ids of one kind; a missing id passes null.
		return new ProductFilterBottomsheetBinding((ConstraintLayout) root,
				root.findViewById(R.id.btnApply), root.findViewById(R.id.clProductAsc),
				root.findViewById(R.id.clProductDesc), root.findViewById(R.id.clProductRecAdd),
				root.findViewById(R.id.ibtnClose), root.findViewById(R.id.ivProductAscCheck),
				root.findViewById(R.id.ivProductDescCheck), root.findViewById(R.id.ivProductRecAddCheck));
	}
}
