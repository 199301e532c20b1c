/*
 * Binder plumbing for a one-way result callback under a fixed interface descriptor. The stub
 * receives transactions and hands them to ResultReceiver2.LocalReceiver, which onTransact assumes
 * every stub is. asInterface turns a received IBinder back into either that local object or a
 * proxy that only wraps the binder.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IResultReceiver extends IInterface {

    abstract class IResultReceiverStub extends Binder implements IResultReceiver {

        public static final int DEFAULT_CODE = 0;

        /**
         * A null binder yields null; a binder living in this process and attached with the same
         * descriptor is returned directly with no parceling, otherwise it is wrapped in the proxy.
         */
        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface != null && (queryLocalInterface instanceof IResultReceiver)) {
                return (IResultReceiver) queryLocalInterface;
            }
            return new IResultReceiverProxy(obj);
        }

        public IResultReceiverStub() {
            // Attaching the descriptor is what lets queryLocalInterface in asInterface find this
            // object for same-process callers.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                if (code != IBinder.FIRST_CALL_TRANSACTION) {
                    // Any other code that is not the descriptor query goes to Binder's default
                    // handling. The query is answered with the descriptor string.
                    if (code != IBinder.INTERFACE_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                // Parcel layout for the result call: descriptor token, int result code, int flag
                // (non-zero means a Bundle follows), then the Bundle. E.g. code 5 with flag 0
                // becomes onResult(5, null).
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                int resultCode = data.readInt();
                Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                // The cast fails with ClassCastException for any stub that is not a LocalReceiver,
                // and the catch rethrows it unchanged.
                ResultReceiver2.LocalReceiver receiver = ((ResultReceiver2.LocalReceiver) this);
                receiver.onResult(resultCode, bundle);
                return true;
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows a checked exception without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Same unchecked-cast rethrow as in OverlayPermissions.
            throw (T) thrown;
        }

        public static final class IResultReceiverProxy implements IResultReceiver {
            public IBinder binder;

            public IResultReceiverProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public final IBinder asBinder() {
                // Handing back the wrapped remote binder lets the proxy be parceled again
                // unchanged.
                return binder;
            }
        }
    }

}
