/*
 * Restyles one chat message row in place from its message type and body type. A first switch sets
 * which parts of the row are shown and rebuilds ConstraintLayout params, so the avatar,
 * description, body and side views line up on the right for type 1 and, mirrored, on the left for
 * type 0; type 2 shows only the tip. A second switch shows one body view per body type, and a
 * third applies the in or out bubble, text colours and icons. The companion converts its dp sizes
 * once through the application context, so BaseApplication.instance must be set before this class
 * is first used.
 */
package app.chat

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseApplication
import me.easyline.call.text.R
import ui.ChatMessageItemView as ChatMsgListItemView
import app.util4.AppUtils

/**
 * Every handled case sets each visibility it controls explicitly, so a recycled row first shown
 * with another type ends up consistent. Ordinals outside the handled cases leave the view as it
 * was.
 */
class MessageItemBinder(private val msgItemView: ChatMsgListItemView) {

    /**
     * The order matters: layout and visibility come first, then body visibility, then backgrounds
     * and colours. The last step for map and card bodies clears the bubble that the same step has
     * just set on MBA.
     */
    fun applyMessageStyle() {
        // message type ordinal: 0 incoming, 1 outgoing, 2 tip
        when (msgItemView._MsgType.ordinal) {
            // Tip rows hide every other part but keep their old layout params, which only matter
            // if a later call shows those views again.
            2 -> {
                msgItemView.message_tip.visibility = View.VISIBLE

                msgItemView.head_img.visibility = View.GONE
                msgItemView.desc.visibility = View.GONE
                msgItemView.MBA.visibility = View.GONE
                msgItemView.MNA.visibility = View.GONE
                msgItemView.MTRA.visibility = View.GONE
            }

            1 -> {
                msgItemView.message_tip.visibility = View.GONE

                msgItemView.head_img.visibility = View.VISIBLE
                msgItemView.desc.visibility = View.GONE
                msgItemView.MBA.visibility = View.VISIBLE
                msgItemView.MNA.visibility = View.GONE
                msgItemView.MTRA.visibility = View.GONE

                // These are converted from the row's own context on each call. The type 0 branch
                // uses the companion's cached values for the same 4, 8 and 40 dp.
                val mbe = AppUtils.dpToPx(msgItemView.context, 4f)
                val mbem = AppUtils.dpToPx(msgItemView.context, 8f)
                val iv_size = AppUtils.dpToPx(msgItemView.context, 40f)
                // The avatar is a 40 dp square aligned to the top and right edges of column_r.
                var layoutParams: ViewGroup.LayoutParams = ConstraintLayout.LayoutParams(iv_size, iv_size)
                (layoutParams as ConstraintLayout.LayoutParams).rightToRight = R.id.column_r
                layoutParams.topToTop = R.id.column_r
                msgItemView.head_img.layoutParams = layoutParams

                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).rightToRight = R.id.column_c
                layoutParams.topToTop = R.id.column_c
                msgItemView.desc.layoutParams = layoutParams

                // The body's right edge is at the parent's right with a 55.5 dp margin, below
                // desc. Its left is tied to MBEA, which makes it the last link of the chain
                // parent, MBBA, MBEA, MBA, parent.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToBottom = msgItemView.desc.id
                layoutParams.leftToRight = R.id.MBEA
                layoutParams.rightMargin = mna_margin
                layoutParams.matchConstraintMaxWidth = msgItemView.context.resources.displayMetrics.widthPixels - AppUtils.dpToPx(msgItemView.context, 111f)
                msgItemView.MBA.layoutParams = layoutParams
                // Each body child with ConstraintLayout params is re-anchored to the right and has
                // its left anchor cleared, so the content hugs the right side of the bubble.
                // setLayoutParams is called again because the params were changed in place, and it
                // requests a new layout. Children with other param types are left alone.
                val chc: Int = msgItemView.MBA.childCount
                for (i in 0 until chc) {
                    val v = msgItemView.MBA.getChildAt(i)
                    if (v.layoutParams is ConstraintLayout.LayoutParams) {
                        (v.layoutParams as ConstraintLayout.LayoutParams).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                        (v.layoutParams as ConstraintLayout.LayoutParams).leftToLeft = ConstraintLayout.LayoutParams.UNSET
                        v.setLayoutParams(v.layoutParams)
                    }
                }
                // MBEA is centred vertically on MBA by tying its top and bottom to MBA, and it
                // sits between MBBA and MBA in the chain.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = msgItemView.MBA.id
                layoutParams.bottomToBottom = msgItemView.MBA.id
                layoutParams.rightToLeft = msgItemView.MBA.id
                layoutParams.leftToRight = msgItemView.MBBA.id
                msgItemView.MBEA.layoutParams = layoutParams

                // MBEA_SSA is pinned to the right edge of its parent and centred vertically.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                msgItemView.MBEA_SSA.layoutParams = layoutParams

                // MBEA_FA is placed directly to the left of MBEA_SSA.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.rightToLeft = msgItemView.MBEA_SSA.id
                msgItemView.MBEA_FA.layoutParams = layoutParams

                // MBBA is a 1 px high spacer with zero width and weight 1 at the start of the
                // chain. It takes all leftover width, which pushes MBEA and the body to the right
                // edge. Its 8 dp left margin keeps a gap from the parent's left.
                layoutParams = ConstraintLayout.LayoutParams(0, 1)
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = msgItemView.MBA.id
                layoutParams.bottomToBottom = msgItemView.MBA.id
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.rightToLeft = msgItemView.MBEA.id
                layoutParams.horizontalWeight = 1f
                layoutParams.leftMargin = mbem
                msgItemView.MBBA.layoutParams = layoutParams

                // MTRA_tv sits at the top-right of its parent.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                msgItemView.MTRA_tv.layoutParams = layoutParams

                // MDF_tv is placed below MTRA, right-aligned with the body, with a 4 dp gap. It is
                // hidden further down in either case.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToBottom = msgItemView.MTRA.id
                layoutParams.rightToRight = msgItemView.MBA.id
                layoutParams.topMargin = mbe
                msgItemView.MDF_tv.layoutParams = layoutParams
            }

            // This is the mirror of the right-side case. Every right constraint becomes left, and
            // desc is visible only here.
            0 -> {
                msgItemView.message_tip.visibility = View.GONE

                msgItemView.head_img.visibility = View.VISIBLE
                msgItemView.desc.visibility = View.VISIBLE
                msgItemView.MBA.visibility = View.VISIBLE
                msgItemView.MNA.visibility = View.GONE
                msgItemView.MTRA.visibility = View.GONE
                // Uses the cached 40 dp head_size rather than a per-call conversion.
                var layoutParams: ViewGroup.LayoutParams = ConstraintLayout.LayoutParams(head_size, head_size)
                (layoutParams as ConstraintLayout.LayoutParams).leftToLeft = R.id.column_l
                layoutParams.topToTop = R.id.column_l
                msgItemView.head_img.layoutParams = layoutParams

                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).leftToLeft = R.id.column_c
                layoutParams.topToTop = R.id.column_c
                msgItemView.desc.layoutParams = layoutParams

                // The body starts at the parent's left with a 55.5 dp margin and is tied on its
                // right to MBEA. That forms the chain parent, MBA, MBEA, MBBA, parent.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topToBottom = msgItemView.desc.id
                layoutParams.rightToLeft = R.id.MBEA
                layoutParams.leftMargin = mna_margin
                // The cap is the screen width less 111 dp, rounded by adding 0.5 and truncating.
                // For example, a 1080 px screen at density 3 gives 333.5, truncated to 333, so the
                // cap is 747 px. At density 2.625, 291.375 + 0.5 truncates to 291.
                layoutParams.matchConstraintMaxWidth = msgItemView.context.resources.displayMetrics.widthPixels - (msgItemView.context.resources.displayMetrics.density * 111f + 0.5f).toInt()
                msgItemView.MBA.layoutParams = layoutParams
                // The mirror of the loop above: children are anchored left, their right anchor is
                // cleared, and setLayoutParams triggers the relayout.
                val chc: Int = msgItemView.MBA.childCount
                for (i in 0 until chc) {
                    val v = msgItemView.MBA.getChildAt(i)
                    if (v.layoutParams is ConstraintLayout.LayoutParams) {
                        (v.layoutParams as ConstraintLayout.LayoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                        (v.layoutParams as ConstraintLayout.LayoutParams).rightToRight = ConstraintLayout.LayoutParams.UNSET
                        v.setLayoutParams(v.layoutParams)
                    }
                }
                // MBEA is centred on the body and sits to its right, before the spacer.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = msgItemView.MBA.id
                layoutParams.bottomToBottom = msgItemView.MBA.id
                layoutParams.leftToRight = msgItemView.MBA.id
                layoutParams.rightToLeft = msgItemView.MBBA.id
                msgItemView.MBEA.layoutParams = layoutParams

                // MBEA_SSA is pinned to the left edge of its parent, and MBEA_FA follows to its
                // right.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                msgItemView.MBEA_SSA.layoutParams = layoutParams

                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.leftToRight = msgItemView.MBEA_SSA.id
                msgItemView.MBEA_FA.layoutParams = layoutParams

                // The spacer now ends the chain and takes the leftover width on the right, keeping
                // the body and MBEA at the left. It has an 8 dp right margin.
                layoutParams = ConstraintLayout.LayoutParams(0, 1)
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = msgItemView.MBA.id
                layoutParams.bottomToBottom = msgItemView.MBA.id
                layoutParams.leftToRight = msgItemView.MBEA.id
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.horizontalWeight = 1f
                layoutParams.rightMargin = mbem_margin
                msgItemView.MBBA.layoutParams = layoutParams

                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                msgItemView.MTRA_tv.layoutParams = layoutParams

                // MDF_tv is left-aligned with the body, 4 dp below MTRA.
                layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (layoutParams as ConstraintLayout.LayoutParams).topToBottom = msgItemView.MTRA.id
                layoutParams.leftToLeft = msgItemView.MBA.id
                layoutParams.topMargin = mbe_margin
                msgItemView.MDF_tv.layoutParams = layoutParams
            }

            else -> {}
        }

