package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChatInputBinding {
  public final AppCompatImageButton actionButton;

  public final AppCompatTextView counterView;

  public final View divider;

  public final AppCompatEditText inputField;

  public final LinearLayout root;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView titleView;

  public ChatInputBinding(ConstraintLayout rootView, LinearLayout root,
      AppCompatTextView counterView, AppCompatTextView subtitleView, View divider,
      AppCompatImageButton actionButton, AppCompatTextView titleView,
      AppCompatEditText inputField) {
    this.root = root;
    this.counterView = counterView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.inputField = inputField;
  }

}
