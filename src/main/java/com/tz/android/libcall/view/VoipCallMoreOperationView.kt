/*
 * In-call control panel with mute, keyboard and speaker icons whose drawable levels show their
 * state. updateForCallState uses the CallState ordinal to show or hide the panel and to turn mute
 * and keyboard on or off, while speakerEnable is set from outside. onClick ignores taps on
 * disabled icons, flips the local muted flag for the voice icon and forwards each accepted tap to
 * the optional MoreOperationListener.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.pstn.CallState
import me.easyline.call.text.R

class VoipCallMoreOperationView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {
    var onItemClickListener: MoreOperationListener? = null
    /**
     * Kept only in this view, and onMuteToggle reports each change; nothing here resets it.
     */
    private var muted = false
    /**
     * The setter updates the icon level (0 or 1 enabled, 2 disabled). The initializer skips the setter,
     * so the icon keeps its drawable default until the first assignment.
     */
    private var muteEnable = true
        private set(value) {
            field = value
            // For example, enabling while muted gives level 1, enabling while not muted gives 0,
            // and disabling gives 2 either way.
            findViewById<ImageView>(R.id.iv_voice).drawable.level = if (!value) 2 else if (muted) 1 else 0
        }
    private var keyboardEnable = true
        private set(value) {
            field = value
            // The keyboard icon uses level 1 when disabled, while the voice and speaker icons use
            // 2.
            findViewById<ImageView>(R.id.iv_keyboard).drawable.level = if (value) 0 else 1
        }
    var speakerEnable = true
        set(value) {
            field = value
            findViewById<ImageView>(R.id.iv_speaker).drawable.level = if (value) 0 else 2
        }
    /**
     * Exposes tv_from_number typed as a plain View.
     */
    val numView: View
        get() = findViewById<TextView>(R.id.tv_from_number)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        inflate(context, R.layout.libcall_voip_call_more_operation, this)

        findViewById<ImageView>(R.id.iv_voice).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_keyboard).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_speaker).setOnClickListener(this)
    }

    fun setMoreVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.ll_more).visibility = if (visible) VISIBLE else GONE
    }

    fun updateForCallState(callState: CallState) {
        // States are matched by ordinal: 3 enables the controls, 1 hides them
        when (callState.ordinal) {
            3 -> {
                setMoreVisible(true)
                // Enabling sets the voice icon to the level matching muted without changing it, so
                // a muted flag set earlier is kept.
                muteEnable = true
                keyboardEnable = true
                findViewById<TextView>(R.id.tv_voice).isEnabled = true
                findViewById<TextView>(R.id.tv_keyboard).isEnabled = true
            }
            1 -> {
                setMoreVisible(false)
            }
            else -> {
                setMoreVisible(true)
                muteEnable = false
                keyboardEnable = false
                findViewById<TextView>(R.id.tv_voice).isEnabled = false
                findViewById<TextView>(R.id.tv_keyboard).isEnabled = false
            }
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            findViewById<ImageView>(R.id.iv_voice) -> {
                // While disabled, a mute tap changes neither the flag nor the icon.
                if (!muteEnable) return
                muted = !muted

                // The level is set directly because the muteEnable setter does not run here.
                findViewById<ImageView>(R.id.iv_voice).drawable.level = if (muted) 1 else 0

                onItemClickListener?.onMuteToggle(muted)
            }
            findViewById<ImageView>(R.id.iv_keyboard) -> {
                if (!keyboardEnable) return
                onItemClickListener?.onKeyboardClick()
            }
            findViewById<ImageView>(R.id.iv_speaker) -> {
                if (!speakerEnable) return
                onItemClickListener?.onSpeakerClick()
            }
        }
    }

    interface MoreOperationListener {
        fun onMuteToggle(mute: Boolean)
        fun onKeyboardClick()
        fun onSpeakerClick()
    }
}
