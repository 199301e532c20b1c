/*
 * Swaps a message's play-status icon between three playing frames as a 0-to-1 animation advances.
 * Kind 0 expects an AudioBodyInflateHelper.PlayIconAnimator as target, and any other kind a
 * VoiceMailBodyInflater.PlayAnimHelper, so a mismatched target makes the cast throw. The _b
 * drawable is used for incoming messages and _w for all others.
 */
package app.chat

import android.animation.ValueAnimator
import ui.ChatMessageItemView as ChatMsgListItemView
import me.easyline.call.text.R

class PlayStatusAnimListener(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    // Shows one of three playing frames depending on which third of the animation is running
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The kind selects which view is updated: animator.msgItemView for 0, helper.itemView
        // otherwise.
        when (kind) {
            0 -> {
                val animator = target as AudioBodyInflateHelper.PlayIconAnimator
                // Bands are [0, 0.33) for frame 1, [0.33, 0.66) for frame 2 and [0.66, 1] for
                // frame 3; e.g. 0.5 shows frame 2, and over a 1000 ms run each frame lasts about
                // 330 ms. A value outside 0..1 changes nothing.
                if (((animation.animatedValue as Float) < 0.33f)) {
                    if (animator.msgItemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                        animator.msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing1_b)
                    } else {
                        animator.msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing1_w)
                    }
                } else if (((animation.animatedValue as Float) >= 0.33f) && ((animation.animatedValue as Float) < 0.66f)) {
                    if (animator.msgItemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                        animator.msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing2_b)
                    } else {
                        animator.msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing2_w)
                    }
                } else if (((animation.animatedValue as Float) >= 0.66f) && ((animation.animatedValue as Float) <= 1f)) {
                    if (animator.msgItemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                        animator.msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing3_b)
                    } else {
                        animator.msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing3_w)
                    }
                }
            }
            else -> {
                // Same bands and direction rule as kind 0, applied to the voicemail helper's item
                // view.
                val helper = target as VoiceMailBodyInflater.PlayAnimHelper
                if ((animation.animatedValue as Float) < 0.33f) {
                    if (helper.itemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                        helper.itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing1_b)
                    } else {
                        helper.itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing1_w)
                    }
                } else if ((animation.animatedValue as Float) >= 0.33f && (animation.animatedValue as Float) < 0.66f) {
                    if (helper.itemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                        helper.itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing2_b)
                    } else {
                        helper.itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing2_w)
                    }
                } else if ((animation.animatedValue as Float) >= 0.66f && (animation.animatedValue as Float) <= 1f) {
                    if (helper.itemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                        helper.itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing3_b)
                    } else {
                        helper.itemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing3_w)
                    }
                }
            }
        }
    }
}
