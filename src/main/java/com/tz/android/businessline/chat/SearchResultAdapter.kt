package com.tz.android.businessline.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.ContactMatchItemView
import app.contactsearch.ContactEntry
import java.util.LinkedList
import kotlin.jvm.internal.Ref.ObjectRef

/** The contact numbers that match the typed recipient text; each row highlights the match. */
internal class SearchResultAdapter(
    private val activity: CreateChatActivity,
    private val results: ObjectRef<LinkedList<ContactEntry>>,
    private val keyword: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = results.element.size

    override fun getItemViewType(position: Int): Int = ContactMatchItemView.DEFAULT_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ContactMatchItemView(activity).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = results.element[position]
        (holder.itemView as ContactMatchItemView).bindData(entry, keyword, ResultClickListener(activity, entry))
    }
}
