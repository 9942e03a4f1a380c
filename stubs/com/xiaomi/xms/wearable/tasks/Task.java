// Stand-in for the Xiaomi XMS wearable SDK's Task (not served): a result that completes once and calls its listeners.
package com.xiaomi.xms.wearable.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        boolean now;
        synchronized (this) {
            now = complete && exception == null;
            if (!complete) successListeners.add(listener);
        }
        if (now) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        boolean now;
        synchronized (this) {
            now = complete && exception != null;
            if (!complete) failureListeners.add(listener);
        }
        if (now) listener.onFailure(exception);
        return this;
    }

    void finish(T value, Exception error) {
        List<OnSuccessListener<T>> ok;
        List<OnFailureListener> failed;
        synchronized (this) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = error;
            ok = new ArrayList<>(successListeners);
            failed = new ArrayList<>(failureListeners);
            successListeners.clear();
            failureListeners.clear();
        }
        if (error == null) {
            for (OnSuccessListener<T> l : ok) l.onSuccess(value);
        } else {
            for (OnFailureListener l : failed) l.onFailure(error);
        }
    }
}
