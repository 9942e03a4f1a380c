/*
 * Defines a Binder contract that carries one Status, which may be null, from one process to an
 * onCallBack implementation in another. Stub is the receiving side: asInterface hands back the
 * local object when the binder lives in the same process, and otherwise wraps it in a Proxy. The
 * Proxy marshals the call into a Parcel, and Stub.onTransact unmarshals it in the same field
 * order. If the remote does not handle the transaction code, the Proxy routes the call to a
 * process-wide fallback stored in Proxy.sDefaultImpl.
 */
package com.xiaomi.xms.wearable.appstatus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.xms.wearable.Status;

import app.report.MonthReportFragment;

public interface IWatchAppStatusCallback
		extends IInterface
{
	abstract class Stub
			extends Binder
			implements IWatchAppStatusCallback
	{
		/**
		 * The Proxy writes this token first, and enforceInterface rejects any parcel that carries
		 * a different token.
		 */
		private static final String DESCRIPTOR = "com.xiaomi.xms.wearable.appstatus.IWatchAppStatusCallback";
		/**
		 * Stub.onTransact handles only this code and INTERFACE_TRANSACTION itself.
		 */
		public static final int TRANSACTION_onCallBack = 2;

		public Stub()
		{
			attachInterface(this, "com.xiaomi.xms.wearable.appstatus.IWatchAppStatusCallback");
		}

		/**
		 * A null binder gives null; a same-process binder returns the local object, so calls skip
		 * parcelling.
		 */
		public static IWatchAppStatusCallback asInterface(IBinder binder)
		{
			if(binder == null)
				return null;
			IInterface iinterface = binder.queryLocalInterface("com.xiaomi.xms.wearable.appstatus.IWatchAppStatusCallback");
			if(iinterface != null && (iinterface instanceof IWatchAppStatusCallback))
				return (IWatchAppStatusCallback)iinterface;
			else
				return new Proxy(binder);
		}

		public static IWatchAppStatusCallback getDefaultImpl()
		{
			return Proxy.sDefaultImpl;
		}

		/**
		 * Only the first non-null value is stored. Passing null returns false silently; a later
		 * call is reported through MonthReportFragment.error and the first value is kept.
		 */
		public static boolean setDefaultImpl(IWatchAppStatusCallback iwatchappstatuscallback)
		{
			if(Proxy.sDefaultImpl == null)
			{
				if(iwatchappstatuscallback != null)
				{
					Proxy.sDefaultImpl = iwatchappstatuscallback;
					return true;
				}
			} else
			{
				MonthReportFragment.error("setDefaultImpl() called twice");
			}
			return false;
		}

		public IBinder asBinder()
		{
			return this;
		}

		public boolean onTransact(int transactCode, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			switch(transactCode)
			{
				// Answers an interface query with the descriptor, so the caller can check which
				// contract the binder serves.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onCallBack: {
					data.enforceInterface(DESCRIPTOR);
					// A flag int of 0 means null; any other value means a Status follows. This
					// matches the 1 or 0 that the Proxy writes.
					Status status = data.readInt() != 0 ? 	Status.CREATOR.createFromParcel(data) : null;
					onCallBack(status);
					reply.writeNoException();
					return true;
				}
		}

			// Every other code goes to Binder's default handling.
			return super.onTransact(transactCode, data, reply, flags);
		}

		public static class Proxy implements IWatchAppStatusCallback {
			public static IWatchAppStatusCallback sDefaultImpl;
			private IBinder mRemote;

			public Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return Stub.DESCRIPTOR;
			}

			public void onCallBack(Status status) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(Stub.DESCRIPTOR);
					if (status != null) {
						data.writeInt(1);
						status.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// transact returning false means the remote did not handle the code. The
					// default implementation then runs locally, and the reply is left unread.
					if (!mRemote.transact(Stub.TRANSACTION_onCallBack, data, reply, 0) && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onCallBack(status);
						return;
					}
					// Throws here if the remote's onTransact recorded an exception in the reply.
					reply.readException();
				} finally {
					// Recycling in finally returns both parcels to the pool even when transact
					// throws.
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	/**
	 * A no-op implementation whose asBinder is null, so it is backed by no binder.
	 */
	static class Default
			implements IWatchAppStatusCallback {
		public IBinder asBinder() {
			return null;
		}

		public void onCallBack(Status status) {
		}
	}

	public abstract void onCallBack(Status status)
			throws RemoteException;
}
