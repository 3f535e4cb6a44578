/*
 * Wraps an already inflated modifier row. bind casts the view to LinearLayout, looks up the toggle
 * and four text views by id, and passes them to the constructor, which stores them as they come.
 */
package net.tornerel.merchant.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import net.tornerel.merchant.R;

/**
 * Holds final view references for one modifier option row.
 */
public final class TalleTraItemBinding {
	public final LinearLayout root;

	public final SwitchCompat scToggle;

	public final AppCompatTextView tvCode;

	public final AppCompatTextView tvProductModifierName;

	public final AppCompatTextView tvProductModifierPrice;

	public final AppCompatTextView tvProductModifierGlobally;

	public TalleTraItemBinding(LinearLayout root, SwitchCompat scToggle, AppCompatTextView tvCode,
			AppCompatTextView tvProductModifierName, AppCompatTextView tvProductModifierPrice,
			AppCompatTextView tvProductModifierGlobally) {
		this.root = root;
		this.scToggle = scToggle;
		this.tvCode = tvCode;
		this.tvProductModifierName = tvProductModifierName;
		this.tvProductModifierPrice = tvProductModifierPrice;
		this.tvProductModifierGlobally = tvProductModifierGlobally;
	}

	public static TalleTraItemBinding bind(View view) {
		// The four text views share one type, so two swapped ids would still compile and only show
		// up as text in the wrong place. Each lookup must stay in the constructor's parameter
		// order, and a missing id leaves that field null.
		return new TalleTraItemBinding((LinearLayout) view, view.findViewById(R.id.scToggle),
				view.findViewById(R.id.tvCode), view.findViewById(R.id.tvProductModifierName),
				view.findViewById(R.id.tvProductModifierPrice),
				view.findViewById(R.id.tvProductModifierGlobally));
	}
}
