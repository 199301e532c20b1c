/*
 * Handles the native response to an SMS gateway lookup and reports the gateways for the requested
 * phone numbers. When response 560 arrives, the callback unregisters itself and merges the shared
 * gateway cache with the returned list. It then returns only the entries for the requested
 * numbers.
 */
package app.media2

import me.syvovik.app.im.datatype.DTGetSMSGatewayExResponse
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.datatype.SMSGatewayItem
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

class SmsGatewayCallback(private val logTag: Ref.ObjectRef<String>,
                         private val phoneNumbers: Ref.ObjectRef<List<String>>,
                         private val callback: ((List<SMSGatewayItem>?, Throwable?) -> Unit)?) :
    TpClientForJNI.SimpleNativeCallback() {

    override fun onRestCallResponse(cId: Int, resp: DTRestCallBase?) {
        super.onRestCallResponse(cId, resp);
        //response of the sms gateway request
        if (cId == 560) {
            TpClientForJNI.INSTANCE.removeNativeCallback(this);
            val classSimpleName: String? = resp?.javaClass?.simpleName;
            TZLog.i(logTag.element, "result($classSimpleName) :$resp");
            if (resp is DTGetSMSGatewayExResponse) {
                val gatewayCache = DtPstnHelper.gatewayCache;
                // The cache is copied under its own lock and then overwritten by the response, so
                // a fresh entry wins for the same number. The shared cache itself is not changed
                // here.
                val map = HashMap<String?, SMSGatewayItem?>();
                //merge cache first
                synchronized(gatewayCache.gateways) { map.putAll(gatewayCache.gateways); }
                //update new gateways
                resp.gatewayList?.let { list ->
                    for (item in list) {
                        map[item.phoneNumber] = item;
                    }
                }
                //return only requested
                val arrayList = ArrayList<SMSGatewayItem>(phoneNumbers.element.size);
                // The result follows the order of the requested numbers, skips numbers with no
                // gateway, and repeats an entry for a repeated number. An empty result is reported
                // as null.
                for (s in phoneNumbers.element) {
                    map[s]?.let {
                        arrayList.add(it);
                    }
                }
                callback?.invoke(if (arrayList.isEmpty()) null else arrayList, null);
            } else {
                // A response of any other type reports null with no error.
                callback?.invoke(null, null);
            }
        }
    }
}
