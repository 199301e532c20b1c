/*
 * Records a suppressed exception. It calls Throwable.addSuppressed directly unless a known SDK
 * level below 19 is found, in which case the base class handles it.
 */
package app.util.compat

import platform.PlatformSupport

open class SuppressingThrowableStrategy : PlatformSupport() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt!! < 19) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        @JvmField
        val sdkInt: Int?

        init {
            // SDK_INT is read by reflection. Where the class or field is missing, sdkInt stays
            // null and the direct path is taken.
            sdkInt = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null) as? Int
            } catch (t: Throwable) {
                // Zero or negative values also become null.
                null
            }?.let { if (it > 0) it else null }
        }
    }
}
