/*
 * Inflates progress_item_layout and binds its FrameLayout root and progress bar, throwing if the
 * progress bar ID is absent. inflate() feeds bind(), which can also wrap a view inflated
 * elsewhere.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import net.tornerel.merchant.R;

public final class ProgressItemLayoutBinding {
	public final FrameLayout root;

	public final ProgressBar progressBar;

	public ProgressItemLayoutBinding(FrameLayout rootView,
	                       ProgressBar progressBar) {
		this.root = rootView;
		this.progressBar = progressBar;
	}

	public static ProgressItemLayoutBinding inflate(LayoutInflater inflater) {
		// A null parent with attachToRoot false returns a detached view whose root layout_
		// attributes get no parent LayoutParams.
		return bind(inflater.inflate(R.layout.progress_item_layout, null, false));
	}

	public static ProgressItemLayoutBinding bind(View rootView) {
		int id;
		// Leaving this block means the required view was not found.
		missingId:
		{
			id = R.id.progress_bar;
			ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
			if (progressBar == null) {
				break missingId;
			}

			// rootView is cast to FrameLayout, so a root of another type throws ClassCastException
			// here.
			return new ProgressItemLayoutBinding((FrameLayout) rootView, progressBar);
		}
		// id still holds the ID that failed, so the message names the missing resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
