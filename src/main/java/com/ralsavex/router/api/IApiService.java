/*
 * Binder IPC contract for five calls, each taking one Parcelable argument. Stub is the receiving
 * side: onTransact decodes a transaction by its code and calls the matching abstract method. Proxy
 * is the calling side: each method writes the interface token, a presence flag and the argument,
 * then transacts with the same code. asInterface returns the local Stub when the binder lives in
 * this process and a Proxy otherwise. Both sides must agree on the transaction codes and on the
 * field order in each parcel.
 */
package com.ralsavex.router.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.router.api.bean.ApiResp;
import com.ralsavex.router.api.bean.ControllerBean;

/**
 * Any argument may be null, because the wire format carries a flag for null and the receiving side
 * passes null on to the implementation.
 */
public interface IApiService extends IInterface {

    void connectController(ControllerBean bean) throws RemoteException;

    void disconnectController(ControllerBean bean) throws RemoteException;

    void sendRequest(ApiReq req) throws RemoteException;

    void sendResponse(ApiResp resp) throws RemoteException;

    void sendAsyncRequest(ApiReq req) throws RemoteException;

    abstract class Stub extends Binder implements IApiService {

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface in asInterface
            // find this object within the same process.
            this.attachInterface(this, "com.ralsavex.router.api.IApiService");
        }

        /**
         * Cast an IBinder object into an IApiService interface,
         * generating a proxy if needed.
         */
        public static IApiService asInterface(IBinder obj) {
            // A null binder gives a null interface rather than a Proxy around null.
            if ((obj == null)) {
                return null;
            }
            // When the binder is a local Stub, calls go straight to the Java object with no
            // parceling. Any other binder is wrapped in a Proxy that marshals each call.
            IInterface iInterface = obj.queryLocalInterface("com.ralsavex.router.api.IApiService");
            if (iInterface != null && iInterface instanceof IApiService) {
                return ((IApiService) iInterface);
            }
            return new IApiService.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query without reading a token, since the caller sends no
                // payload for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.ralsavex.router.api.IApiService");
                    return true;
                }
                case TRANSACTION_connectController: {
                    // Reads the leading token written by the Proxy and rejects a parcel whose
                    // token is not this descriptor, before any argument is read.
                    data.enforceInterface("com.ralsavex.router.api.IApiService");
                    ControllerBean bean = null;
                    // Reads the presence flag: 0 means the caller passed null, so no bean is
                    // unparceled and the method gets null.
                    if ((0 != data.readInt())) {
                        bean = ControllerBean.CREATOR.createFromParcel(data);
                    }
                    this.connectController(bean);
                    // Only reached if the method returned normally. This marker is what makes the
                    // Proxy's readException return without throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnectController: {
                    data.enforceInterface("com.ralsavex.router.api.IApiService");
                    ControllerBean bean = null;
                    if ((0 != data.readInt())) {
                        bean = ControllerBean.CREATOR.createFromParcel(data);
                    }
                    this.disconnectController(bean);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendRequest: {
                    data.enforceInterface("com.ralsavex.router.api.IApiService");
                    ApiReq req = null;
                    if ((0 != data.readInt())) {
                        req = ApiReq.CREATOR.createFromParcel(data);
                    }
                    this.sendRequest(req);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendResponse: {
                    data.enforceInterface("com.ralsavex.router.api.IApiService");
                    ApiResp resp = null;
                    if ((0 != data.readInt())) {
                        resp = ApiResp.CREATOR.createFromParcel(data);
                    }
                    this.sendResponse(resp);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendAsyncRequest: {
                    data.enforceInterface("com.ralsavex.router.api.IApiService");
                    ApiReq req = null;
                    if ((0 != data.readInt())) {
                        req = ApiReq.CREATOR.createFromParcel(data);
                    }
                    this.sendAsyncRequest(req);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled in this switch go to the Binder base class.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Offsets from FIRST_CALL_TRANSACTION. sendResponse is +2 and sendRequest is +3, not
         * interface order. Both Stub and Proxy read these constants, so a peer built with other
         * numbers would reach the wrong method.
         */
        static final int TRANSACTION_connectController = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_disconnectController = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sendResponse = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sendRequest = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_sendAsyncRequest = (IBinder.FIRST_CALL_TRANSACTION + 4);

        /**
         * Calling-side implementation that turns each method call into one Binder transaction.
         */
        public static class Proxy implements IApiService {
            /**
             * Package-private; callers get a Proxy through asInterface.
             */
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void connectController(ControllerBean bean) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Written first because the Stub's enforceInterface reads it before anything
                    // else.
                    _data.writeInterfaceToken("com.ralsavex.router.api.IApiService");
                    // Flag 1 followed by the bean's fields, or flag 0 alone for null. This mirrors
                    // the read order in onTransact.
                    if ((bean != null)) {
                        _data.writeInt(1);
                        bean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call that returns once the remote onTransact
                    // has finished.
                    mRemote.transact(Stub.TRANSACTION_connectController, _data, _reply, 0);
                    // Rethrows an exception that the remote side reported in the reply; otherwise
                    // it consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnectController(ControllerBean bean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsavex.router.api.IApiService");
                    if ((bean != null)) {
                        _data.writeInt(1);
                        bean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_disconnectController, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendResponse(ApiResp resp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsavex.router.api.IApiService");
                    if ((resp != null)) {
                        _data.writeInt(1);
                        resp.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendResponse, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendRequest(ApiReq req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsavex.router.api.IApiService");
                    if ((req != null)) {
                        _data.writeInt(1);
                        req.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendAsyncRequest(ApiReq req) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ralsavex.router.api.IApiService");
                    if ((req != null)) {
                        _data.writeInt(1);
                        // Same encoding as sendRequest. Only the transaction code differs, and
                        // flags 0 mean this call also waits for the reply.
                        req.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sendAsyncRequest, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Binder of the remote Stub that every transaction is sent to. It is also returned by
             * asBinder.
             */
            private IBinder mRemote;
        }
    }
}
