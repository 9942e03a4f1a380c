/*
 * Declares the binder contract with the wearable service and a client proxy that turns each method
 * into one synchronous transaction. Every proxy call writes the interface token, then its
 * arguments in declaration order, and sends a fixed transaction code through remote. It then reads
 * the reply's exception header; only getVersion reads a value back. Other results arrive later
 * through callback or listener objects, which are sent as binders so the service can call into
 * this process. The codes and argument order form the wire format, so both sides must agree on
 * them exactly.
 */
package com.xiaomi.xms.wearable;

import android.os.IInterface;

public interface IWearableInterface extends IInterface {

  /**
   * Implement of {@link com.xiaomi.xms.wearable.IWearableInterface}
   */
  public static abstract class Stub extends android.os.Binder implements IWearableInterface {
    /** Read when the remote side does not handle a transaction; the value is not used. */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Client-side proxy of {@link com.xiaomi.xms.wearable.IWearableInterface}
     */
    public static class Proxy implements IWearableInterface {
      /**
       * Binder of the remote service; every call is sent to it and asBinder hands it out. It must
       * be set before any method is called, because a null here makes transact throw
       * NullPointerException.
       */
      public android.os.IBinder remote;
      @Override public final android.os.IBinder asBinder()
      {
        // Returns the remote binder rather than the proxy itself, so passing the proxy on gives
        // the underlying service binder.
        return remote;
      }
      /**
       * Sends transaction code 1 with only the interface token; the reply carries an exception
       * header followed by one int, which becomes the result.
       */
      @Override public final int getVersion() throws android.os.RemoteException
      {
        // Both parcels come from the shared pool and go back in the finally block, so they are
        // recycled even when transact or readException throws.
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        int result;
        try {
          // The token must match the descriptor the receiving side checks with enforceInterface,
          // or the call is rejected there.
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          // Flags 0 makes this a two-way call, so the calling thread blocks until the service has
          // handled it and written a reply.
          boolean _status = remote.transact(1, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          // The header must be consumed before readInt. If the service threw, readException
          // rethrows it here, the int is never read and the method exits by throwing.
          reply.readException();
          result = reply.readInt();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
        return result;
      }
      /**
       * Code 2. The parcel holds the token, nodeId, a presence int with the Permission after it,
       * then the callback binder; the check result arrives through the callback, not the reply.
       */
      @Override public final void checkPermission(java.lang.String nodeId, com.xiaomi.xms.wearable.auth.Permission
          permission, com.xiaomi.xms.wearable.auth.IPermissionCheckCallback callback)
          throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          // The int marks whether a Permission follows: 1 plus its fields, or a lone 0 for null.
          // The reader must check the marker before unparcelling; for a null permission the parcel
          // after nodeId is just 0 and then the callback binder.
          if ((permission!=null)) {
            data.writeInt(1);
            permission.writeToParcel(data, 0);
          }
          else {
            data.writeInt(0);
          }
          // Passing the callback as a binder lets the service call back into this process; a null
          // callback is sent as a null binder.
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(2, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 3. writeTypedArray writes the length and then, for each element, 1 and its fields or
       * 0 for a null entry; a null array becomes length -1. For example, two non-null permissions
       * give 2, 1, fields, 1, fields.
       */
      @Override public final void checkPermissions(java.lang.String nodeId, com.xiaomi.xms.wearable.auth.Permission[] permissions, com.xiaomi.xms.wearable.auth.IPermissionsCheckCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeTypedArray(permissions, 0);
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(3, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 4, with the same layout as checkPermissions; only the code and the callback type
       * differ, so the service tells a check from a request by the code alone.
       */
      @Override public final void requestPermissions(java.lang.String nodeId, com.xiaomi.xms.wearable.auth.Permission[] permissions, com.xiaomi.xms.wearable.auth.IPermissionCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeTypedArray(permissions, 0);
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(4, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 5 carries just the token and the callback binder; the node list comes back through
       * the callback.
       */
      @Override public final void getNodes(com.xiaomi.xms.wearable.node.INodeCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(5, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 6: nodeId, then the callback binder.
       */
      @Override public final void checkWearAppInstalled(java.lang.String nodeId, com.xiaomi.xms.wearable.node.IWearAppInstalledCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(6, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 7. nodeId is written before appId, and the receiver must read them in that order
       * because both are plain strings and nothing marks which is which.
       */
      @Override public final void launchWearApp(java.lang.String nodeId, java.lang.String appId,
          com.xiaomi.xms.wearable.node.IWearAppLaunchedCallback callback)
          throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeString(appId);
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(7, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Uses code 18 even though it sits between the code 7 and code 9 methods. Codes follow the
       * service's numbering, not source order, so moving methods here must not change them.
       */
      @Override public final void queryAppStatus(java.lang.String nodeId, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(18, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 9, while putData below uses 8. The layout is nodeId, the DataItem with its 1/0
       * presence marker, then the listener binder.
       */
      @Override public final void addDataListener(java.lang.String nodeId, com.xiaomi.xms.wearable.node.DataItem
          dataItem, com.xiaomi.xms.wearable.node.IDataListener listener)
          throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          if ((dataItem!=null)) {
            data.writeInt(1);
            dataItem.writeToParcel(data, 0);
          }
          else {
            data.writeInt(0);
          }
          data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = remote.transact(9, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 8. Here data names the outgoing Parcel and data_item the DataItem being written,
       * which is parcelled with the same 1/0 marker.
       */
      @Override public final void putData(java.lang.String nodeId, com.xiaomi.xms.wearable.node.DataItem
          data_item, com.xiaomi.xms.wearable.node.IDataCallback callback)
          throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          if ((data_item!=null)) {
            data.writeInt(1);
            data_item.writeToParcel(data, 0);
          }
          else {
            data.writeInt(0);
          }
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(8, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 10 sends nodeId and the marked DataItem with no callback binder, so the caller learns
       * of failure only through an exception from transact or readException.
       */
      @Override public final void sendDataItem(java.lang.String nodeId, com.xiaomi.xms.wearable.node.DataItem
          data_item) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          if ((data_item!=null)) {
            data.writeInt(1);
            data_item.writeToParcel(data, 0);
          }
          else {
            data.writeInt(0);
          }
          boolean _status = remote.transact(10, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 11. writeByteArray writes the length and then the bytes, and a null message is
       * written as length -1.
       */
      @Override public final void sendMessage(java.lang.String nodeId, byte[] message, com.xiaomi.xms.wearable.message.IMessageCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeByteArray(message);
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(11, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 12 writes two binders, listener first and callback second; swapping them would hand
       * each object to the wrong role on the service side.
       */
      @Override public final void addMessageListener(java.lang.String nodeId, com.xiaomi.xms.wearable.message.IMessageListener listener, com.xiaomi.xms.wearable.message.IMessageCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(12, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 13: nodeId, then the callback binder.
       */
      @Override public final void removeMessageCallback(java.lang.String nodeId, com.xiaomi.xms.wearable.message.IMessageCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(13, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 14 sends only the listener binder. A listener built on IServiceConnectedListener.Stub
       * answers the service's code 1 calls by checking the token.
       */
      @Override public final void registerServiceConnectedListener(IServiceConnectedListener listener) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = remote.transact(14, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 15: nodeId, the NotificationData with the 1/0 presence marker, then the callback
       * binder.
       */
      @Override public final void sendNotification(java.lang.String nodeId, com.xiaomi.xms.wearable.notify.NotificationData
          notificationData, com.xiaomi.xms.wearable.notify.INotifyCallback callback)
          throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          if ((notificationData!=null)) {
            data.writeInt(1);
            notificationData.writeToParcel(data, 0);
          }
          else {
            data.writeInt(0);
          }
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(15, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 16 sends a result object as a binder in place of a callback, so the service can call
       * into that object.
       */
      @Override public final void replyWatchAppStatus(java.lang.String nodeId, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusResult status) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeStrongBinder((((status!=null))?(status.asBinder()):(null)));
          boolean _status = remote.transact(16, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
      /**
       * Code 17. Like addMessageListener it writes the listener binder and then the callback
       * binder, in that order.
       */
      @Override public final void registerWatchAppStatusListener(java.lang.String nodeId, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusListener listener, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusCallback callback) throws android.os.RemoteException
      {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
          data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          data.writeString(nodeId);
          data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          data.writeStrongBinder((((callback!=null))?(callback.asBinder()):(null)));
          boolean _status = remote.transact(17, data, reply, 0);
          if (!_status) {
            int defaultValue = IWearableInterface.Stub.DEFAULT_VALUE;
          }
          reply.readException();
        }
        finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }

  /**
   * Each declared method maps to one transaction code in Proxy. getVersion is the only one that
   * returns a value, and each can throw RemoteException when the transaction fails.
   */
  public int getVersion() throws android.os.RemoteException;
  public void checkPermission(java.lang.String nodeId, com.xiaomi.xms.wearable.auth.Permission
      permission, com.xiaomi.xms.wearable.auth.IPermissionCheckCallback callback)
      throws android.os.RemoteException;
  public void checkPermissions(java.lang.String nodeId, com.xiaomi.xms.wearable.auth.Permission[]
      permissions, com.xiaomi.xms.wearable.auth.IPermissionsCheckCallback callback)
      throws android.os.RemoteException;
  public void requestPermissions(java.lang.String nodeId, com.xiaomi.xms.wearable.auth.Permission[]
      permissions, com.xiaomi.xms.wearable.auth.IPermissionCallback callback)
      throws android.os.RemoteException;
  public void getNodes(com.xiaomi.xms.wearable.node.INodeCallback callback)
      throws android.os.RemoteException;
  public void checkWearAppInstalled(java.lang.String nodeId,
      com.xiaomi.xms.wearable.node.IWearAppInstalledCallback callback)
      throws android.os.RemoteException;
  public void launchWearApp(java.lang.String nodeId, java.lang.String appId,
      com.xiaomi.xms.wearable.node.IWearAppLaunchedCallback callback)
      throws android.os.RemoteException;
  public void queryAppStatus(java.lang.String nodeId, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusCallback callback) throws android.os.RemoteException;
  public void addDataListener(java.lang.String nodeId, com.xiaomi.xms.wearable.node.DataItem
      dataItem, com.xiaomi.xms.wearable.node.IDataListener callback)
      throws android.os.RemoteException;
  public void putData(java.lang.String nodeId, com.xiaomi.xms.wearable.node.DataItem data_item,
      com.xiaomi.xms.wearable.node.IDataCallback dataCallback) throws android.os.RemoteException;
  public void sendDataItem(java.lang.String nodeId, com.xiaomi.xms.wearable.node.DataItem data_item) throws android.os.RemoteException;
  public void sendMessage(java.lang.String nodeId, byte[] message, com.xiaomi.xms.wearable.message.IMessageCallback messageCallback) throws android.os.RemoteException;
  public void addMessageListener(java.lang.String nodeId, com.xiaomi.xms.wearable.message.IMessageListener messageListener, com.xiaomi.xms.wearable.message.IMessageCallback messageCallback) throws android.os.RemoteException;
  public void removeMessageCallback(java.lang.String nodeId, com.xiaomi.xms.wearable.message.IMessageCallback callback) throws android.os.RemoteException;
  public void registerServiceConnectedListener(IServiceConnectedListener listener) throws android.os.RemoteException;
  public void sendNotification(java.lang.String nodeId, com.xiaomi.xms.wearable.notify.NotificationData
      notificationData, com.xiaomi.xms.wearable.notify.INotifyCallback
      notifyCallback) throws android.os.RemoteException;
  public void replyWatchAppStatus(java.lang.String nodeId, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusResult status) throws android.os.RemoteException;
  public void registerWatchAppStatusListener(java.lang.String nodeId, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusListener listener, com.xiaomi.xms.wearable.appstatus.IWatchAppStatusCallback callback) throws android.os.RemoteException;
}
