/*
 * Holds final references to the home screen's root LinearLayout, its three menu buttons, the
 * hamburger image, and the greeting and message texts. The constructor sets each field once, and
 * nothing here inflates layouts or looks up views.
 */
package net.tornerel.merchant.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

public final class HomeActivityBinding {
	public final MaterialButton btnMenuOrders;

	public final MaterialButton btnMenuProducts;

	public final MaterialButton btnMenuTalleTra;

	public final LinearLayout root;

	public final AppCompatImageView ivHamburger;

	public final AppCompatTextView tvGreetings;

	public final AppCompatTextView tvMessage;

	/**
	 * Arguments are matched by position. The three MaterialButtons come in the order orders,
	 * products, modifiers, so swapping two still compiles.
	 */
	public HomeActivityBinding(
			final LinearLayout root,
			final MaterialButton btnMenuOrders,
			final MaterialButton btnMenuProducts,
			final MaterialButton btnMenuTalleTra,
			final AppCompatImageView ivHamburger,
			final AppCompatTextView tvGreetings,
			final AppCompatTextView tvMessage
	) {
		// Every argument is stored as given, without a null check, so a view absent from the
		// layout reaches its field as null.
		this.root = root;
		this.btnMenuOrders = btnMenuOrders;
		this.btnMenuProducts = btnMenuProducts;
		this.btnMenuTalleTra = btnMenuTalleTra;
		this.ivHamburger = ivHamburger;
		this.tvGreetings = tvGreetings;
		this.tvMessage = tvMessage;
	}

}
