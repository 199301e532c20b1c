/*
 * Callback base whose TypeToken superclass records the response type used for deserialization.
 */
package me.syvovik.im.core.edgehttp

import com.google.gson.reflect.TypeToken

abstract class DtRequestCallBack<T> :TypeToken<T>(){
    abstract fun onRequestSuccessful(response: T)

    open fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {

    }


}
