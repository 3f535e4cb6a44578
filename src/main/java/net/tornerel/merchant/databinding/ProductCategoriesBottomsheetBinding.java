/*
 * Wraps the category picker sheet. inflate expands product_categories_bottomsheet with no parent,
 * casts the root to ConstraintLayout and looks up the close button and the category RecyclerView
 * by id, then the constructor stores all three.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import net.tornerel.merchant.R;

/**
 * Holds final references to the root, close button and category list.
 */
public final class ProductCategoriesBottomsheetBinding {
	public final ConstraintLayout root;

	public final ImageButton ibtnClose;

	public final RecyclerView rvACategoryList;

	/**
	 * rvACategoryList is the third argument, after the close button.
	 */
	public ProductCategoriesBottomsheetBinding(
			final ConstraintLayout root,
			final ImageButton ibtnClose,
			final RecyclerView rvACategoryList
	) {
		this.root = root;
		this.ibtnClose = ibtnClose;
		this.rvACategoryList = rvACategoryList;
	}

	public static ProductCategoriesBottomsheetBinding inflate(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.product_categories_bottomsheet, null, false);
		// The view under ibtnClose must be an ImageButton and rvACategoryList a RecyclerView, or
		// the lookup throws ClassCastException; absent ids pass null.
		return new ProductCategoriesBottomsheetBinding((ConstraintLayout) root,
				root.findViewById(R.id.ibtnClose), root.findViewById(R.id.rvACategoryList));
	}
}
