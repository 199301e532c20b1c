/*
 * Function object that stores a non-null URL into the greeting and then passes it to the optional
 * callback; null URLs are ignored.
 */
package callmenu

import com.tz.android.businessline.core.model.response.GreetingInfo

class GreetingUrlHandler(val greetingInfo: GreetingInfo,val callback: ((String)->Unit)?):((String?)->Unit) {
    override fun invoke(url: String?) {
        url?.let {
            greetingInfo.greetingUrl = it;
            callback?.invoke(greetingInfo.greetingUrl!!);
        }
    }
}
