/*
 * Rebuilds a ReviewInfo from a Parcel by reading its fields in the order ReviewInfo.writeToParcel
 * wrote them.
 */
package app.review;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ReviewInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Class cls = ReviewInfo.class;
        // ReviewInfo's class loader is passed so that readParcelable can resolve the PendingIntent
        // class.
        ClassLoader classLoader = cls.getClassLoader();
        PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(classLoader);
        // Any nonzero int reads as true, which matches the 1 or 0 written for isNoOp.
        boolean isNoOp = parcel.readInt() != 0;
        return new ReviewInfoData(pendingIntent, isNoOp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ReviewInfo[size];
    }
}
