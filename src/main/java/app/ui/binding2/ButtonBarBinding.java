/*
 * Holds direct references to a root LinearLayout, an icon, title and message texts, and negative,
 * neutral and positive buttons. All seven constructor arguments are stored as they are, so callers
 * read the views from these fields.
 */
package app.ui.binding2;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding {
	public final MaterialButton negativeButton;

	public final MaterialButton neutralButton;

	public final MaterialButton positiveButton;

	public final LinearLayout root;

	public final AppCompatImageView icon;

	public final AppCompatTextView messageText;

	public final AppCompatTextView titleText;

	/**
	 * The three MaterialButton arguments share a type, so swapping negative, neutral or positive
	 * at the call site still compiles but wires the wrong button to each field.
	 */
	public ButtonBarBinding(
			final LinearLayout root,
			final MaterialButton negativeButton,
			final MaterialButton neutralButton,
			final MaterialButton positiveButton,
			final AppCompatImageView icon,
			final AppCompatTextView messageText,
			final AppCompatTextView titleText
	) {
		this.root = root;
		this.negativeButton = negativeButton;
		this.neutralButton = neutralButton;
		this.positiveButton = positiveButton;
		this.icon = icon;
		this.messageText = messageText;
		this.titleText = titleText;
	}

}
