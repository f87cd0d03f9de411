package customtabs.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a custom-tabs session hands to CustomTabsService; it crosses the process boundary
 * as the binder of its CallbackStub.
 */
public interface CustomTabsCallback extends IInterface {

    abstract class CallbackStub extends Binder implements CustomTabsCallback {

        @Override
        public IBinder asBinder() {
            // The stub is its own binder; this object is what the other process is given.
            return this;
        }
    }
}
