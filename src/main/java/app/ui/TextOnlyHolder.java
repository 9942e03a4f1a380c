/*
 * Holds one text view named policyButton, left unset until the code creating the row assigns it.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextOnlyHolder extends RecyclerView.ViewHolder {
    public TextView policyButton;

    public TextOnlyHolder(View itemView) {
        super(itemView);
    }
}
