/*
 * Runs submitted tasks on the main thread by posting them to a handler bound to the main looper.
 * Every mode value takes the same path, so mode only records the caller's choice.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 
 * 将提交的任务投递到主线程执行
 * 
 * 
 */
public final class MainThreadExecutor implements Executor {
	// 执行方式，两种方式都投递到主线程的 handler
	public final int mode;
	public final Handler handler;

	public MainThreadExecutor(int mode) {
		this.mode = mode;
		switch (mode) {
			case 0:
				handler = new Handler(Looper.getMainLooper());
				break;

			case 1:
			default:
				handler = new Handler(Looper.getMainLooper());
				break;
		}
	}

	@Override
	public void execute(Runnable command) {
		switch (mode) {
			case 0:
				// post queues the command, so it runs later on the main thread and never inside
				// execute itself.
				handler.post(command);
				break;

			case 1:
			default:
				handler.post(command);
				break;
		}

	}
}
