// Stand-in for androidx.core RequestExecutor's reply runnable: hands a background result to its receiver on the handler's thread.
package app.handlers;

import app.tasks.ValueReceiver;

public final class ResultDelivery implements Runnable {
    public final int kind;
    public final ValueReceiver receiver;
    public final Object result;

    public ResultDelivery(int kind, ValueReceiver receiver, Object result, boolean unused) {
        this.kind = kind;
        this.receiver = receiver;
        this.result = result;
    }

    @Override
    public void run() {
        receiver.accept(result);
    }
}
