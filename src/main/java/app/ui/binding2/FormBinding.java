/*
 * Groups references to a root ScrollView, an inner content ScrollView, a photo image, name,
 * address and phone fields of type KahongguhitEditText, a save button and a footer text. Eight of
 * the ten constructor arguments become fields; imageView and spacer are not stored.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

public final class FormBinding {
	public final ScrollView contentScroll;

	public final MaterialButton saveButton;

	public final AppCompatImageView photo;

	public final KahongguhitEditText addressField;

	public final KahongguhitEditText nameField;

	public final KahongguhitEditText phoneField;

	public final ScrollView scrollRoot;

	public final AppCompatTextView footerText;

	/**
	 * Both ScrollView parameters are positional: the first becomes scrollRoot and the eighth
	 * becomes contentScroll, so swapping them compiles but exchanges the two fields.
	 */
	public FormBinding(
			final ScrollView scrollRoot,
			final MaterialButton saveButton,
			final AppCompatImageView photo,
			final AppCompatImageView imageView,
			final KahongguhitEditText addressField,
			final KahongguhitEditText nameField,
			final KahongguhitEditText phoneField,
			final ScrollView contentScroll,
			final View spacer,
			final AppCompatTextView footerText
	) {
		this.scrollRoot = scrollRoot;
		this.saveButton = saveButton;
		// photo is the third argument; the next AppCompatImageView, imageView, is not kept.
		this.photo = photo;
		this.addressField = addressField;
		this.nameField = nameField;
		this.phoneField = phoneField;
		this.contentScroll = contentScroll;
		this.footerText = footerText;
	}

}
