package com.dallevia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.support.ComposingInputConnection;

/**
 * Task name input; its input connection is the app's ComposingInputConnection.
 */
public class TaskNameEditText extends AppCompatEditText {
    /** Read by ComposingInputConnection when the input method finishes composing. */
    public static int composingFlag;

    public TaskNameEditText(Context context) {
        super(context);
    }

    public TaskNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The base view may give no connection, e.g. when it takes no text input. That null is
        // passed on unwrapped.
        if (connection == null) {
            return null;
        }
        // Every connection that exists is wrapped, so composing events reach
        // ComposingInputConnection.
        return new ComposingInputConnection(connection, true);
    }
}
