/*
 * Callback for asynchronous loads; only success must be implemented, and failures are ignored by
 * default.
 */
package me.syvovik.im.core.connect

import me.syvovik.im.core.edgehttp.DataLoadFailedReason

interface LoadDataListener<in T> {
    fun onLoadSuccessful(data: T)
    fun onLoadFailed(failedReason: DataLoadFailedReason) {
        // 默认不处理
    }
}
