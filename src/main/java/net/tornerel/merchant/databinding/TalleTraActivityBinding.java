/*
 * Builds the product modifiers screen's view holder by inflating talle_tra_activity and fetching
 * four child views by id. The constructor only stores what it is given, so inflate is the one
 * place where ids and view types are matched.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import net.tornerel.merchant.R;

/**
 * Holds final view references for the product modifiers screen; shimmerView is the stub of the
 * loading placeholder.
 */
public final class TalleTraActivityBinding {
	public final FrameLayout root;

	public final LinearLayout rootModifier;

	public final RecyclerView rvTalleTra;

	public final ViewStub shimmerView;

	public final Toolbar toolbar;

	public TalleTraActivityBinding(FrameLayout root, LinearLayout rootModifier, RecyclerView rvTalleTra,
			ViewStub shimmerView, Toolbar toolbar) {
		this.root = root;
		this.rootModifier = rootModifier;
		this.rvTalleTra = rvTalleTra;
		this.shimmerView = shimmerView;
		this.toolbar = toolbar;
	}

	public static TalleTraActivityBinding inflate(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.talle_tra_activity, null, false);
		// The root must be a FrameLayout or the cast throws. Each findViewById takes its type from
		// the constructor slot it fills, and returns null for an id the layout lacks.
		return new TalleTraActivityBinding((FrameLayout) root, root.findViewById(R.id.rootModifier),
				root.findViewById(R.id.rvTalleTra), root.findViewById(R.id.shimmerView),
				root.findViewById(R.id.toolbar));
	}
}
