/*
 * TextWatcher tied to one position, which is fixed when the watcher is built. Each of its three
 * TextWatcher callbacks reads that position into a local and returns without changing the text.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;

public final class ValueTextWatcher implements TextWatcher {
    public final int position;

    private final void onBeforeChange(int start, int before, int count, CharSequence text) {
    }

    private final void onEditableUpdated(Editable editable) {
    }

    private final void onTextEdited(int start, int before, int count, CharSequence text) {
    }

    private final void onTextInserted(int start, int before, int count, CharSequence text) {
    }

    private final void onTextReplaced(int start, int before, int count, CharSequence text) {
    }

    /**
     * position cannot change later, so every callback of this watcher reports against the same
     * position.
     */
    public ValueTextWatcher(int position) {
        this.position = position;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int position = this.position;
    }

    private final void onAfterChange(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int position = this.position;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int position = this.position;
    }
}
