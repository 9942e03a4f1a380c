/*
 * Defines a Binder contract that delivers a string and an int status to an onWatchAppStatus
 * implementation in another process. Proxy writes the interface token, then the string, then the
 * int. Stub.onTransact checks the token and reads the two values back in that same order before
 * calling the local implementation. When the remote does not handle the code, the call falls back
 * to Proxy.sDefaultImpl, which setDefaultImpl sets once.
 */
package com.xiaomi.xms.wearable.appstatus;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.report.MonthReportFragment;

public interface IWatchAppStatusListener
		extends IInterface
{
	abstract class Stub
			extends Binder
			implements IWatchAppStatusListener
	{
		/**
		 * Must match the token Proxy writes, or enforceInterface rejects the parcel.
		 */
		private static final String DESCRIPTOR = "com.xiaomi.xms.wearable.appstatus.IWatchAppStatusListener";
		public static final int TRANSACTION_onWatchAppStatus = 1;

		public Stub()
		{
			attachInterface(this, "com.xiaomi.xms.wearable.appstatus.IWatchAppStatusListener");
		}

		/**
		 * Returns null for a null binder, the local object within the same process, and otherwise
		 * a new Proxy.
		 */
		public static IWatchAppStatusListener asInterface(IBinder binder)
		{
			if(binder == null)
				return null;
			IInterface iinterface = binder.queryLocalInterface("com.xiaomi.xms.wearable.appstatus.IWatchAppStatusListener");
			if(iinterface != null && (iinterface instanceof IWatchAppStatusListener))
				return (IWatchAppStatusListener)iinterface;
			else
				return new Proxy(binder);
		}

		public static IWatchAppStatusListener getDefaultImpl()
		{
			return Proxy.sDefaultImpl;
		}

		/**
		 * The first non-null value wins. Null returns false without a report; a second call is
		 * reported and rejected.
		 */
		public static boolean setDefaultImpl(IWatchAppStatusListener iwatchappstatuslistener)
		{
			if(Proxy.sDefaultImpl == null)
			{
				if(iwatchappstatuslistener != null)
				{
					Proxy.sDefaultImpl = iwatchappstatuslistener;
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
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onWatchAppStatus: {
				// The reads must mirror Proxy.onWatchAppStatus exactly, string before int.
				// Swapping them would misread the parcel.
				data.enforceInterface(DESCRIPTOR);
				String s = data.readString();
				int i = data.readInt();
				onWatchAppStatus(s, i);
				reply.writeNoException();
				return true;
			}
			}


			// Codes other than the two above go to Binder's default handling.
			return super.onTransact(transactCode, data, reply, flags);
		}

		public static class Proxy
			implements IWatchAppStatusListener {
		public static IWatchAppStatusListener sDefaultImpl;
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

		public void onWatchAppStatus(String packageName, int status) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(Stub.DESCRIPTOR);
				data.writeString(packageName);
				data.writeInt(status);
				// A false result from transact with a default set sends the call to that default,
				// and the reply is skipped.
				if (!mRemote.transact(Stub.TRANSACTION_onWatchAppStatus, data, reply, 0) && Stub.getDefaultImpl() != null) {
					Stub.getDefaultImpl().onWatchAppStatus(packageName, status);
					return;
				}
				// Rethrows any exception the remote side wrote into the reply.
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
	}
	}

	/**
	 * A no-op listener with no binder behind it.
	 */
	static class Default
			implements IWatchAppStatusListener
	{
		public IBinder asBinder()
		{
			return null;
		}

		public void onWatchAppStatus(String s, int i)
		{
		}
	}

	public abstract void onWatchAppStatus(String packageName, int status)
			throws RemoteException;
}
