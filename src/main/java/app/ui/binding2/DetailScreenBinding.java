/*
 * Groups references to the views of a screen rooted in a CoordinatorLayout: title, subtitle, date,
 * time, status, note, price, discount, counter and empty texts, a NestedScrollView, content and
 * footer layouts, an action button, a SlideToActView slider, a RecyclerView item list, a progress
 * bar, a logo and a back button. The constructor takes thirty-four views by position and keeps
 * twenty-one as public final fields; the icons, labels, secondary button, Flow helper, header
 * layout, contentCoordinator and the three named dividers are received but not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ncorti.slidetoact.SlideToActView;

public final class DetailScreenBinding {
	public final AppCompatImageButton backButton;

	public final AppCompatTextView counterText;

	public final MaterialButton actionButton;

	public final AppCompatTextView dateText;

	public final AppCompatTextView discountText;

	public final AppCompatTextView emptyText;

	public final AppCompatTextView noteText;

	/**
	 * Declared as a plain TextView rather than AppCompatTextView, so only TextView members are
	 * reachable through this field without a cast.
	 */
	public final TextView priceText;

	public final AppCompatTextView statusText;

	public final AppCompatTextView subtitleText;

	public final AppCompatTextView timeText;

	public final AppCompatTextView titleText;

	public final CoordinatorLayout root;

	public final ConstraintLayout contentLayout;

	public final ConstraintLayout footerLayout;

	public final View divider;

	public final AppCompatImageView logo;

	public final NestedScrollView scrollView;

	public final ProgressBar progressBar;

	public final RecyclerView itemList;

	/**
	 * SlideToActView comes from the com.ncorti.slidetoact library; this is the only slider the
	 * binding exposes.
	 */
	public final SlideToActView slideButton;

	/**
	 * Eleven parameters are AppCompatTextView, so a misordered call still compiles; for example,
	 * passing discountText in dateText's slot would swap the two fields.
	 */
	public DetailScreenBinding(
			final CoordinatorLayout root,
			final MaterialButton actionButton,
			final AppCompatTextView actionLabel,
			final MaterialButton secondaryButton,
			final AppCompatTextView secondaryLabel,
			final ConstraintLayout contentLayout,
			final ConstraintLayout footerLayout,
			final ConstraintLayout headerLayout,
			final View topDivider,
			final View middleDivider,
			final View bottomDivider,
			final AppCompatImageView logo,
			final AppCompatImageButton backButton,
			final Flow flow,
			final CoordinatorLayout contentCoordinator,
			final NestedScrollView scrollView,
			final AppCompatTextView counterText,
			final AppCompatImageView dateIcon,
			final AppCompatTextView dateText,
			final AppCompatTextView discountText,
			final AppCompatTextView emptyText,
			final AppCompatImageView noteIcon,
			final AppCompatTextView noteText,
			final TextView priceText,
			final AppCompatImageView statusIcon,
			final AppCompatTextView statusText,
			final AppCompatTextView subtitleText,
			final AppCompatTextView timeText,
			final AppCompatImageView slideIcon,
			final SlideToActView slideButton,
			final ProgressBar progressBar,
			final RecyclerView itemList,
			final AppCompatTextView titleText,
			final View divider
	) {
		// root is the first argument; the fifteenth, contentCoordinator, is also a
		// CoordinatorLayout but is not kept.
		this.root = root;
		this.backButton = backButton;
		this.counterText = counterText;
		this.actionButton = actionButton;
		this.dateText = dateText;
		this.discountText = discountText;
		this.emptyText = emptyText;
		this.noteText = noteText;
		this.priceText = priceText;
		this.statusText = statusText;
		this.subtitleText = subtitleText;
		this.timeText = timeText;
		this.titleText = titleText;
		// contentLayout and footerLayout come from the sixth and seventh arguments; headerLayout,
		// the eighth, is skipped.
		this.contentLayout = contentLayout;
		this.footerLayout = footerLayout;
		// Bound to the last constructor argument, not to topDivider, middleDivider or
		// bottomDivider.
		this.divider = divider;
		this.logo = logo;
		this.scrollView = scrollView;
		this.progressBar = progressBar;
		this.itemList = itemList;
		this.slideButton = slideButton;
	}

}
