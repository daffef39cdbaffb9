/*
 * Defines a Binder IPC contract for controlling playback and reading track details, together with
 * the code that carries each call between processes. A client turns an IBinder into this interface
 * through Stub.asInterface. The result is either the local object itself or a Proxy2, which writes
 * a descriptor token and the arguments into a Parcel and sends them under a numeric transaction
 * code. On the receiving side, Stub.onTransact matches the code, checks the token, reads the
 * arguments in the same order and calls the abstract method the service implements. It then writes
 * a no-exception marker followed by any result. A fallback implementation, held in a static field
 * shared by all proxies, receives a call whenever transact reports that the remote did not handle
 * its code.
 */
package com.zalrira.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a proxied call can fail in transport, and
 * Stub.onTransact routes each incoming code to exactly one of these methods.
 */
public interface MusicPlaybackService2 extends IInterface {
    void open(String path) throws RemoteException;

    void rewind() throws RemoteException;

    void stop() throws RemoteException;

    long getDuration() throws RemoteException;

    long position() throws RemoteException;

    void pause() throws RemoteException;

    /**
     * The position travels as a long and the long result comes back unchanged through the
     * marshalling code; its meaning is left entirely to the implementing service.
     */
    long seek(long pos) throws RemoteException;

    /**
     * Crosses the process boundary as an int, 1 for true and 0 for false, and the proxy maps any
     * nonzero value back to true.
     */
    boolean isPlaying() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    void play() throws RemoteException;

    /**
     * The path is written before the position and the stub reads them in that same order, so
     * changing the order on one side alone would misread both values.
     */
    void openAt(String path, int position) throws RemoteException;

    String getArtist() throws RemoteException;

    String getTitle() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    String getAlbum() throws RemoteException;


    String getAlbumArt() throws RemoteException;
    /**
     * Travels under TRANSACTION_getPath, code 17; the code number, not the method name, is what
     * links proxy and stub.
     */
    String getPath3() throws RemoteException;

    /**
     * Base class a service extends to receive calls: it is itself a Binder that dispatches
     * incoming transactions to the abstract methods of this interface, and its static helpers give
     * clients either the local object or a proxy.
     */
    abstract class Stub extends Binder implements MusicPlaybackService2 {
        /**
         * Written as the first item of every request and checked on arrival; both processes must
         * use exactly this string, which is independent of the Java interface name, or every call
         * is rejected.
         */
        private static final String DESCRIPTOR = "com.zalrira.aidl.IMusicPlaybackService";

        /**
         * These numbers are the wire contract between Proxy2 and onTransact. They follow their own
         * order rather than the method declaration order, and values 1 through 18 are each used
         * once. Changing any value breaks calls with a peer built against the old numbers.
         */
        static final int TRANSACTION_open = 1;
        static final int TRANSACTION_openAt = 2;
        static final int TRANSACTION_stop = 3;
        static final int TRANSACTION_pause = 4;
        static final int TRANSACTION_play = 5;
        static final int TRANSACTION_previous = 6;
        static final int TRANSACTION_next = 7;
        static final int TRANSACTION_rewind = 8;
        static final int TRANSACTION_isPlaying = 9;
        static final int TRANSACTION_getArtist = 10;
        static final int TRANSACTION_getDuration = 11;
        static final int TRANSACTION_position = 12;
        static final int TRANSACTION_seek = 13;

        static final int TRANSACTION_getAlbum = 14;
        static final int TRANSACTION_getTitle = 15;
        static final int TRANSACTION_getAlbumArt = 16;
        static final int TRANSACTION_getPath = 17;
        static final int TRANSACTION_getAudioSessionId = 18;

        /**
         * Registering this object under the descriptor lets queryLocalInterface on this same
         * Binder return it, which is what allows asInterface to skip parceling for callers in the
         * same process; the literal must stay identical to DESCRIPTOR.
         */
        public Stub()
        {
            attachInterface(this, "com.zalrira.aidl.IMusicPlaybackService");
        }

        /**
         * Returns the fallback shared by every proxy, or null while none has been registered.
         */
        public static MusicPlaybackService2 getDefaultImpl()
        {
            return Proxy2.sDefaultImpl;
        }

