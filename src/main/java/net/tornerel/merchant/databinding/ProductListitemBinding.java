/*
 * Binds one product row. bind casts an already inflated view to LinearLayout and looks up the
 * image, name, SKU and total texts and the toggle switch by id, then passes them to the
 * constructor, which stores each.
 */
package net.tornerel.merchant.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import net.tornerel.merchant.R;

/**
 * Holds final view references for one product row.
 */
public final class ProductListitemBinding {
	public final LinearLayout root;

	/**
	 * tvProductImage is typed AppCompatImageView, so R.id.tvProductImage must be an image view, or
	 * the lookup in bind throws ClassCastException.
	 */
	public final AppCompatImageView tvProductImage;

	public final TextView tvProductName;

	public final TextView tvSKU;

	public final TextView tvTotal;

	public final SwitchCompat scToggle;

	public ProductListitemBinding(LinearLayout root, AppCompatImageView tvProductImage,
			TextView tvProductName, TextView tvSKU, TextView tvTotal, SwitchCompat scToggle) {
		this.root = root;
		this.tvProductImage = tvProductImage;
		this.tvProductName = tvProductName;
		this.tvSKU = tvSKU;
		this.tvTotal = tvTotal;
		this.scToggle = scToggle;
	}

	/**
	 * The caller must inflate the view first; the cast throws if its root is not a LinearLayout,
	 * and a missing id yields null.
	 */
	public static ProductListitemBinding bind(View view) {
		return new ProductListitemBinding((LinearLayout) view, view.findViewById(R.id.tvProductImage),
				view.findViewById(R.id.tvProductName), view.findViewById(R.id.tvSKU),
				view.findViewById(R.id.tvTotal), view.findViewById(R.id.scToggle));
	}
}