        // Hidden for every message type, including tip rows and unhandled ordinals, after any
        // constraints above have been set.
        msgItemView.MDF_tv.visibility = View.GONE

        // body type ordinal selects the visible body view
        when (msgItemView._MsgBodyType.ordinal) {
            0 -> {
                msgItemView.MBA_type_tv.visibility = View.VISIBLE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.GONE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            1 -> {
                msgItemView.MBA_type_tv.visibility = View.GONE
                msgItemView.MBA_type_iv.visibility = View.VISIBLE

                msgItemView.MBA_TA.visibility = View.GONE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            2 -> {
                msgItemView.MBA_type_tv.visibility = View.GONE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.VISIBLE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            3 -> {
                msgItemView.MBA_type_tv.visibility = View.GONE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.GONE
                msgItemView.MBA_TV.visibility = View.VISIBLE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            4 -> {
                msgItemView.MBA_type_tv.visibility = View.GONE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.GONE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.VISIBLE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            5 -> {
                msgItemView.MBA_type_tv.visibility = View.GONE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.GONE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.VISIBLE
                // The card body takes the row's maxBodyWidth. Its params object was changed in
                // place, so it is assigned back to itself, which makes the view request a layout
                // with the new width.
                msgItemView.MBA_TBC.layoutParams.width = msgItemView.maxBodyWidth
                msgItemView.MBA_TBC.layoutParams = msgItemView.MBA_TBC.layoutParams
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            6 -> {
                msgItemView.MBA_type_tv.visibility = View.GONE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.GONE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.VISIBLE
            }

            7 -> {
                msgItemView.MBA_type_tv.visibility = View.GONE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.VISIBLE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            8 -> {
                msgItemView.MBA_type_tv.visibility = View.VISIBLE
                msgItemView.MBA_type_iv.visibility = View.GONE

                msgItemView.MBA_TA.visibility = View.GONE
                msgItemView.MBA_TV.visibility = View.GONE
                msgItemView.MBA_TM.visibility = View.GONE
                msgItemView.MBA_TBC.visibility = View.GONE
                msgItemView.MBA_TCR.visibility = View.GONE
            }

            else -> {}
        }


        // Only types 1 and 0 get bubble and colour changes, so tip rows keep whatever the body
        // views carried before.
        when (msgItemView._MsgType.ordinal) {
            1 -> {
                msgItemView.MBA.setBackground(msgItemView.resources.getDrawable(R.drawable.bg_message_body_out))

                // For map (4) and card (5) bodies the bubble is taken off MBA and drawn on the
                // body view instead. For other body types the background set just above stays.
                when (msgItemView._MsgBodyType.ordinal) {
                    4 -> {
                        msgItemView.MBA.setBackground(null)
                        msgItemView.MBA_TM.setBackground(msgItemView.resources.getDrawable(R.drawable.bg_map_message_out))
                    }

                    5 -> {
                        msgItemView.MBA.setBackground(null)
                        msgItemView.MBA_TBC.setBackground(msgItemView.resources.getDrawable(R.drawable.bg_business_card_out))
                    }

                    else -> {}
                }

                // The white text here goes with the _w voice drawables below. The type 0 branch
                // pairs #333333 text with the _b drawables.
                msgItemView.MBA_type_tv.setTextColor(Color.parseColor("#FFFFFF"))

                msgItemView.MBA_TA_icon.setImageResource(R.drawable.icon_message_voicemail_w)
                msgItemView.MBA_TA_time.setTextColor(Color.parseColor("#FFFFFF"))
                msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing3_w)

                // MBA_TCR_status gets icon_message_outgoing here and icon_message_incoming in the
                // type 0 branch.
                msgItemView.MBA_TCR_status.setImageResource(R.drawable.icon_message_outgoing)
                msgItemView.MBA_TCR_desc.setTextColor(Color.parseColor("#FFFFFF"))
            }

            0 -> {
                // Same steps as the type 1 branch, but with the _in drawables, dark #333333 text
                // and the _b icons.
                msgItemView.MBA.setBackground(msgItemView.resources.getDrawable(R.drawable.bg_message_body_in))

                when (msgItemView._MsgBodyType.ordinal) {
                    4 -> {
                        msgItemView.MBA.setBackground(null)
                        msgItemView.MBA_TM.setBackground(msgItemView.resources.getDrawable(R.drawable.bg_map_message_in))
                    }

                    5 -> {
                        msgItemView.MBA.setBackground(null)
                        msgItemView.MBA_TBC.setBackground(msgItemView.resources.getDrawable(R.drawable.bg_business_card_in))
                    }

                    else -> {}
                }

                msgItemView.MBA_type_tv.setTextColor(Color.parseColor("#333333"))

                msgItemView.MBA_TA_icon.setImageResource(R.drawable.icon_message_voicemail_b)
                msgItemView.MBA_TA_time.setTextColor(Color.parseColor("#333333"))
                msgItemView.MBA_TA_play_status.setImageResource(R.drawable.icon_message_playing3_b)

                msgItemView.MBA_TCR_status.setImageResource(R.drawable.icon_message_incoming)
                msgItemView.MBA_TCR_desc.setTextColor(Color.parseColor("#333333"))
            }

            else -> {}
        }
    }

    /**
     * These pixel sizes are computed once, on first use of the class, through
     * BaseApplication.instance!!. That access throws if the application instance is not set yet,
     * and the values do not follow later density changes.
     */
    companion object {
        @JvmStatic
        private val mbe_margin: Int = AppUtils.dpToPx(BaseApplication.instance!!, 4f)

        @JvmStatic
        private val mbem_margin: Int = AppUtils.dpToPx(BaseApplication.instance!!, 8f)

        @JvmStatic
        private val head_size: Int = AppUtils.dpToPx(BaseApplication.instance!!, 40f)

        /**
         * Side margin of the body bubble, applied on the right for type 1 and on the left for type
         * 0.
         */
        @JvmStatic
        private val mna_margin: Int = AppUtils.dpToPx(BaseApplication.instance!!, 55.5f)
    }

}
