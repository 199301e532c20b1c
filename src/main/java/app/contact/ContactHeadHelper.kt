/*
 * Bridges several unrelated callback interfaces (deep-link listener, task continuation, DNS
 * resolver, object constructor and logger) onto platform logging and `TZLog`. Its companion adds
 * static helpers: one copies a contact's photo from the contacts provider into a cache file, one
 * applies a custom attribute to a view through a reflected setter with gamma-encoded colors, and
 * two check view bindings. The companion's mutable screen fields and the eagerly created
 * `instance` are shared process-wide. `cacheContactPhoto` relies on `EasyContact.getInstance()`
 * already having its application, cache directory provider and logger in place.
 */
package app.contact

import androidx.constraintlayout.widget.ConstraintAttribute
import app.contact2.EasyContact
import androidx.viewbinding.ViewBindings
import com.adjust.sdk.OnDeeplinkResponseListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.tz.android.easycontact.module.ContactItem
import androidx.constraintlayout.motion.widget.Debug
import com.google.gson.internal.ObjectConstructor
import okhttp3.Dns
import logging.Logger
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

class ContactHeadHelper : OnDeeplinkResponseListener, Continuation<Any?, Any?>, Dns,
    ObjectConstructor<Any>, Logger {
    /**
     * Resolves every address for the host; a NullPointerException from the platform resolver is
     * rethrown as UnknownHostException with the original as cause, so callers only ever see the
     * exception type a DNS lookup declares.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        return try {
            val addresses = InetAddress.getAllByName(hostname)
            addresses.toList()
        } catch (e: NullPointerException) {
            val ex = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            ex.initCause(e)
            throw ex
        }
    }

    /**
     * The tag is fixed, whichever caller logs.
     */
    override fun debug(message: String) {
        TZLog.d("GpSQLiteOpenHelper", message)
    }

    /**
     * The whole stack trace is turned into text, so it reaches `TZLog` as one message.
     */
    override fun error(tag: String, e: Throwable) {
        TZLog.e(tag, Log.getStackTraceString(e))
    }

    /**
     * Each call returns a new, empty, thread-safe map, so constructed objects never share state.
     */
    override fun construct(): Any {
        return ConcurrentHashMap<Any, Any>()
    }

    /**
     * The task is ignored and the result is null for every input.
     */
    override fun then(task: Task<Any?>): Any? {
        return null
    }

    /**
     * Levels 4 and above (INFO, WARN, ERROR in `android.util.Log`) always pass; lower levels pass
     * only if the system enables them for the tag, e.g. level 3 is false by default.
     */
    fun isLoggable(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    /**
     * Uses level 3 (DEBUG), so by `isLoggable` this writes only when debug logging is enabled for
     * the tag; both arguments may be null.
     */
    fun logException(msg: String?, e: Exception?) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", msg, e)
        }
    }

    /**
     * Logs the URI, which may be null, and answers false for every input.
     */
    override fun launchReceivedDeeplink(uri: Uri?): Boolean {
        TZLog.i("analyse.SDKHelper4Adjust", "launchReceivedDeeplink $uri")
        return false
    }

    override fun info(tag: String, message: String) {
        TZLog.i(tag, message)
    }


    /**
     * Fields here are static and mutable: `screenHeight`, `screenWidth` and `scaleFactor` read as
     * 0 until some code assigns them.
     */
    companion object {
        @JvmField
        var screenHeight = 0
        @JvmField
        val instance: ContactHeadHelper = ContactHeadHelper()
        @JvmField
        var scaleFactor: Float = 0f
        /**
         * If passed to `obtainStyledAttributes`, the order of these IDs fixes each attribute's
         * index in the returned array.
         */
        @JvmField
        val lottieAttrs = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_cacheComposition,
            R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fallbackRes,
            R.attr.lottie_fileName,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_scale,
            R.attr.lottie_speed,
            R.attr.lottie_url
        )

        /**
         * Reads the photo blob for the item's `photoId`, writes it to a cache file named after
         * that id and stores the file path on the contact; returns silently when there is no id,
         * no row or no blob.
         */
        @JvmStatic
        fun cacheContactPhoto(contactItem: ContactItem) {
            var photoPath: String? = null
            var photoData: ByteArray? = null
            if (contactItem.extProperties["photoId"] != null) {
                // The stored value must be an Int, otherwise the cast throws ClassCastException.
                var photoId = contactItem.extProperties["photoId"] as Int
                // `data15` is the photo blob column in the contacts data table; only column 0 is
                // read below.
                var projection =
                    arrayOf("data15", "data14")
                var selection =
                    ContactsContract.Data.PHOTO_ID + "=? and " + ContactsContract.Data.MIMETYPE + "=?"
                // Fills the two placeholders: the photo id as text and the photo MIME type.
                var selectionArgs =
                    arrayOf("" + photoId, "vnd.android.cursor.item/photo")
                var photoCursor: Cursor? = null
                // A query refused for missing contacts permission throws; any exception is only
                // logged and leaves the cursor null.
                try {
                    photoCursor = EasyContact.getInstance().application?.getContentResolver()
                        ?.query(
                            ContactsContract.Data.CONTENT_URI,
                            projection,
                            selection,
                            selectionArgs,
                            null
                        )
                } catch (e: Exception) {
                    EasyContact.getInstance().logger?.logInfo(
                        "HeadImgCacheHelper",
                        "permission_err:query cursor"
                    )
                }
                if (photoCursor != null) {
                    // With several rows, the last row's blob wins; `getBlob` may also yield null.
                    while (photoCursor.moveToNext()) {
                        photoData = photoCursor.getBlob(0)
                    }
                    photoCursor.close()
                }
                if (null == photoData) {
                    return
                }
                // The name depends only on the id, e.g. photoId 42 gives "headImgFor42", so
                // caching the same photo again overwrites the same file.
                val imageName = "headImgFor$photoId"
                val cacheFile =
                    File(
                        EasyContact.getInstance().cacheDirProvider.getCacheDir(),
                        imageName
                    )
                // The old file is removed so the new bytes fully replace it.
                if (cacheFile.exists()) {
                    cacheFile.delete()
                }
                // Any failure while writing leaves `photoPath` null, so the contact keeps its
                // previous URI.
                try {
                    cacheFile.createNewFile()
                    val output = FileOutputStream(cacheFile)
                    try {
                        output.write(photoData)
                    } finally {
                        output.close()
                    }
                    photoPath = cacheFile.getPath()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    EasyContact.getInstance()
                        .logger
                        ?.logError("failed to save head image for contactId: $photoId")
                }
                if (photoPath != null) {
                    // `tContact` must be non-null here, or `!!` throws.
                    contactItem.tContact!!.ec_photo_uri = photoPath
                }
            }
        }

        @JvmStatic
        fun isWriteMethod(method: String): Boolean {
            // Comparison is case-sensitive: "POST" gives true, "HEAD" false, and lowercase "get"
            // true.
            return "GET" != method && "HEAD" != method
        }

        // Clamps a color channel to 0..255.
        @JvmStatic
        fun clampColor(color: Int): Int {
            // Examples: 300 gives 255, -5 gives 0, 128 stays 128.
            return if (color < 255) if (color > 0) color else 0 else 255
        }

        /**
         * Calls the setter named "set" plus the attribute name on the view's class, choosing
         * argument type and conversion by the attribute type's ordinal; a null `values` throws
         * NullPointerException, which is not among the caught types.
         */
        @JvmStatic
        fun setViewProperty(
            property: ConstraintAttribute,
            view: View,
            values: FloatArray?
        ) {
            val viewClass: Class<*> = view.javaClass
            val name: String = "set" + property.name
            try {
                // Branches depend on the declaration order of the attribute type enum; reordering
                // it would change which conversion runs.
                when (property.type.ordinal) {
                    0 -> viewClass.getMethod(name, Int::class.javaPrimitiveType)
                        .invoke(view, values!![0].toInt())

                    1 -> viewClass.getMethod(name, Float::class.javaPrimitiveType)
                        .invoke(view, values!![0])

                    // RGB channels are gamma-encoded (1/2.2) before being packed as ARGB
                    2 -> {
                        val setMethod: Method =
                            viewClass.getMethod(name, Int::class.javaPrimitiveType)
                        // Example: 0.5 raised to 1/2.2 is about 0.7297, times 255 is 186.07,
                        // truncated to 186; `values` needs at least four entries.
                        val r: Int = clampColor(
                            (values!![0].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt()
                        )
                        val g: Int = clampColor(
                            (values!![1].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt()
                        )
                        val b: Int = clampColor(
                            (values!![2].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt()
                        )
                        // Alpha is scaled linearly, not gamma-encoded; Kotlin infix calls apply
                        // left to right, so alpha 1.0 with r=g=b=186 packs to 0xFFBABABA.
                        setMethod.invoke(
                            view,
                            clampColor((255 * values!![3]).toInt()) shl 24 or
                                    (r shl 16) or
                                    (g shl 8) or
                                    b
                        )
                    }

                    // Same packing as the branch above, but the color is wrapped in a new
                    // ColorDrawable because this setter takes a Drawable.
                    3 -> {
                        val setMethod: Method =
                            viewClass.getMethod(name, Drawable::class.java)
                        val r: Int = clampColor(
                            (values!![0].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt()
                        )
                        val g: Int = clampColor(
                            (values!![1].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt()
                        )
                        val b: Int = clampColor(
                            (values!![2].toDouble().pow(0.45454545454545453).toFloat() * 255.0f).toInt()
                        )

                        val color: Int = clampColor((255 * values!![3]).toInt()) shl 24 or
                                (r shl 16) or
                                (g shl 8) or
                                b
                        val drawable = ColorDrawable()
                        drawable.setColor(color)
                        setMethod.invoke(view, drawable)
                    }

                    // This exception is not caught below and reaches the caller.
                    4 -> throw RuntimeException(
                        "unable to interpolate strings " + property.name
                    )

                    // Only values strictly above 0.5 give true; exactly 0.5 gives false.
                    5 -> viewClass.getMethod(name, Boolean::class.javaPrimitiveType)
                        .invoke(view, values!![0] > 0.5f)

                    6 -> viewClass.getMethod(name, Float::class.javaPrimitiveType)
                        .invoke(view, values!![0])
                }
            } catch (e: NoSuchMethodException) {
                Log.e(
                    "CustomSupport",
                    "no method " + name + " on View \"" + Debug.getName(view) + "\""
                )
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                Log.e(
                    "CustomSupport",
                    "cannot access method " + name + " on View \"" + Debug.getName(view) + "\""
                )
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                // A failure inside the setter is only printed; the caller gets no signal.
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun bindFeatureTitle(rootView: View): ContactHeadHelper {
            val view =
                ViewBindings.findChildViewById<View>(rootView, R.id.feature_title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.getResources()
                            .getResourceName(R.id.feature_title)
                    )
            // The root view is required to be a LinearLayout
            val layout = rootView as LinearLayout
            return ContactHeadHelper()
        }

        @JvmStatic
        fun bindRetryView(rootView: View): ContactHeadHelper {
            val view = ViewBindings.findChildViewById<View>(rootView, R.id.tv_retry) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.getResources()
                        .getResourceName(R.id.tv_retry)
                )
            // The root view is required to be a LinearLayout
            val layout = rootView as LinearLayout

            return ContactHeadHelper()
        }

        @JvmField
        var screenWidth = 0
    }
}
