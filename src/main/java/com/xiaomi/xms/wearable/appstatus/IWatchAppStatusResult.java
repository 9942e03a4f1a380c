/*
 * Defines a Binder contract that reports the outcome of a request through one of two calls.
 * onResult (code 1) carries a single int, and onFailure (code 2) carries a Status that may be
 * null. Proxy encodes each call after the interface token. Stub.onTransact dispatches on the code,
 * decodes the same fields and invokes the local implementation. As with the sibling contracts, a
 * code that the remote does not handle is redirected to Proxy.sDefaultImpl when one has been set.
 */
package com.xiaomi.xms.wearable.appstatus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.xms.wearable.Status;

import app.report.MonthReportFragment;

public interface IWatchAppStatusResult
		extends IInterface
{
	abstract class Stub
			extends Binder
			implements IWatchAppStatusResult
	{
		/**
		 * Proxy writes this token and onTransact enforces it, so both sides must use the same
		 * string.
		 */
		private static final String DESCRIPTOR = "com.xiaomi.xms.wearable.appstatus.IWatchAppStatusResult";
		/**
		 * The codes identify which method is meant, so each must stay paired with the same method
		 * on both sides.
		 */
		public static final int TRANSACTION_onFailure = 2;
		public static final int TRANSACTION_onResult = 1;

		public Stub()
		{
			attachInterface(this, "com.xiaomi.xms.wearable.appstatus.IWatchAppStatusResult");
		}

		/**
		 * Returns null for a null binder. Within one process it returns the object itself;
		 * otherwise it returns a Proxy that marshals calls.
		 */
		public static IWatchAppStatusResult asInterface(IBinder binder)
		{
			if(binder == null)
				return null;
			IInterface iinterface = binder.queryLocalInterface("com.xiaomi.xms.wearable.appstatus.IWatchAppStatusResult");
			if(iinterface != null && (iinterface instanceof IWatchAppStatusResult))
				return (IWatchAppStatusResult)iinterface;
			else
				return new Proxy(binder);
		}

		public static IWatchAppStatusResult getDefaultImpl()
		{
			return Proxy.sDefaultImpl;
		}

		/**
		 * Stores only the first non-null implementation. Null returns false, and a repeat call is
		 * reported through MonthReportFragment.error and returns false.
		 */
		public static boolean setDefaultImpl(IWatchAppStatusResult iwatchappstatusresult)
		{
			if(Proxy.sDefaultImpl == null)
			{
				if(iwatchappstatusresult != null)
				{
					Proxy.sDefaultImpl = iwatchappstatusresult;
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
				// Replies with the descriptor so the caller can confirm which contract it reached.
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onResult: {
					data.enforceInterface(DESCRIPTOR);
					// The result is a bare int with no presence flag, unlike the Status in
					// onFailure.
					int i = data.readInt();
					onResult(i);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onFailure: {
					data.enforceInterface(DESCRIPTOR);
					// A flag of 0 decodes to a null Status; otherwise Status.CREATOR reads the
					// fields that follow. Proxy.onFailure writes 1 or 0 to match.
					Status status = data.readInt() != 0 ? 	Status.CREATOR.createFromParcel(data) : null;
					onFailure(status);
					reply.writeNoException();
					return true;
				}
		}

			// Unrecognised codes go to Binder's default handling.
			return super.onTransact(transactCode, data, reply, flags);
		}

		public static class Proxy
			implements IWatchAppStatusResult
		{
			public static IWatchAppStatusResult sDefaultImpl;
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

			public void onFailure(Status status) throws RemoteException {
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
					// If the remote does not handle the code and a default exists, the default
					// receives the same Status, and the reply is not read.
					if (!mRemote.transact(Stub.TRANSACTION_onFailure, data, reply, 0) && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onFailure(status);
						return;
					}
					// Surfaces as an exception any failure that the remote reported through the
					// reply.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public void onResult(int status) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// Unqualified DESCRIPTOR resolves to Stub.DESCRIPTOR, because Proxy is nested
					// inside Stub.
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(status);
					if (!mRemote.transact(Stub.TRANSACTION_onResult, data, reply, 0) && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().onResult(status);
						return;
					}
					reply.readException();
				} finally {
					// The finally block recycles both parcels even when transact or readException
					// throws.
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	/**
	 * Both methods do nothing, and asBinder returns null.
	 */
	static class Default
			implements IWatchAppStatusResult
	{
		public IBinder asBinder()
		{
			return null;
		}

		public void onFailure(Status status)
		{
		}

		public void onResult(int i)
		{
		}
	}

	public abstract void onFailure(Status status)
			throws RemoteException;

	public abstract void onResult(int status)
			throws RemoteException;
}
