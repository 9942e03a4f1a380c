/*
 * Calls its listener when back is released before the input method handles it. It still passes the
 * key through the superclass, so the event is not consumed here.
 */
package com.dallevia.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that reports the back key pressed while the soft keyboard is up.
 */
public class EditTextPreIme extends AppCompatEditText {
    public interface OnEditTextKeyBackListener {
        void onEditTextKeyBack();
    }

    public OnEditTextKeyBackListener keyBackListener;

    public EditTextPreIme(Context context) {
        super(context);
    }

    public EditTextPreIme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnEditTextKeyBackListener(OnEditTextKeyBackListener listener) {
        this.keyBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only ACTION_UP fires it, so one press gives one callback instead of two, one for down
        // and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackListener != null) {
            keyBackListener.onEditTextKeyBack();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
