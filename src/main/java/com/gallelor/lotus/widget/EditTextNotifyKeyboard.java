/*
 * Intercepts keys before the input method sees them and notifies the listener when the back key is
 * released. It then lets the normal handling go on, so the keyboard still closes.
 */
package com.gallelor.lotus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that reports the back key, pressed while the soft keyboard is up, to its listener.
 */
public class EditTextNotifyKeyboard extends AppCompatEditText {
    private KeyboardBackListener keyboardBackListener;

    public EditTextNotifyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardBackListener(KeyboardBackListener keyboardBackListener) {
        this.keyboardBackListener = keyboardBackListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key's release counts, so one back press notifies once rather than on both down
        // and up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && keyboardBackListener != null) {
            keyboardBackListener.onKeyboardBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface KeyboardBackListener {
        void onKeyboardBack();
    }
}
