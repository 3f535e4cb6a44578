/*
 * Gives the product list screen typed access to its views. inflate expands product_activity with
 * no parent, casts the root to ConstraintLayout and fetches eleven more views by id, passing them
 * in constructor order. The constructor then stores each one in a final field, set once.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tornerel.merchant.R;
import net.tornerel.merchant.toolbox.widgets.SuperEditText;

/**
 * Holds final view references for a list screen with filter, sort and search controls.
 */
public final class ProductActivityBinding {
	public final AppCompatImageButton iFilter;

	public final AppCompatImageButton iCategory;

	public final AppCompatTextView tvEmptyStateDescription;

	public final AppCompatTextView tvEmptyStateTitle;

	public final ConstraintLayout root;

	public final LinearLayout emptyView;

	public final PtrClassicFrameLayout ptrFrameLayout;

	public final RecyclerView recyclerview;

	public final SuperEditText etSearch;

	public final Toolbar toolbar;

	/**
	 * line is a plain View, so its lookup accepts any widget class.
	 */
	public final View line;

	/**
	 * ibtnClear is typed ShapeableImageView, so the view under R.id.ibtnClear must be that class
	 * or a subclass, or the lookup in inflate throws ClassCastException.
	 */
	public final ShapeableImageView ibtnClear;

	/**
	 * root is the first argument. iFilter must precede iCategory, and tvEmptyStateDescription must
	 * precede tvEmptyStateTitle, all by position. Same-typed pairs swapped by mistake still compile.
	 */
	public ProductActivityBinding(
			final ConstraintLayout root,
			final LinearLayout emptyView,
			final SuperEditText etSearch,
			final AppCompatImageButton iFilter,
			final AppCompatImageButton iCategory,
			final ShapeableImageView ibtnClear,
			final View line,
			final PtrClassicFrameLayout ptrFrameLayout,
			final RecyclerView recyclerview,
			final Toolbar toolbar,
			final AppCompatTextView tvEmptyStateDescription,
			final AppCompatTextView tvEmptyStateTitle
	) {
		this.root = root;
		this.iFilter = iFilter;
		this.iCategory = iCategory;
		this.tvEmptyStateDescription = tvEmptyStateDescription;
		this.tvEmptyStateTitle = tvEmptyStateTitle;
		this.emptyView = emptyView;
		this.ptrFrameLayout = ptrFrameLayout;
		this.recyclerview = recyclerview;
		this.etSearch = etSearch;
		this.toolbar = toolbar;
		this.line = line;
		this.ibtnClear = ibtnClear;
	}

	/**
	 * The root gets no parent here, so its layout_ attributes are not applied until it is
	 * attached; the caller must attach it.
	 */
	public static ProductActivityBinding inflate(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.product_activity, null, false);
		// Arguments follow the constructor: root, emptyView, etSearch, iFilter, iCategory,
		// ibtnClear, line, ptrFrameLayout, recyclerview, toolbar, then the two empty-state texts.
		// A missing id passes null, and a view of another class throws ClassCastException at its
		// argument.
		return new ProductActivityBinding((ConstraintLayout) root, root.findViewById(R.id.emptyView),
				root.findViewById(R.id.etSearch), root.findViewById(R.id.iFilter),
				root.findViewById(R.id.iCategory), root.findViewById(R.id.ibtnClear),
				root.findViewById(R.id.line), root.findViewById(R.id.ptrFrameLayout),
				root.findViewById(R.id.recyclerview), root.findViewById(R.id.toolbar),
				root.findViewById(R.id.tvEmptyStateDescription), root.findViewById(R.id.tvEmptyStateTitle));
	}
}
