/*
 * Groups references to a ConstraintLayout root, a LinearLayout header, a SuperEditText search
 * field, an avatar, a divider, a PtrClassicFrameLayout refresh container, a RecyclerView, a
 * toolbar and title, subtitle and empty texts. Eleven of the twelve constructor arguments are
 * stored; only searchFrame is dropped.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.tornerel.merchant.toolbox.widgets.SuperEditText;

public final class ListBinding {
	public final AppCompatTextView emptyText;

	public final AppCompatTextView subtitleText;

	public final AppCompatTextView titleText;

	public final ConstraintLayout root;

	public final LinearLayout header;

	/**
	 * PtrClassicFrameLayout is the pull-to-refresh container from the in.srain.cube.views.ptr
	 * library.
	 */
	public final PtrClassicFrameLayout refreshLayout;

	public final RecyclerView listView;

	public final SuperEditText searchField;

	public final Toolbar toolbar;

	public final View divider;

	public final ShapeableImageView avatar;

	/**
	 * Argument order differs from field order: the three texts come last, after the toolbar, so a
	 * call must follow this parameter list rather than the field declarations.
	 */
	public ListBinding(
			final ConstraintLayout root,
			final LinearLayout header,
			final SuperEditText searchField,
			final FrameLayout searchFrame,
			final ShapeableImageView avatar,
			final View divider,
			final PtrClassicFrameLayout refreshLayout,
			final RecyclerView listView,
			final Toolbar toolbar,
			final AppCompatTextView emptyText,
			final AppCompatTextView subtitleText,
			final AppCompatTextView titleText
	) {
		this.root = root;
		this.emptyText = emptyText;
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
