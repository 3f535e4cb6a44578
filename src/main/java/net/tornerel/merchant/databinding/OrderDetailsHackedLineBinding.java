package net.tornerel.merchant.databinding;

import android.view.View;
import android.widget.LinearLayout;

import net.tornerel.merchant.R;

/**
 * Holds the single final dummyView reference.
 */
public final class OrderDetailsHackedLineBinding {
	public final View dummyView;

	/**
	 * dummyView is the second argument. line is also a View, so swapping them compiles.
	 */
	public OrderDetailsHackedLineBinding(
			final LinearLayout rootLayout,
			final View dummyView,
			final View line
	) {
		this.dummyView = dummyView;
	}

	public static OrderDetailsHackedLineBinding bind(View rootView) {
		return new OrderDetailsHackedLineBinding((LinearLayout) rootView, rootView.findViewById(R.id.dummyView),
				rootView.findViewById(R.id.line));
	}
}
