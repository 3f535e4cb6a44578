/*
 * Collects the order details screen's views into one immutable holder. inflate expands
 * order_details_activity without a parent, casts its root to CoordinatorLayout and passes
 * twenty-one arguments to the constructor, each looked up by id in the order the constructor
 * declares them. The constructor copies each argument into the field of the same name and does no
 * lookup of its own, so the field values depend entirely on the argument order of the call in
 * inflate.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ncorti.slidetoact.SlideToActView;

import net.tornerel.merchant.R;

/**
 * Holds final view references for the order details screen. Nothing is checked for null.
 */
public final class OrderDetailsActivityBinding {
	public final AppCompatImageButton ibtnClose;

	public final AppCompatImageButton ibtnDecline;

	public final MaterialButton btnCall;

	public final AppCompatTextView tvLabelDecline;

	/**
	 * The nine TextView parameters run alphabetically from orderDetailsAddress to
	 * orderDetailsRemarks; since they share one type, only their position in the call in inflate
	 * ties each field to its id.
	 */
	public final TextView orderDetailsAddress;

	public final TextView orderDetailsAddressLabel;

	public final TextView orderDetailsAmount;

	public final TextView orderDetailsAmountDetails;

	public final TextView orderDetailsCustomerName;

	public final TextView orderDetailsDecline;

	public final TextView orderDetailsLabel;

	public final TextView orderDetailsRefNum;

	public final TextView orderDetailsRemarks;

	public final CoordinatorLayout root;

	public final ConstraintLayout clBtnCall;

	public final ConstraintLayout clBtnTrack;

	/**
	 * vShadow is typed as plain View, so any widget class found under R.id.vShadow passes the
	 * lookup.
	 */
	public final View vShadow;

	public final NestedScrollView nsvParent;

	public final ProgressBar progressbar;

	public final RecyclerView rvOrderedItems;

	public final SlideToActView preparingOrder;

	/**
	 * The two ConstraintLayouts come call first, then track; the two image buttons close first,
	 * then decline. Arguments are matched by position.
	 */
	public OrderDetailsActivityBinding(
			final CoordinatorLayout root,
			final MaterialButton btnCall,
			final ConstraintLayout clBtnCall,
			final ConstraintLayout clBtnTrack,
			final AppCompatImageButton ibtnClose,
			final AppCompatImageButton ibtnDecline,
			final NestedScrollView nsvParent,
			final TextView orderDetailsAddress,
			final TextView orderDetailsAddressLabel,
			final TextView orderDetailsAmount,
			final TextView orderDetailsAmountDetails,
			final TextView orderDetailsCustomerName,
			final TextView orderDetailsDecline,
			final TextView orderDetailsLabel,
			final TextView orderDetailsRefNum,
			final TextView orderDetailsRemarks,
			final SlideToActView preparingOrder,
			final ProgressBar progressbar,
			final RecyclerView rvOrderedItems,
			final AppCompatTextView tvLabelDecline,
			final View vShadow
	) {
		// Each field is final, so it is set exactly once here and cannot be rebound later.
		this.root = root;
		this.btnCall = btnCall;
		this.clBtnCall = clBtnCall;
		this.clBtnTrack = clBtnTrack;
		this.ibtnClose = ibtnClose;
		this.ibtnDecline = ibtnDecline;
		this.nsvParent = nsvParent;
		this.orderDetailsAddress = orderDetailsAddress;
		this.orderDetailsAddressLabel = orderDetailsAddressLabel;
		this.orderDetailsAmount = orderDetailsAmount;
		this.orderDetailsAmountDetails = orderDetailsAmountDetails;
		this.orderDetailsCustomerName = orderDetailsCustomerName;
		this.orderDetailsDecline = orderDetailsDecline;
		this.orderDetailsLabel = orderDetailsLabel;
		this.orderDetailsRefNum = orderDetailsRefNum;
		this.orderDetailsRemarks = orderDetailsRemarks;
		this.preparingOrder = preparingOrder;
		this.progressbar = progressbar;
		this.rvOrderedItems = rvOrderedItems;
		this.tvLabelDecline = tvLabelDecline;
		this.vShadow = vShadow;
	}

	/**
	 * With a null parent and attachToRoot false, the root is returned unattached and its own
	 * layout_ attributes are not turned into LayoutParams; the caller must attach it to show it.
	 */
	public static OrderDetailsActivityBinding inflate(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.order_details_activity, null, false);
		// The cast throws ClassCastException if the layout root is not a CoordinatorLayout. Each
		// findViewById call takes its return type from the matching parameter, so an id whose view
		// has another class fails at that argument, while an absent id passes null.
		return new OrderDetailsActivityBinding((CoordinatorLayout) v, v.findViewById(R.id.btnCall),
				v.findViewById(R.id.clBtnCall), v.findViewById(R.id.clBtnTrack), v.findViewById(R.id.ibtnClose),
				v.findViewById(R.id.ibtnDecline), v.findViewById(R.id.nsvParent),
				v.findViewById(R.id.orderDetailsAddress), v.findViewById(R.id.orderDetailsAddressLabel),
				v.findViewById(R.id.orderDetailsAmount), v.findViewById(R.id.orderDetailsAmountDetails),
				v.findViewById(R.id.orderDetailsCustomerName), v.findViewById(R.id.orderDetailsDecline),
				v.findViewById(R.id.orderDetailsLabel), v.findViewById(R.id.orderDetailsRefNum),
				v.findViewById(R.id.orderDetailsRemarks), v.findViewById(R.id.preparingOrder),
				v.findViewById(R.id.progressbar), v.findViewById(R.id.rvOrderedItems),
				v.findViewById(R.id.tvLabelDecline), v.findViewById(R.id.vShadow));
	}
}
