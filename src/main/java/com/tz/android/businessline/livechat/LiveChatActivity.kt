/*
 * Hosts the embedded chat window. onCreate builds a user profile from intent extras, gives it to
 * the window, attaches a ChatWindowListener, initializes the window and shows it once it has a
 * configuration. Back presses go to the chat window while it is shown and otherwise to
 * handleBackPressed. Results from the file picker started by the listener come back through
 * onActivityResult and are passed to the window's filePathCallback.
 */
package com.tz.android.businessline.livechat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.chat.ui2.BaseChatActivity
import app.chat.util.ChatHelper
import com.livechatinc.inappchat.ChatWindowView
import me.easyline.call.text.R
import java.io.File
import java.util.HashMap

class LiveChatActivity : BaseChatActivity() {

    val logTag = "LiveChatActivity"

    override fun getPageName(): String {
        return "Page_LiveChat_Enter"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val chatWindow = findViewById<ChatWindowView>(R.id.embedded_chat_window)
        // 21354 is the request code the file picker is started with
        if (requestCode == 21354) {
            // On cancel or missing data the callback gets null and is then cleared, so a pending
            // file request is closed and never answered twice.
            if (resultCode != RESULT_OK || data == null) {
                if (chatWindow.filePathCallback != null) {
                    chatWindow.filePathCallback.onReceiveValue(null)
                    chatWindow.filePathCallback = null
                }
            } else if (chatWindow.filePathCallback == null) {
                try {
                    val filePath: String? = data.data?.path
                    Uri.fromFile(File(filePath))
                } catch (ignore: Exception) {
                }
            } else {
                // If parsing throws, for example on a null dataString, results stays null and the
                // callback receives null.
                var results: Array<Uri?>? = null
                try {
                    results = arrayOf(Uri.parse(data.dataString))
                } catch (ignore: Exception) {
                }
                chatWindow.filePathCallback.onReceiveValue(results)
                chatWindow.filePathCallback = null
            }
        }
    }

    override fun onBackPressed() {
        var handled = false
        val chatWindow = findViewById<ChatWindowView>(R.id.embedded_chat_window)
        // isShown is true only when the view and all its ancestors are visible. The window's back
        // handling is posted, so it runs on a later pass of the main loop rather than inside this
        // call.
        if (chatWindow.isShown) {
            chatWindow.post { chatWindow.onBackPressed() }
            handled = true
        }
        if (!handled) {
            handleBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shadows the field, so the listener logs under "LiveChatActivity.startLiveChat".
        val logTag = logTag + ".startLiveChat"
        setContentView(R.layout.activity_live_chat)

        // The "from" extra goes in first and chat_config_map is merged after it with putAll, so a
        // "from" key in the map replaces the extra's value.
        ChatHelper.buildUserProfile {profile ->
            run {
                intent?.getStringExtra("from")?.let { profile["from"] = it }
                (intent?.getSerializableExtra("chat_config_map") as HashMap<String, String>?)?.let {
                    profile.putAll(it)
                }
            }
        }.also {prof->
            findViewById<ChatWindowView>(R.id.embedded_chat_window)
                .setUpWindow(prof)
        }
        // The listener is attached after the profile is set and before initialize, so callbacks
        // from initialization reach it.
        findViewById<ChatWindowView>(R.id.embedded_chat_window)
            .setUpListener(ChatWindowListener(logTag, this))
        findViewById<ChatWindowView>(R.id.embedded_chat_window)
            .initialize()
        findViewById<ChatWindowView>(R.id.embedded_chat_window).apply {
            visibility = View.VISIBLE
            if (configuration != null) {
                // This post happens only when configuration is set, and only after the window is made
                // visible.
                post { showChatWindow() }
            }
        }
    }
}
