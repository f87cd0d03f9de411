/*
 * Client side of a Binder interface to a custom tabs service. Each Proxy method writes the fixed
 * interface token and its arguments into a Parcel and calls transact on the remote binder with a
 * method code. It then rethrows any exception the service reported and reads a nonzero int as
 * true. Both Parcels are obtained per call and recycled in finally, so they are released even when
 * transact or readException throws.
 */
package customtabs.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService extends IInterface {

    boolean warmup(long value) throws RemoteException;

    boolean mayLaunchUrl(
            CustomTabsCallback customTabsCallback,
            Uri uri,
            Bundle bundle,
            List<Bundle> list) throws RemoteException;

    boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {

        public static final int flags = 0;

        public static class Proxy implements CustomTabsService {
            /**
             * The connected service's binder; every call goes through its transact.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean warmup(long value) throws RemoteException {
                boolean res = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The receiving side checks this descriptor before reading arguments, so it
                    // must match the service's interface name.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    // Code 2 selects warmup. Flag 0 makes the call synchronous, so the reply is
                    // filled before transact returns.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // The boolean comes back as an int: 0 gives false, any other value true.
                    if (reply.readInt() != 0) {
                        res = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean mayLaunchUrl(
                    CustomTabsCallback customTabsCallback,
                    Uri uri,
                    Bundle bundle,
                    List<Bundle> list) throws RemoteException {
                boolean res = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is written as a null binder. A non-null one must be a
                    // CallbackStub, or the cast throws ClassCastException.
                    data.writeStrongBinder(customTabsCallback != null ? ((CustomTabsCallback.CallbackStub) customTabsCallback) : null);
                    // Each nullable Parcelable is preceded by a presence flag: 1 followed by the
                    // object's data, or just 0 for null. The reader must read the same layout.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // writeTypedList writes -1 for a null list, otherwise the size followed by
                    // each Bundle.
                    data.writeTypedList(list);
                    // Code 4 selects mayLaunchUrl.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        res = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }

            @Override
            public boolean newSession(CustomTabsCallback customTabsCallback) throws RemoteException {
                boolean res = false;

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // No null check comes before this cast; a null callback casts without error
                    // and is written as a null binder.
                    data.writeStrongBinder((CustomTabsCallback.CallbackStub) customTabsCallback);
                    // Code 3 selects newSession; a nonzero reply means the service accepted the
                    // session.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        res = true;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return res;
            }
        }
    }
}
