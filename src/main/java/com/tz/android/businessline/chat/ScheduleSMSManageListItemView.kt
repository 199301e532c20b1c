/*
 * A list row for one scheduled SMS, with an avatar badge, a main line, an optional sub line, a
 * time view and a delete button. initView inflates the layout into this FrameLayout, and the child
 * views are then found lazily through finder objects. bind fills the row either from a ChatUser,
 * whose name and contact details arrive through callbacks, or from the item's receivePhoneNum when
 * no user is known. The delete button reports the row to onClrClick.
 */
package com.tz.android.businessline.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.chat.resolveChatName
import app.chat.resolveContactItem
import app.chat.ui.DeleteButtonFinder
import app.chat.ui.ImageViewFinder
import app.chat.ui.MainTextFinder
import app.chat.ui.SubTextViewLookup
import app.chat.ui.TimeViewLookup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.module.ChatUser
import app.drawable.BadgeDrawable2
import me.easyline.call.text.R
import app.util4.AppUtils

class ScheduleSMSManageListItemView : FrameLayout {
    /**
     * Lazy, so each finder runs on first access, after the constructor's initView has inflated the
     * children; the unchecked cast assumes each finder returns the matching view type.
     */
    private val img: Lazy<ImageView> = lazy(ImageViewFinder(this)) as Lazy<ImageView>
    private val tvMainTxt: Lazy<TextView> = lazy(MainTextFinder(this)) as Lazy<TextView>
    private val tvSubTxt: Lazy<TextView> = lazy(SubTextViewLookup(this)) as Lazy<TextView>
    private val tvTime: Lazy<TextView> = lazy(TimeViewLookup(this)) as Lazy<TextView>
    private val ivDelBtn: Lazy<ImageView> = lazy(DeleteButtonFinder(this)) as Lazy<ImageView>

    constructor(context: ScheduleSMSManageActivity) : super(context) {
        this.initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initView()
    }



    /**
     * Getters that force the lazy lookups on first use.
     */
    private val getImg: ImageView get() = img.value
    private val getIv_del_btn: ImageView get() = ivDelBtn.value
    private val getTv_main_txt: TextView get() = tvMainTxt.value
    private val getTv_sub_txt: TextView get() = tvSubTxt.value
    private val getTv_time: TextView get() = tvTime.value
    internal fun bind(delayItem: SmsDelayItem, chatUser: ChatUser?) {
        // The placeholder badge is set only when the image has no background, so a badge from an
        // earlier bind stays until a new one is resolved.
        if(getImg.background == null){
            getImg.background = BadgeDrawable2("...")
        }
        if(chatUser!=null) {
            // Runs when resolveChatName delivers the name, replacing the badge with the name's
            // initial and showing the formatted name.
            chatUser.resolveChatName { name ->
                getImg.background = BadgeDrawable2(AppUtils.getContactInitial(name))
                getTv_main_txt.text = AppUtils.formatPhoneNumber(name, false)
            }

            // The sub line is hidden first and shown only when the contact has a company, so an
            // earlier bind's company does not linger; a null contact item leaves the sub line
            // hidden and the image unchanged.
            chatUser.resolveContactItem({ item ->
                getTv_sub_txt.visibility = GONE
                val company = item?.company
                if (company != null) {
                    getTv_sub_txt.text = company
                    getTv_sub_txt.visibility = VISIBLE
                }
                val photoUri = item?.tContact?.ec_photo_uri
                // Glide sets the photo as the image's content while the initial badge stays as its
                // background; a corner radius of 50 on the 100x100 result rounds it into a full
                // circle.
                if (photoUri != null) {
                    // Photo cropped to 100x100 with rounded corners
                    val requestOptions = RequestOptions().override(100, 100)
                    Glide.with(getImg).load(photoUri)
                        .apply(requestOptions.transform(CenterCrop(), RoundedCorners(50)))
                        .into(getImg)
                }
            })
        }else{
            // No ChatUser: the badge and main line come from receivePhoneNum, and the sub line is
            // left as it was.
            val initial = AppUtils.getContactInitial(delayItem.receivePhoneNum)
            getImg.setBackground(BadgeDrawable2(initial))
            getTv_main_txt.text = AppUtils.formatPhoneNumber(delayItem.receivePhoneNum, false)
        }

        // Set the delete button click listener
        getIv_del_btn.setOnClickListener { onClrClick?.invoke(this) };
    }



    /**
     * Inflates the row layout with attachToRoot true, then blocks descendant focus so focus lands
     * on the focusable, clickable row itself rather than its children.
     */
    fun initView() {
        val inflater = LayoutInflater.from(this.getContext())
        inflater.inflate(R.layout.schedule_sms_manager_list_item_view, this, true);
        setFocusable(true);
        setClickable(true);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setBackground(resources.getDrawable(R.drawable.bg_list_item));
    }

    override fun isInEditMode(): Boolean {
        return super.isInEditMode()
    }

     /**
      * Set by the owner to handle deletion and given this row; while it is null, tapping delete
      * does nothing. The delete listener reads it at click time, so it can be set before or after
      * bind.
      */
     var onClrClick: ((ScheduleSMSManageListItemView) -> Unit)? = null

}
