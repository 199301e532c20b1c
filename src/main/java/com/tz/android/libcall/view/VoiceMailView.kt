/*
 * Frame container that only inflates the voice mail layout into itself and adds no behavior.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import me.easyline.call.text.R

class VoiceMailView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    init {
        inflate(context, R.layout.libcall_voip_call_voice_mail, this)
    }
}
