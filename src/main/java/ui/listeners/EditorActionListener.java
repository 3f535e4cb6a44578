/*
 * Reacts to the keyboard's Done action on a SuperEditText. It hides the soft keyboard for that
 * field's window and then notifies the stored SuperEditText.Listener. Every editor action is
 * reported as handled, whichever action it is.
 */
package ui.listeners;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Objects;

import net.tornerel.merchant.toolbox.widgets.SuperEditText;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SuperEditText editText;
    public final SuperEditText.Listener clearListener;

    public EditorActionListener(SuperEditText editText, SuperEditText.Listener clearListener) {
        this.editText = editText;
        this.clearListener = clearListener;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
        EditText editText = this.editText;
        SuperEditText.Listener listener = this.clearListener;
        // Throws a NullPointerException before any other work if the field is null.
        Objects.requireNonNull(editText);
        if (n == EditorInfo.IME_ACTION_DONE) {
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The field's window token selects which window's keyboard to close, and flag 0 asks
            // for no special hiding behavior.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // The listener runs only after the keyboard has been asked to hide.
            listener.onEditorAction();
        }
        // Returning true for every action, not just Done, stops the platform's default handling,
        // such as focus moving on to the next field.
        return true;
    }
}
