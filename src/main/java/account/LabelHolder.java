/*
 * Plain holder for one TextView label that callers assign directly.
 */
package account;

import android.widget.TextView;

public final class LabelHolder {
	public TextView label;

}
