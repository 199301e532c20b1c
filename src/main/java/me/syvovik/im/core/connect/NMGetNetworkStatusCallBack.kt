/*
 * Callback that receives the active network info, which may be null.
 */
package me.syvovik.im.core.connect

import android.net.NetworkInfo

interface NMGetNetworkStatusCallBack {
    fun onGetActiveNetworkInfo(networkInfo: NetworkInfo?)
}
