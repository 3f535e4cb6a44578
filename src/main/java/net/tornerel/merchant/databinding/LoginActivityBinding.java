/*
 * Binds the login screen's views. inflate builds login_activity with no parent and hands the
 * result to bind. bind casts the root to ScrollView, finds the button, logo, three input fields
 * and version text by id, and passes the root twice, for root and contentScroll.
 */
package net.tornerel.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.merchant.R;

public final class LoginActivityBinding {
	public final ScrollView contentScroll;

	public final MaterialButton btnLogin;

	public final AppCompatImageView ivLogo;

	public final KahongguhitEditText ketAccountId;

	public final KahongguhitEditText ketEmail;

	public final KahongguhitEditText ketPassword;

	public final ScrollView root;

	public final AppCompatTextView tvAppVersion;

	/**
	 * root comes first and contentScroll seventh; the root of login_activity is contentScroll, so
	 * both hold the same view. The account, e-mail and password fields share one type, so a wrong
	 * order compiles silently.
	 */
	public LoginActivityBinding(
			final ScrollView root,
			final MaterialButton btnLogin,
			final AppCompatImageView ivLogo,
			final KahongguhitEditText ketAccountId,
			final KahongguhitEditText ketEmail,
			final KahongguhitEditText ketPassword,
			final ScrollView contentScroll,
			final AppCompatTextView tvAppVersion
	) {
		this.root = root;
		this.btnLogin = btnLogin;
		this.ivLogo = ivLogo;
		this.ketAccountId = ketAccountId;
		this.ketEmail = ketEmail;
		this.ketPassword = ketPassword;
		this.contentScroll = contentScroll;
		this.tvAppVersion = tvAppVersion;
	}

	public static LoginActivityBinding inflate(LayoutInflater inflater) {
		// With a null parent, the layout_ attributes of the XML root produce no LayoutParams until
		// the caller attaches the view, and false makes inflate return that root.
		return bind(inflater.inflate(R.layout.login_activity, null, false));
	}

	public static LoginActivityBinding bind(View rootView) {
		// A root that isn't a ScrollView makes the cast throw ClassCastException. findViewById
		// returns null for an id not under rootView, and that null is stored unchecked.
		return new LoginActivityBinding((ScrollView) rootView, rootView.findViewById(R.id.btnLogin),
				rootView.findViewById(R.id.ivLogo), rootView.findViewById(R.id.ketAccountId),
				rootView.findViewById(R.id.ketEmail), rootView.findViewById(R.id.ketPassword),
				(ScrollView) rootView, rootView.findViewById(R.id.tvAppVersion));
	}
}
