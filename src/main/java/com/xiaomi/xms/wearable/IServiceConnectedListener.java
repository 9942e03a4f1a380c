/*
 * Receives calls on a binder object handed to the wearable service: transaction 1 only checks that
 * the caller wrote this interface's token and reports it handled, the descriptor query gets the
 * descriptor string, and other codes fall to Binder's default handling.
 */
package com.xiaomi.xms.wearable;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder listener for the connection state of the wearable service.
 */
public interface IServiceConnectedListener extends IInterface {

  public abstract class Stub extends Binder implements IServiceConnectedListener {
    @Override
    public final IBinder asBinder() {
      return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      if(code != 1) {
        // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION.
        if(code == 1598968902) {
          reply.writeString("com.xiaomi.xms.wearable.IServiceConnectedListener");
          return true;
        } else {
          return super.onTransact(code, data, reply, flags);
        }
      } else {
        data.enforceInterface("com.xiaomi.xms.wearable.IServiceConnectedListener");
        return true;
      }
    }
  }

}
