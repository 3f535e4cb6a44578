package net.tornerel.merchant.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.tornerel.merchant.R;

/**
 * Holds final references to the indicator and the category name.
 */
public final class ProductCategoriesBottomsheetListitemsBinding {
	public final ImageView ivIndicator;

	public final TextView tvProductCategoryName;

	/**
	 * ivIndicator is the second argument and tvProductCategoryName the third.
	 */
	public ProductCategoriesBottomsheetListitemsBinding(
			final LinearLayout rootLayout,
			final ImageView ivIndicator,
			final TextView tvProductCategoryName
	) {
		this.ivIndicator = ivIndicator;
		this.tvProductCategoryName = tvProductCategoryName;
	}

	public static ProductCategoriesBottomsheetListitemsBinding bind(View view) {
		return new ProductCategoriesBottomsheetListitemsBinding((LinearLayout) view,
				view.findViewById(R.id.ivIndicator), view.findViewById(R.id.tvProductCategoryName));
	}
}
