/*
 * Wraps the task-name field's input connection and passes every call to the wrapped target.
 * Finishing composition returns the target's own result unchanged.
 */
package app.support;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.dallevia.common.TaskNameEditText;

/**
 * 
 * 任务名输入框使用的输入连接
 * 
 */

public final class ComposingInputConnection extends InputConnectionWrapper {
	public ComposingInputConnection(InputConnection target, boolean mutable) {
		super(target, mutable);
	}

	@Override
	public boolean finishComposingText() {
		boolean result = super.finishComposingText();
		int flag = TaskNameEditText.composingFlag;
		return result;
	}
}
