/*
 * EditText that reports back-key releases, editor actions and every completed text edit to one
 * Listener set through setOnSuperEditTextListener.
 */
package net.tornerel.merchant.toolbox.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import ui.listeners.EditorActionListener;

public class SuperEditText extends AppCompatEditText {
    public interface Listener{
        void onBackPressed();
        void onEditorAction();
        void onTextChanged(String text);
    }
    /**
     * Null until setOnSuperEditTextListener runs; until then back presses are reported to nobody.
     */
    public Listener listener;
    public SuperEditText(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Reporting only on ACTION_UP calls onBackPressed once per press, not once for the down
        // and once for the up event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null)
                listener.onBackPressed();
        }

        // Only the back key is kept from the view and the input method.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
    }
    /**
     * Each call adds another TextWatcher bound to the listener passed in, so earlier listeners
     * keep receiving text changes; editor actions go through an EditorActionListener given this
     * view and the listener.
     */
    public void setOnSuperEditTextListener(final Listener listener){
        this.listener = listener;
        this.setOnEditorActionListener(new EditorActionListener(this,listener));
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Sends the whole current text after each edit, not just the changed range.
                if (SuperEditText.this.getText()==null)
                    listener.onTextChanged(SuperEditText.this.getEditableText().toString());
                else
                    listener.onTextChanged(SuperEditText.this.getText().toString());
            }
        });


    }

}
