/*
 * Holds final references to seven child views handed in at construction: three text views, an edit
 * text, an image button, a plain view and a linear layout, so callers can reach each one directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChatInputBinding {
  public final AppCompatImageButton ketShowHidePassword;

  public final AppCompatTextView ketLabel;

  public final View ketSeparator;

  public final AppCompatEditText ketValue;

  public final LinearLayout ketContent;

  public final AppCompatTextView ketPrefix;

  public final AppCompatTextView ketTooltip;

  /**
   * Every view is stored exactly as passed, with no null checks. Parameters arrive in a different
   * order from the field declarations, so each assignment is matched by name, not by position.
   */
  public ChatInputBinding(ConstraintLayout rootView, LinearLayout ketContent,
      AppCompatTextView ketLabel, AppCompatTextView ketPrefix, View ketSeparator,
      AppCompatImageButton ketShowHidePassword, AppCompatTextView ketTooltip,
      AppCompatEditText ketValue) {
    this.ketContent = ketContent;
    this.ketLabel = ketLabel;
    this.ketPrefix = ketPrefix;
    this.ketSeparator = ketSeparator;
    this.ketShowHidePassword = ketShowHidePassword;
    this.ketTooltip = ketTooltip;
    this.ketValue = ketValue;
  }

}