        /**
         * One-shot registration: once the field holds a value, any further call throws, even a
         * call with null. A null argument is refused with false and leaves the field empty. For
         * example, calling with null, then with an implementation, then again returns false, then
         * true, then throws IllegalStateException.
         */
        public static boolean setDefaultImpl2(MusicPlaybackService2 impl)
        {
            if (Proxy2.sDefaultImpl != null)
                throw new IllegalStateException("setDefaultImpl() called twice");

            if (impl != null) {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * A null binder gives null. A Binder in the caller's process answers queryLocalInterface
         * with the object attached in the constructor, so calls reach it directly. Otherwise,
         * including when a local object of another type sits under the same descriptor, a new
         * Proxy2 is built on each call.
         */
        public static MusicPlaybackService2 asInterface(IBinder iBinder) {

            if (iBinder == null)
                return null;

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof MusicPlaybackService2)
                return (MusicPlaybackService2) iInterface;
            return new Proxy2(iBinder);
        }

        /**
         * Returning this lets the service object itself be handed to other processes.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * parcel1 carries the request and parcel2 the reply. Every listed case returns true, while
         * an unlisted code goes to Binder.onTransact, whose result tells the proxy whether the
         * call was handled.
         */
        @Override
        public boolean onTransact(int transaction, Parcel parcel1, Parcel parcel2, int flags) throws RemoteException {

            switch (transaction) {
                // The framework's descriptor query is answered without a token check, since the
                // caller is asking which interface this Binder implements.
                case INTERFACE_TRANSACTION: {
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_open: {
                    // The token must be consumed before any argument because the proxy wrote it
                    // first; enforceInterface throws SecurityException when it does not equal
                    // DESCRIPTOR.
                    parcel1.enforceInterface(DESCRIPTOR);
                    String filePath = parcel1.readString();
                    open(filePath);
                    // The marker is written before any result because the proxy calls
                    // readException first and only then reads a value.
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_openAt: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String filePath = parcel1.readString();
                    int position = parcel1.readInt();
                    openAt(filePath, position);
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    stop();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    pause();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    play();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_previous: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    previous();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_next: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    next();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_rewind: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    rewind();
                    parcel2.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    boolean isPlay = isPlaying();
                    parcel2.writeNoException();
                    // Booleans are sent as an int here, matching the readInt() != 0 in the proxy.
                    parcel2.writeInt(isPlay ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getArtist: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String artistName = getArtist();
                    parcel2.writeNoException();
                    parcel2.writeString(artistName);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    long duration = getDuration();
                    parcel2.writeNoException();
                    parcel2.writeLong(duration);
                    return true;
                }
                case TRANSACTION_position: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    long position = position();
                    parcel2.writeNoException();
                    parcel2.writeLong(position);
                    return true;
                }
                case TRANSACTION_seek: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    // The long read here is the pos the proxy wrote right after the token, and
                    // seek's own return value goes back in the reply.
                    long skip = parcel1.readLong();
                    long skipped = seek(skip);
                    parcel2.writeNoException();
                    parcel2.writeLong(skipped);
                    return true;
                }
                case TRANSACTION_getAlbum: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String albumName = getAlbum();
                    parcel2.writeNoException();
                    parcel2.writeString(albumName);
                    return true;
                }
                case TRANSACTION_getTitle: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String songTitle = getTitle();
                    parcel2.writeNoException();
                    parcel2.writeString(songTitle);
                    return true;
                }
                case TRANSACTION_getAlbumArt: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String albumArtUri = getAlbumArt();
                    parcel2.writeNoException();
                    parcel2.writeString(albumArtUri);
                    return true;
                }
                // Code 17 is named getPath but dispatches to getPath3.
                case TRANSACTION_getPath: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    String path = getPath3();
                    parcel2.writeNoException();
                    parcel2.writeString(path);
                    return true;
                }
                case TRANSACTION_getAudioSessionId: {
                    parcel1.enforceInterface(DESCRIPTOR);
                    int sessionId = getAudioSessionId();
                    parcel2.writeNoException();
                    parcel2.writeInt(sessionId);
                    return true;
                }
            }
            // Unlisted codes reach the Binder base class; a false result here is what triggers the
            // proxy's fallback path.
            return super.onTransact(transaction, parcel1, parcel2, flags);
        }

        private static class Proxy2 implements MusicPlaybackService2 {
            private IBinder mRemote;
            /**
             * Static, so one fallback serves every proxy in the process; it is written only
             * through setDefaultImpl2 and read through getDefaultImpl.
             */
            public static MusicPlaybackService2 sDefaultImpl;

            Proxy2(IBinder iBinder) {
                mRemote = iBinder;
            }

            /**
             * Returns the remote binder rather than the proxy, so passing the result back through
             * asInterface yields a fresh proxy over the same remote.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not declared by the interface; returns the same token written at the start of every
             * request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void open(String path) throws RemoteException {
                // Parcels come from a shared pool, so both are recycled in the finally block on
                // every exit, including early returns and exceptions.
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    // Token first, then the path, matching the read order in onTransact.
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    parcelData.writeString(path);
                    // Flag 0 makes the call wait for the reply. transact returns false when the
                    // remote did not handle the code; only then, and only with a fallback
                    // registered, is the call forwarded to it instead of reading the reply.
                    if (!mRemote.transact(Stub.TRANSACTION_open, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().open(path);
                        return;
                    }
                    // readException rethrows any exception recorded on the service side; void
                    // methods read nothing further.
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public void rewind() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_rewind, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().rewind();
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_stop, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().stop();
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    // A fallback's value is returned as is; otherwise the exception marker is
                    // checked before the long is read, in the order the stub wrote them.
                    if (!mRemote.transact(Stub.TRANSACTION_getDuration, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().getDuration();
                    parcelReply.readException();
                    return parcelReply.readLong();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public long position() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_position, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().position();
                    parcelReply.readException();
                    return parcelReply.readLong();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {

                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_pause, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().pause();
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public long seek(long pos) throws RemoteException {

                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    // pos follows the token, where the stub's readLong expects it.
                    parcelData.writeLong(pos);
                    if (!mRemote.transact(Stub.TRANSACTION_seek, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().seek(pos);
                    parcelReply.readException();
                    return parcelReply.readLong();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {

                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_isPlaying, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().isPlaying();
                    parcelReply.readException();
                    // Any nonzero int counts as playing, mirroring the 1 or 0 the stub writes.
                    return parcelReply.readInt() != 0;
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public void next() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_next, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().next();
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public void previous() throws RemoteException {

                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_previous, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().previous();
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_play, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().play();
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public void openAt(String filePath, int position) throws RemoteException {

                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    // Path, then position: the stub reads a string and then an int in this order.
                    parcelData.writeString(filePath);
                    parcelData.writeInt(position);
                    if (!mRemote.transact(Stub.TRANSACTION_openAt, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().openAt(filePath, position);
                        return;
                    }
                    parcelReply.readException();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public String getArtist() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getArtist, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().getArtist();
                    parcelReply.readException();
                    return parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public String getTitle() throws RemoteException {

                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getTitle, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().getTitle();
                    parcelReply.readException();
                    return parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public int getAudioSessionId() throws RemoteException {

                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getAudioSessionId, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().getAudioSessionId();
                    parcelReply.readException();
                    // The session id comes back as a plain int after the exception marker.
                    return parcelReply.readInt();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public String getAlbum() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getAlbum, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().getAlbum();
                    parcelReply.readException();
                    return parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public String getAlbumArt() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(Stub.TRANSACTION_getAlbumArt, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().getAlbumArt();
                    parcelReply.readException();
                    return parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }

            @Override
            public String getPath3() throws RemoteException {
                Parcel parcelData = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                try {
                    parcelData.writeInterfaceToken(DESCRIPTOR);
                    // Uses the code named getPath, which the stub maps to getPath3.
                    if (!mRemote.transact(Stub.TRANSACTION_getPath, parcelData, parcelReply, 0) && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().getPath3();
                    parcelReply.readException();
                    return parcelReply.readString();
                } finally {
                    parcelReply.recycle();
                    parcelData.recycle();
                }
            }
        }
    }

    // No-op implementation: every call does nothing and returns an empty value.
    class Default implements MusicPlaybackService2 {
        @Override
        public String getPath3() throws RemoteException {
            return null;
        }

        @Override
        public String getAlbumArt() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getAlbum() throws RemoteException {
            return null;
        }

        @Override
        public void openAt(String path, int position) throws RemoteException {}

        @Override
        public void play() throws RemoteException {}

        @Override
        public String getArtist() throws RemoteException {
            return null;
        }

        @Override
        public String getTitle() throws RemoteException {
            return null;
        }

        @Override
        public void previous() throws RemoteException {}

        @Override
        public boolean isPlaying() throws RemoteException {
            return false;
        }

        /**
         * Returns 0L whatever pos is given; likewise position and getDuration give 0L and
         * isPlaying gives false.
         */
        @Override
        public long seek(long pos) throws RemoteException {
            return 0L;
        }

        @Override
        public int getAudioSessionId() throws RemoteException {
            return 0;
        }

        @Override
        public void next() throws RemoteException {}

        @Override
        public void pause() throws RemoteException {}

        @Override
        public long position() throws RemoteException {
            return 0L;
        }

        @Override
        public long getDuration() throws RemoteException {
            return 0L;
        }

        @Override
        public void stop() throws RemoteException {}

        @Override
        public void rewind() throws RemoteException {}

        /**
         * Ignores the path, so a proxy using this as its fallback lets an unhandled open finish
         * without any effect or error.
         */
        @Override
        public void open(String path) throws RemoteException {}
    }
}
