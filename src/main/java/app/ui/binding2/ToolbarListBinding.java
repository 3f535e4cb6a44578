/*
 * Holds the ConstraintLayout root, a back ImageButton and a RecyclerView; the MaterialTextView
 * passed as the third argument is not stored.
 */
package app.ui.binding2;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class ToolbarListBinding {
	public final ConstraintLayout root;

	public final ImageButton backButton;

	public final RecyclerView itemList;

	public ToolbarListBinding(
			final ConstraintLayout root,
			final ImageButton backButton,
			final MaterialTextView titleView,
			final RecyclerView itemList
	) {
		this.root = root;
		this.backButton = backButton;
		this.itemList = itemList;
	}

}
