/*
 * Serves as the Handler callback for two message sources, chosen by mode: snackbar timeouts for a
 * ComponentContainer and frame events for a FrameLoader. Each branch reads message.what and
 * message.obj. The return value tells the Handler whether the message was consumed.
 */
package app.ui6;

import android.os.Handler;
import android.os.Message;

import app.ui3.ComponentContainer;

import media.FrameLoader;
import media.FrameTarget;

public final class MessageCallback implements Handler.Callback{
    public final int mode;
    public final Object holder;
    public MessageCallback(int mode, Object holder){
        this.mode = mode;
        this.holder = holder;
    }
    @Override
    public final boolean handleMessage(Message message) {
        final int msg = message.what;
        final Object holder = this.holder;
        final boolean result;
        switch (mode){
            case 0:{
                // A message with what equal to 0 is a timeout. The record is dismissed with reason
                // 2 only if it is still current or queued next, and the check and the dismiss run
                // as one step under the container lock.
                if (msg == 0) {
                    synchronized (((ComponentContainer) holder).lock) {
                        if (((ComponentContainer) holder).current == message.obj || ((ComponentContainer) holder).next == message.obj) {
                            ((ComponentContainer) holder).dismiss((SnackbarRecord) message.obj, 2);
                        }
                    }
                    result = true;
                } else {
                    result = false;
                }
                break;
            }
            default:{
                FrameLoader controller = (FrameLoader) holder;
                // A message with what equal to 1 delivers a ready frame to its target and is
                // consumed.
                if (msg == 1) {
                    controller.onFrameReady((FrameTarget) message.obj);
                    result = true;
                } else {
                    // A message with what equal to 2 clears the target from the manager but still
                    // returns false, as does any other value.
                    if (msg == 2) {
                        FrameTarget view = (FrameTarget) message.obj;
                        controller.manager.clear(view);
                    }
                    result = false;
                }
            }
            break;
        }
        return result;
    }

}
