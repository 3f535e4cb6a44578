/*
 * Inflates order_activity and keeps its ConstraintLayout root together with the fragment
 * container, tab bar and toolbar, each found by id. There is only inflate and no bind, so an
 * already inflated view can't be wrapped.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import net.tornerel.merchant.R;

public final class OrderActivityBinding {
	public final FrameLayout flContainer;

	public final ConstraintLayout root;

	public final TabLayout tabLayout;

	public final Toolbar toolbar;

	/**
	 * root is the first argument and flContainer the second. Order matters because arguments are
	 * matched by position.
	 */
	public OrderActivityBinding(
			final ConstraintLayout root,
			final FrameLayout flContainer,
			final TabLayout tabLayout,
			final Toolbar toolbar
	) {
		this.root = root;
		this.flContainer = flContainer;
		this.tabLayout = tabLayout;
		this.toolbar = toolbar;
	}

	public static OrderActivityBinding inflate(LayoutInflater inflater) {
		// A null parent leaves the XML root's layout_ attributes unapplied until the caller
		// attaches the view.
		View rootView = inflater.inflate(R.layout.order_activity, null, false);
		// The root cast throws if order_activity's root isn't a ConstraintLayout, and an id
		// missing from the layout leaves that field null.
		return new OrderActivityBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.flContainer),
				rootView.findViewById(R.id.tabLayout), rootView.findViewById(R.id.toolbar));
	}
}
