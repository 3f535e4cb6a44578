/*
 * Wraps one order list layout. inflate expands order_listing_fragment with no parent, casts the
 * root to FrameLayout and looks up the empty-state container, its two texts, the pull-to-refresh
 * frame and the RecyclerView by id. The constructor then stores each view under its own name.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tornerel.merchant.R;

/**
 * Holds final view references for one tab's order list.
 */
public final class OrderListingFragmentBinding {
	public final FrameLayout root;

	public final LinearLayout emptyView;

	public final PtrClassicFrameLayout ptrFrameLayout;

	public final RecyclerView recyclerview;

	public final TextView tvEmptyStateDescription;

	public final TextView tvEmptyStateTitle;

	/**
	 * tvEmptyStateDescription precedes tvEmptyStateTitle; both are TextView, so swapping them at
	 * the call still compiles.
	 */
	public OrderListingFragmentBinding(
			final FrameLayout root,
			final LinearLayout emptyView,
			final PtrClassicFrameLayout ptrFrameLayout,
			final RecyclerView recyclerview,
			final TextView tvEmptyStateDescription,
			final TextView tvEmptyStateTitle
	) {
		this.root = root;
		this.emptyView = emptyView;
		this.ptrFrameLayout = ptrFrameLayout;
		this.recyclerview = recyclerview;
		this.tvEmptyStateDescription = tvEmptyStateDescription;
		this.tvEmptyStateTitle = tvEmptyStateTitle;
	}

	public static OrderListingFragmentBinding inflate(LayoutInflater inflater) {
		View rootView = inflater.inflate(R.layout.order_listing_fragment, null, false);
		return new OrderListingFragmentBinding((FrameLayout) rootView, rootView.findViewById(R.id.emptyView),
				rootView.findViewById(R.id.ptrFrameLayout), rootView.findViewById(R.id.recyclerview),
				rootView.findViewById(R.id.tvEmptyStateDescription), rootView.findViewById(R.id.tvEmptyStateTitle));
	}
}
