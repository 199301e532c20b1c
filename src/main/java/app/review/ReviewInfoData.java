/*
 * Concrete immutable ReviewInfo that holds a non-null PendingIntent and the no-op flag, with value
 * equality against any ReviewInfo.
 */
package app.review;

import android.app.PendingIntent;

public final class ReviewInfoData extends ReviewInfo {
    public final PendingIntent pendingIntent;
    public final boolean noOp;

    public ReviewInfoData(PendingIntent pendingIntent, boolean isNoOp) {
        // Rejecting null here keeps equals, hashCode and toString free of null checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.noOp = isNoOp;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Comparison goes through the ReviewInfo getters, so this matches any ReviewInfo subclass
        // whose intent and flag are equal.
        if (other instanceof ReviewInfo) {
            ReviewInfo that = (ReviewInfo) other;
            return this.pendingIntent.equals(that.getPendingIntent())
                && this.noOp == that.isNoOp();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the intent's hash with the prime 1000003 and then XORs in 1231 for true and 1237
        // for false, the same values Boolean.hashCode uses, so equal objects hash alike.
        return (((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (true != this.noOp ? 1237 : 1231));
    }

    @Override
    public final String toString() {
        return "ReviewInfo{pendingIntent=" + this.pendingIntent.toString() + ", isNoOp=" + this.noOp + "}";
    }

    @Override
    public final PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @Override
    public final boolean isNoOp() {
        return noOp;
    }
}
