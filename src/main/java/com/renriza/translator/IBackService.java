/*
 * Binder IPC contract with two calls. Stub is the receiving side: onTransact checks the token,
 * reads arguments in the order they were written, calls the implementation and writes the reply.
 * Proxy is the calling side, packing the same arguments and blocking on transact. Both sides must
 * agree on DESCRIPTOR, the transaction codes and the argument order.
 */
package com.renriza.translator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBackService extends IInterface {
	boolean sendMessage(int returnCode, String text) throws RemoteException;
	void removeHandler() throws RemoteException;
	public static abstract class Stub extends Binder implements com.renriza.translator.IBackService {
		private static final String DESCRIPTOR = "com.renriza.translator.IBackService";
		static final int TRANSACTION_sendMessage = 1;
		static final int TRANSACTION_removeHandler = 2;
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.renriza.translator.IBackService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// In the same process queryLocalInterface returns the Stub itself, so calls skip
			// marshalling; for a remote binder it returns null and the binder is wrapped in Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && (iin instanceof com.renriza.translator.IBackService)) {
				return (com.renriza.translator.IBackService) iin;
			}
			return new com.renriza.translator.IBackService.Stub.Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				case INTERFACE_TRANSACTION: {
					reply.writeString(DESCRIPTOR);
					return true;
				}

				case TRANSACTION_sendMessage: {
					// enforceInterface throws SecurityException when the caller's token differs
					// from DESCRIPTOR, rejecting parcels meant for another interface.
					data.enforceInterface(DESCRIPTOR);
					int _arg0 = data.readInt();
					String _arg1 = data.readString();
					boolean _result = this.sendMessage(_arg0, _arg1);
					reply.writeNoException();
					// Booleans travel as ints: true is 1 and false is 0, and Proxy reads any
					// non-zero value as true.
					reply.writeInt((_result) ? (1) : (0));
					return true;
				}

				case TRANSACTION_removeHandler: {
					data.enforceInterface(DESCRIPTOR);
					this.removeHandler();
					reply.writeNoException();
					return true;
				}
			}
			// Other codes go to Binder's own handling of the standard system transactions.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.renriza.translator.IBackService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public boolean sendMessage(int code, String text) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(code);
					_data.writeString(text);
					mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
					// readException rethrows any exception the remote side wrote, so it has to
					// come before the result is read.
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void removeHandler() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_removeHandler, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
