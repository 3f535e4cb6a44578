/*
 * Holds eight view references for the product details screen, all final and set once by the
 * constructor. The class has no inflate or bind method, so whoever constructs it must inflate the
 * layout and find each view, then pass them in parameter order.
 */
package net.tornerel.merchant.databinding;

import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds final view references for the product details screen; ProductDetailsActivity looks the
 * views up itself.
 */
public final class ProductDetailsActivityBinding {
	public final ConstraintLayout root;

	public final MaterialButton btnShowTalleTra;

	public final FrameLayout flShowTalleTra;

	/**
	 * ibtnClose is a MaterialButton here, so a caller must pass a MaterialButton, not an
	 * ImageButton.
	 */
	public final MaterialButton ibtnClose;

	public final AppCompatImageView ivProductDetailsImage;

	public final ScrollView svProductDetails;

	public final AppCompatTextView tvProductDetailsName;

	public final AppCompatTextView tvRetailPrice;

	/**
	 * Two MaterialButtons sit second and fourth, so swapping btnShowTalleTra and ibtnClose at the
	 * call still compiles.
	 */
	public ProductDetailsActivityBinding(ConstraintLayout root, MaterialButton btnShowTalleTra,
			FrameLayout flShowTalleTra, MaterialButton ibtnClose, AppCompatImageView ivProductDetailsImage,
			ScrollView svProductDetails, AppCompatTextView tvProductDetailsName,
			AppCompatTextView tvRetailPrice) {
		this.root = root;
		this.btnShowTalleTra = btnShowTalleTra;
		this.flShowTalleTra = flShowTalleTra;
		this.ibtnClose = ibtnClose;
		this.ivProductDetailsImage = ivProductDetailsImage;
		this.svProductDetails = svProductDetails;
		this.tvProductDetailsName = tvProductDetailsName;
		this.tvRetailPrice = tvRetailPrice;
	}
}
