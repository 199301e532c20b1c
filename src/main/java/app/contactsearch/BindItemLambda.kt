package app.contactsearch

import androidx.recyclerview.widget.RecyclerView
import app.util4.AppUtils
import com.tz.android.businessline.drawable.HeadDrawable
import com.tz.android.businessline.widget.ListItemAView
import kotlin.jvm.internal.Ref
import app.chat.ui.ItemClickListener

/**
 * Binds entry position of the shared list onto holder. Both arguments are cast, so other types throw.
 */
class BindItemLambda(val state: Ref.ObjectRef<Pair<List<ContactEntry>, MutableList<Pair<String, Int>?>>>, val fragment: ContactSearchFragment): Function2<Any, Any, Unit> {

    override fun invoke(holder: Any, position: Any) {
        val index = (position as Number).toInt()
        val labelResolver = CatalogLabelResolver(index, state)
        val viewHolder = holder as RecyclerView.ViewHolder
        // Non-ListItemAView views are skipped. Numbers failing isACNumber render disabled. The
        // icon is reset to null so a recycled view drops the old photo until the new load arrives.
        val itemView = viewHolder.itemView
        (itemView as? ListItemAView)?.let { view: ListItemAView ->
            view.setStyle(if (!AppUtils.isACNumber(state.element.first[index].phoneNumber)) ListItemAView.Style.disable else ListItemAView.Style.selectable)
                .setCatalog(labelResolver(index))
                .setCheck(state.element.first[index].marked)
                .setMainTxt(state.element.first[index].displayName)
                .setSubTxt(AppUtils.formatPhoneNumber(state.element.first[index].phoneNumber, false))
                .setIconBg(HeadDrawable(AppUtils.getContactInitial(state.element.first[index].displayName)))
                .setIcon(null).apply()
            // Listeners are replaced on every bind, and the check listener reads the holder's
            // position when it fires.
            view.setOnClickListener(ItemClickListener(viewHolder, fragment, view, state))
            view.setOnCheckListener(ItemCheckListener(viewHolder, fragment, view, state))
            val context = fragment.context!!
            // The photo for the entry's photoUri is delivered into the view through IconTarget.
            com.bumptech.glide.Glide.with(context).load(state.element.first[index].photoUri)
                .apply(AppUtils.roundedCornerRequestOptions(50, 50, 25))
                .into(IconTarget(view))
        }

    }

}
