/*
 * Parcelable value type that carries a PendingIntent and a no-op flag. writeToParcel writes the
 * intent first and then the flag as an int, and CREATOR reads them back in that order into a
 * ReviewInfoData.
 */
package app.review;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("RestrictedApi")
public abstract class ReviewInfo implements Parcelable {
    
    public static final Parcelable.Creator<ReviewInfo> CREATOR = new ReviewInfoCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getPendingIntent(), 0);
        parcel.writeInt(isNoOp() ? 1 : 0);
    }

    public abstract PendingIntent getPendingIntent();

    public abstract boolean isNoOp();
}
