package app.chat.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.chat.buildSubtitleTitle
import app.chat.getConversationImg
import app.chat.getOtherMemberFirst
import app.chat.getPhoneNumberAccount
import app.chat.getConversationDisplayName
import app.hub.AccountHolder
import app.util4.AppUtils
import phone.formatPhoneNumber
import app.drawable.BadgeDrawable2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.easychat.module.ChatConversation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R

/**
 * Row view for one inbox conversation. It inflates its own layout, and every bind must reset any
 * state a previous binding may have left, because rows are reused.
 */
class InboxListItemView(context: Context) : FrameLayout(context) {

    private val img by lazy { findViewById<ImageView>(R.id.img) }
    private val mainTxt by lazy { findViewById<TextView>(R.id.tv_main_txt) }
    private val subTxt by lazy { findViewById<TextView>(R.id.tv_sub_txt) }
    private val time by lazy { findViewById<TextView>(R.id.tv_time) }
    private val unreadNum by lazy { findViewById<TextView>(R.id.tv_unread_num) }

    init {
        LayoutInflater.from(context).inflate(R.layout.messages_list_item_view, this, true)
        isFocusable = true
        isClickable = true
        // Children never take focus, so the whole row gets focus and clicks as a single item.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        background = resources.getDrawable(R.drawable.bg_list_item)
    }

    fun bind(entry: InboxListAdapter.ConversationItem) {

        // The badge is created only once per view. Later binds change only its text, after the
        // display name resolves.
        if (img.background == null) {
            img.background = BadgeDrawable2("...")
        }

        // Only single chats check whether the other user is blocked. Group chats always take the
        // plain subtitle path.
        if (entry.conversation.isSingleChat) {
            entry.conversation.getOtherMemberFirst { otherUser ->
                val phoneNumberAccount = otherUser?.getPhoneNumberAccount()
                // The blocked check runs only when the other user has a phone-number account.
                // Otherwise the row shows the normal subtitle.
                if (phoneNumberAccount != null) {
                    MainScope().launch {
                        AccountHolder.current?.run {
                            val isBlocked = isNumberBlocked(otherUser?.getPhoneNumberAccount()!!)
                            if (isBlocked) {
                                // If the row already shows the Blocked text, the icon, color and
                                // padding are not set again.
                                if (subTxt.text.toString() != context.getString(R.string.Blocked)) {
                                    val blockedIcon =
                                        resources.getDrawable(R.drawable.btn_blocknumber)
                                    val iconSize =
                                        (context.resources.displayMetrics.density * 16 + 0.5f).toInt()
                                    blockedIcon.setBounds(0, 0, iconSize, iconSize);
                                    subTxt.setCompoundDrawables(
                                        blockedIcon,
                                        null,
                                        null,
                                        null
                                    );
                                    subTxt.setTextColor(Color.parseColor("#FF3B30"))
                                    subTxt.setCompoundDrawablePadding(
                                        (context.resources.displayMetrics.density * 4 + 0.5f).toInt()
                                    )
                                    subTxt.text = context.getString(R.string.Blocked)
                                }
                            } else {
                                // Undo the red color and icon a previous blocked binding may have
                                // left on this reused view.
                                subTxt.setTextColor(Color.parseColor("#999999"))
                                subTxt.setCompoundDrawables(
                                    null,
                                    null,
                                    null,
                                    null
                                );
                                val subtitle =
                                    entry.conversation.buildSubtitleTitle()
                                if (subtitle != null) {
                                    subTxt.text = subtitle
                                } else {
                                    subTxt.text =
                                        buildSubtitle(
                                            entry.conversation,
                                            entry.conversation.lastMessageDesc
                                        )
                                }
                            }
                        }
                    }
                } else {
                    // Clear any blocked icon left from a previous binding of this view.
                    subTxt.setCompoundDrawables(null, null, null, null);
                    val subtitle = entry.conversation.buildSubtitleTitle()
                    if (subtitle != null) {
                        subTxt.text = subtitle
                    } else {
                        subTxt.text = buildSubtitle(
                            entry.conversation,
                            entry.conversation.lastMessageDesc
                        )
                    }
                }
            }
        } else {
            subTxt.setCompoundDrawables(null, null, null, null)
            val subtitle = entry.conversation.buildSubtitleTitle()
            if (subtitle != null) {
                subTxt.text = subtitle
            } else {
                subTxt.text = buildSubtitle(entry.conversation, entry.conversation.lastMessageDesc)
            }
        }

        time.text = entry.conversation.lastMessageTime

        val unreadCount = entry.conversation.unreadMessageCount

        // 0 hides the badge and 1 shows it with no number. 2 to 98 show the count, and 99 or more
        // shows "99+".
        when {
            unreadCount == 0 -> {
                unreadNum.text = ""
                unreadNum.visibility = GONE
            }

            unreadCount == 1 -> {
                unreadNum.text = ""
                unreadNum.visibility = VISIBLE
            }

            unreadCount < 99 -> {
                unreadNum.text = unreadCount.toString()
                unreadNum.visibility = VISIBLE
            }

            else -> {
                unreadNum.text = "99+"
                unreadNum.visibility = VISIBLE
            }
        }

        // The name arrives through a callback. It is formatted as a phone number and highlighted
        // by the search key. The badge initial is written only when it differs.
        entry.conversation.getConversationDisplayName(false) {
            val formattedDisplayName = it.formatPhoneNumber(false)
            this@InboxListItemView.mainTxt.text =
                buildSubtitle(entry.conversation, formattedDisplayName)
            img.background?.run {
                if (this is BadgeDrawable2) {
                    val contactInitial = AppUtils.getContactInitial(it)
                    if (text != contactInitial.toString()) {
                        text = contactInitial.toString()
                    }
                }
            }
        }

        // Official conversations get about 1dp of padding (density + 0.5, truncated). Others reset
        // to 0 because the view is reused.
        entry.conversation.getConversationImg {
            if (entry.conversation.isOfficialConversation) {
                val padding = (context.resources.displayMetrics.density + 0.5f).toInt()
                img.setPadding(padding, padding, padding, padding)
            } else {
                img.setPadding(0, 0, 0, 0)
            }

            // A null or empty URI clears the image so a reused row shows no old avatar. The badge
            // background stays.
            if (!it.isNullOrEmpty()) {
                try {
                    val requestBuilder = Glide.with(img).load(it)
                    // Loads at 100x100, then center-crops with a 50px corner radius, which turns
                    // the 100px square into a circle.
                    val requestOptions = RequestOptions().override(100, 100)
                    requestBuilder.apply(requestOptions.transform(CenterCrop(), RoundedCorners(50)))
                        .into(img)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else {
                img.setImageDrawable(null)
            }
        }
    }

    /**
     * Colors the first match of the String in extProperties["searchBy"] with label_blue. With no
     * match, or a non-String key, the plain formatted text is returned.
     */
    fun buildSubtitle(conversation: ChatConversation, text: String?): SpannableString {
        val formattedString = text.formatPhoneNumber(false);
        var result = SpannableString(formattedString)

        val searchByKey = conversation.extProperties["searchBy"]
        if (searchByKey is String) {
            // Case-sensitive match. indexOf gives -1 when absent, so end is only used after the
            // start check.
            val start = formattedString.indexOf(searchByKey)
            val end = start + searchByKey.length
            if (start >= 0) {
                result = SpannableString(formattedString)
                val foregroundColorSpan =
                    ForegroundColorSpan(resources.getColor(R.color.label_blue))
                result.setSpan(
                    foregroundColorSpan,
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return result
    }
}
