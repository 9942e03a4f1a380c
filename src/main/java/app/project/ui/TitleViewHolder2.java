/*
 * Holds the title row's edit field, colour swatch and current text watcher; ProjectInfoAdapter
 * fills these fields after construction.
 */
package app.project.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.XCRoundImageView;

import app.widget.TextWatcherAdapter;

public final class TitleViewHolder2 extends RecyclerView.ViewHolder {

    public EditText titleEdit;

    public XCRoundImageView colorImage;
    /**
     * Kept so the next bind can remove the previous watcher before attaching a new one.
     */
    public TextWatcherAdapter titleWatcher;

    public TitleViewHolder2(View v) {
        super(v);
    }
}
