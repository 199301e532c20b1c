/*
 * Parcelable callback that travels as a binder: the sending side writes a LocalReceiver whose
 * incoming calls reach onResult, and an unparceled copy holds either that same object or a proxy
 * for it.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver2 implements Parcelable {
    public IResultReceiver resultReceiver;

    public ResultReceiver2(Parcel data) {
        // A null binder leaves resultReceiver null, so writing this copy again creates a fresh
        // local receiver.
        this.resultReceiver = IResultReceiver.IResultReceiverStub.asInterface(data.readStrongBinder());
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Synchronized so concurrent writes create at most one LocalReceiver and every parcel
        // carries the same binder.
        synchronized (this) {
            if (resultReceiver == null) {
                resultReceiver = new LocalReceiver();
            }
            out.writeStrongBinder(resultReceiver.asBinder());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Does nothing by default; subclasses override it, and for cross-process calls it runs on a
     * binder thread.
     */
    public void onResult(int resultCode, Bundle resultData) {
    }

    /**
     * Non-static inner class, so each receiver forwards to the ResultReceiver2 that created it.
     */
    final public class LocalReceiver extends IResultReceiver.IResultReceiverStub {
        public void onResult(int resultCode, Bundle resultData) {
            ResultReceiver2.this.onResult(resultCode, resultData);
        }
    }

    public static final Parcelable.Creator<ResultReceiver2> CREATOR = new Parcelable.Creator<ResultReceiver2>() {
                @Override
                public ResultReceiver2 createFromParcel(Parcel in) {
                    return new ResultReceiver2(in);
                }

                @Override
                public ResultReceiver2[] newArray(int size) {
                    return new ResultReceiver2[size];
                }
            };
}
