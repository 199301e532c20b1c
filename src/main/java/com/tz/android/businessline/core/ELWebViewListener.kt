package com.tz.android.businessline.core

import android.webkit.WebView

/**
 * Lets the screen that opens a web page decide on links itself; true means the link was handled.
 */
interface ELWebViewListener {
    fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
}
