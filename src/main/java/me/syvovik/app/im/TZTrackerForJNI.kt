/*
 * Gives native code static entry points that forward analytics events to DTEvent.event.
 */
package me.syvovik.app.im

import androidx.annotation.Keep

import com.dt.client.android.analytics.DTEvent

import java.util.HashMap

@Keep
object TZTrackerForJNI {

    @JvmStatic
    fun event(ec: String, ea: String, el: String, value: Int) {
        // The shorter overload sends an empty parameter map.
        event(ec, ea, el, value, HashMap<String, String>())
    }

    @JvmStatic
    fun event(ec: String, ea: String, el: String, value: Int, params: Map<String, String>) {
        DTEvent.event(ec, ea, el, value, params)
    }

}
