/*
 * Defines a cross-process installation sync service over Binder. Stub is the service side:
 * onTransact reads a transaction code, checks the interface token, calls the matching method and
 * writes the result into the reply. Proxy2 is the client side: each method writes the token and
 * its arguments, sends the code with transact and reads the reply. Both sides must agree on the
 * descriptor, the codes and the order of every read and write, or calls fail or read the wrong
 * values.
 */
package com.zalrira.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for the installation sync service: Stub serves it and Proxy2 calls it across
 * processes, as in MusicPlaybackService2.
 */
public interface SyncInstallationService2 extends IInterface {
    String getDeviceName() throws RemoteException;

    void resetState() throws RemoteException;

    String getInstallationId() throws RemoteException;

    void startInstallation(String installationLocale, String installationId, String installationPath, String syncToken) throws RemoteException;

    String getSyncToken() throws RemoteException;

    String getStatus() throws RemoteException;

    void stop() throws RemoteException;

    boolean isSyncing() throws RemoteException;

    abstract class Stub extends Binder implements SyncInstallationService2 {
        /**
         * Proxy2 writes this token and enforceInterface checks it; a caller whose token differs is
         * rejected with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.zalrira.aidl.ISyncInstallationService";

        /**
         * The codes start at 1, the value of FIRST_CALL_TRANSACTION, and must be identical on the
         * service and client sides; a client using other numbers reaches a different method.
         */
        static final int TRANSACTION_getDeviceName = 1;
        static final int TRANSACTION_resetState = 2;
        static final int TRANSACTION_getInstallationId = 3;
        static final int TRANSACTION_startInstallation = 4;
        static final int TRANSACTION_getSyncToken = 5;
        static final int TRANSACTION_getStatus = 6;
        static final int TRANSACTION_stop = 7;
        static final int TRANSACTION_isSyncing = 8;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object to callers in
            // the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder lives in this
         * process; otherwise it returns a Proxy2 that marshals each call.
         */
        public static SyncInstallationService2 asInterface(IBinder iBinder) {
            if (iBinder == null)
                return null;

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof SyncInstallationService2)
                return (SyncInstallationService2) iInterface;
            return new Proxy2(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * parcel1 is the request and parcel2 the reply; returning true tells Binder the code was
         * handled.
         */
        @Override
        public boolean onTransact(int transaction, Parcel parcel1, Parcel parcel2, int flags) throws RemoteException {
            switch (transaction) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query without a token check.
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getDeviceName: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String result = getDeviceName();
                    // writeNoException comes before the result, so the client's readException
                    // reads a no-error status before the value.
                    parcel2.writeNoException();
                    parcel2.writeString(result);
                    return true;
                }
                case TRANSACTION_resetState: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    resetState();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_getInstallationId: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String result = getInstallationId();
                    parcel2.writeNoException();
                    parcel2.writeString(result);
                    return true;
                }
                case TRANSACTION_startInstallation: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy2.startInstallation writes them, and
                    // null strings come through as null.
                    String installationLocale = parcel1.readString();
                    String installationId = parcel1.readString();
                    String installationPath = parcel1.readString();
                    String syncToken = parcel1.readString();
                    startInstallation(installationLocale, installationId, installationPath, syncToken);
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_getSyncToken: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String result = getSyncToken();
                    parcel2.writeNoException();
                    parcel2.writeString(result);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String result = getStatus();
                    parcel2.writeNoException();
                    parcel2.writeString(result);
                    return true;
                }
                case TRANSACTION_stop: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    stop();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_isSyncing: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    boolean result = isSyncing();
                    parcel2.writeNoException();
                    // The boolean travels as an int, 1 or 0, which the proxy reads back with
                    // readInt() != 0.
                    parcel2.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            // Other codes, including the framework's own, fall to Binder.onTransact.
            return super.onTransact(transaction, parcel1, parcel2, flags);
        }

        /**
         * Client side for a remote binder; it keeps no state beyond that binder.
         */
        private static class Proxy2 implements SyncInstallationService2 {
            private IBinder mRemote;

            Proxy2(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends a call with no arguments and returns its string result. Flag 0 makes the call
             * wait for the reply. Both parcels are recycled in finally even when transact or
             * readException throws.
             */
            private String callForString(int code) throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, parcelData, parcelReply, 0);
                    // Rethrows an exception the service wrote into the reply, before the result is
                    // read.
                    parcelReply.readException();
                    return parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            /**
             * Writes the token and then each string argument in order. An empty args array suits
             * calls without parameters, and no result is read.
             */
            private void call(int code, String... args) throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        parcelData.writeString(arg);
                    }
                    mRemote.transact(code, parcelData, parcelReply, 0);
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public String getDeviceName() throws RemoteException {
                return callForString(Stub.TRANSACTION_getDeviceName);
            }

            @Override
            public void resetState() throws RemoteException {
                call(Stub.TRANSACTION_resetState);
            }

            @Override
            public String getInstallationId() throws RemoteException {
                return callForString(Stub.TRANSACTION_getInstallationId);
            }

            @Override
            public void startInstallation(String installationLocale, String installationId, String installationPath, String syncToken) throws RemoteException {
                // The four strings are written in parameter order, matching the reads in
                // onTransact.
                call(Stub.TRANSACTION_startInstallation, installationLocale, installationId, installationPath, syncToken);
            }

            @Override
            public String getSyncToken() throws RemoteException {
                return callForString(Stub.TRANSACTION_getSyncToken);
            }

            @Override
            public String getStatus() throws RemoteException {
                return callForString(Stub.TRANSACTION_getStatus);
            }

            @Override
            public void stop() throws RemoteException {
                call(Stub.TRANSACTION_stop);
            }

            @Override
            public boolean isSyncing() throws RemoteException {
                // Kept apart from callForString because the reply holds an int, not a string.
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSyncing, parcelData, parcelReply, 0);
                    parcelReply.readException();
                    return parcelReply.readInt() != 0;
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }
        }
    }
}
