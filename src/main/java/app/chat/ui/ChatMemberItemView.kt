/*
 * A frame-based row view for one chat member, with an image, two text lines and message and call
 * buttons.
 */
package app.chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import me.easyline.call.text.R

class ChatMemberItemView  : FrameLayout {

    /**
     * The layout is inflated with attachToRoot set to true, so its children become children of
     * this frame and the lazy lookups below can find them.
     */
    constructor(context: Context)  : super(context) {
        LayoutInflater.from(context).inflate(R.layout.chat_member_list_item_view, this, true)
    }

    /**
     * Each lookup runs once, on first access, and the constructor has already inflated the layout
     * by then.
     */
    val img by lazy { findViewById<ImageView>(R.id.img)}
    val tv_main_txt by lazy { findViewById<TextView>(R.id.tv_main_txt)}
    val tv_sub_txt by lazy { findViewById<TextView>(R.id.tv_sub_txt)}
    val btn_msg_list by lazy { findViewById<View>(R.id.btn_msg_list)}
    val btn_call_phone by lazy { findViewById<View>(R.id.btn_call_phone)}
}
