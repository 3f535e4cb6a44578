/*
 * Groups references to a ConstraintLayout root, a LinearLayout header, a SuperEditText search
 * field, filter and sort image buttons, an avatar, a divider, a PtrClassicFrameLayout refresh
 * container, a RecyclerView, a toolbar and title and subtitle texts. It has the same shape as
 * ListBinding but adds the two image buttons and keeps no emptyText field. Twelve of fourteen
 * arguments are stored; searchFrame and badgeText are not.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tornerel.merchant.toolbox.widgets.SuperEditText;

public final class ListScreenBinding {
	public final AppCompatImageButton filterButton;

	public final AppCompatImageButton sortButton;

	public final AppCompatTextView subtitleText;

	public final AppCompatTextView titleText;

	public final ConstraintLayout root;

	public final LinearLayout header;

	public final PtrClassicFrameLayout refreshLayout;

	public final RecyclerView listView;

	public final SuperEditText searchField;

	public final Toolbar toolbar;

	public final View divider;

	public final ShapeableImageView avatar;

	/**
	 * filterButton and sortButton are both AppCompatImageButton and sit fifth and sixth;
	 * exchanging them at the call site compiles but swaps which button each field holds.
	 */
	public ListScreenBinding(
			final ConstraintLayout root,
			final LinearLayout header,
			final SuperEditText searchField,
			final FrameLayout searchFrame,
			final AppCompatImageButton filterButton,
			final AppCompatImageButton sortButton,
			final ShapeableImageView avatar,
			final View divider,
			final PtrClassicFrameLayout refreshLayout,
			final RecyclerView listView,
			final Toolbar toolbar,
			final AppCompatTextView subtitleText,
			final AppCompatTextView titleText,
			final AppCompatTextView badgeText
	) {
		this.root = root;
		this.filterButton = filterButton;
		this.sortButton = sortButton;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
		this.header = header;
		this.refreshLayout = refreshLayout;
		this.listView = listView;
		this.searchField = searchField;
		this.toolbar = toolbar;
		this.divider = divider;
		this.avatar = avatar;
	}

}
