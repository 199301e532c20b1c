/*
 * A RecyclerView adapter that always shows exactly one row, for a single phone-number target. The
 * row has an avatar, a name, a formatted number, a clear button and a tap that closes the popup.
 * The recycler view and the removal task are passed in through shared references. Their element
 * values are read only when rows are created, bound or clicked, so they must be set before then.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import account.signin.tasks.ClickDispatcher4
import app.util4.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.lib.widget.popup.TZPopup
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R

internal class ChatUserAdapter(
    val contentView: View,
    val rv: Ref.ObjectRef<RecyclerView>,
    val item: CreateChatContactTargetHolder.PhoneNumberTarget,
    val removeTask: Ref.ObjectRef<RemoveViewTask>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imgHeader = holder.itemView.findViewById<ImageView>(R.id.head_img)
        val label = item.label
        if (imgHeader != null) {
            // A non-empty label is used directly as the Glide load source. It is loaded at 50×50
            // px, and a corner radius of 25 (half the side) turns it into a circle. A null or
            // empty label falls back to the default profile photo.
            if (label != null && label.isNotEmpty()) {
                Glide.with(imgHeader).load(label).apply(
                    RequestOptions().override(50, 50).transform(
                        CenterCrop(), RoundedCorners(25)
                    )
                ).into(imgHeader)
            } else {
                imgHeader.setImageDrawable(
                    imgHeader.resources.getDrawable(
                        R.drawable.profile_default_photo
                    )
                )
            }
        }

        holder.itemView.findViewById<TextView>(R.id.name)?.let {
            it.text = item.name
        }

        holder.itemView.findViewById<TextView>(R.id.phone)?.let {
            it.text = AppUtils.formatPhoneNumber(item.getFormattedNumber(), false)
        }

        holder.itemView.findViewById<ImageView>(R.id.clear_img)?.let {
            // The clear button gets a dispatcher that holds the removal task and recycler
            // references, so whatever task is in the reference when the button is tapped is the
            // one used.
            it.setOnClickListener(
                ClickDispatcher4(
                    removeTask,
                    rv,
                    1
                )
            )
        }

        // Tapping anywhere else on the row closes the popup, if one is stored in the recycler's
        // tag.
        holder.itemView.setOnClickListener(
            PopupDismissListener(
            rv
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated view is wrapped in an ObjectRef only because ChatUserViewHolder takes one.
        // rv.element serves as the parent for layout params, but the view is not attached to it.
        val v = Ref.ObjectRef<View>()
        v.element = LayoutInflater.from(contentView.context)
            .inflate(R.layout.chat_user_item, rv.element, false)
        v.element.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ChatUserViewHolder(v)
    }

    /**
     * The count is fixed at 1, so position is ignored and every bind shows the same item.
     */
    override fun getItemCount(): Int {
        return 1
    }

    class PopupDismissListener(val rv: Ref.ObjectRef<RecyclerView>): View.OnClickListener {

        override fun onClick(v: View) {
            // The popup is found through the recycler view's tag, and nothing happens when the tag
            // holds anything else or is null.
            if(rv.element.tag is TZPopup) {
                (rv.element.tag as TZPopup).popupWindow?.dismiss()
            }
        }

    }

    class ChatUserViewHolder(v: Ref.ObjectRef<View>): RecyclerView.ViewHolder(v.element) {}
}
