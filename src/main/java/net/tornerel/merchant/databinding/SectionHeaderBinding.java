package net.tornerel.merchant.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds the single final name reference.
 */
public final class SectionHeaderBinding {
	public final AppCompatTextView tvName;

	/**
	 * Both arguments are AppCompatTextView: the layout's root is tvName itself.
	 */
	public SectionHeaderBinding(
			final AppCompatTextView rootView,
			final AppCompatTextView tvName
	) {
		this.tvName = tvName;
	}

	public static SectionHeaderBinding bind(View view) {
		return new SectionHeaderBinding((AppCompatTextView) view, (AppCompatTextView) view);
	}
}
