package com.tz.android.businessline.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tz.common.activity.WebViewActivity

/**
 * The app's web page screen (privacy policy, terms, FAQ). Takes the extras WebViewActivity reads:
 * "title_text", "URL" and "need_place_host".
 */
class ELWebViewActivity : WebViewActivity() {

    companion object Launcher {
        const val INITIAL_VALUE = 0
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(context: Context, title: String?, url: String?) {
            val bundle = Bundle()
            bundle.putString("title_text", title)
            bundle.putString("URL", url)
            bundle.putBoolean("need_place_host", true)
            context.startActivity(Intent(context, ELWebViewActivity::class.java).putExtras(bundle))
        }
    }
}
