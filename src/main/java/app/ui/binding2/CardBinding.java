/*
 * Groups references to a ConstraintLayout root, cancel and confirm buttons, an avatar image and
 * title and subtitle texts. The constructor accepts ten views but keeps six as fields; the two
 * FrameLayouts, the inner contentLayout and the caption text are not stored.
 */
package app.ui.binding2;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardBinding {
	public final MaterialButton cancelButton;

	public final MaterialButton confirmButton;

	public final ConstraintLayout root;

	public final ShapeableImageView avatar;

	public final AppCompatTextView subtitleText;

	public final AppCompatTextView titleText;

	/**
	 * Arguments are matched by position; titleText and subtitleText share a type, so their order
	 * must follow this parameter list.
	 */
	public CardBinding(
			final ConstraintLayout root,
			final MaterialButton cancelButton,
			final MaterialButton confirmButton,
			final FrameLayout buttonFrame,
			final FrameLayout avatarFrame,
			final ShapeableImageView avatar,
			final ConstraintLayout contentLayout,
			final AppCompatTextView subtitleText,
			final AppCompatTextView titleText,
			final AppCompatTextView captionText
	) {
		this.root = root;
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.avatar = avatar;
		this.subtitleText = subtitleText;
		this.titleText = titleText;
	}

}
