/*
 * Binds any list to a RecyclerView through caller lambdas: vc creates the item views, vb fills a
 * holder for a position, and the list only supplies the item count. inflateRecyclerView reuses an
 * existing SampleAdapter when one is present.
 */
package com.tz.android.businessline.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SearchAndListHelper {

    companion object {

        class SampleAdapter(
            var list: List<Any?>?,
            var vc: () -> View,
            var vb: (RecyclerView.ViewHolder, Int) -> Unit
        ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            /**
             * A null list gives zero items.
             */
            override fun getItemCount(): Int {
                return list?.size ?: 0
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                this.vb.invoke(holder, position)
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = this.vc.invoke()
                // Overrides any layout params that vc set: full width, with the height wrapping
                // the content.
                view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                return object : RecyclerView.ViewHolder(view) {}
            }

        }

        fun inflateRecyclerView(rcv: RecyclerView, list: List<*>?, vc: () -> View, vb: (RecyclerView.ViewHolder, Int) -> Unit) {
            if (rcv.layoutManager == null) {
                rcv.layoutManager = LinearLayoutManager(rcv.context)
            }
            // Reusing the adapter swaps the lambdas and list in place and refreshes everything
            // with notifyDataSetChanged; a layout manager is added only when none exists, so one
            // the caller set is kept.
            if (rcv.adapter !is SampleAdapter) {
                rcv.adapter = SampleAdapter(list, vc, vb)
            } else {
                (rcv.adapter as SampleAdapter).let {
                    it.vb = vb
                    it.vc = vc
                    it.list = list
                    it.notifyDataSetChanged()
                }
            }
        }

    }

}
