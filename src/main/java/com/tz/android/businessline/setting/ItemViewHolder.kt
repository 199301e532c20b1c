/*
 * Wraps one VoiceMailItemView as the RecyclerView holder for a list row.
 */
package com.tz.android.businessline.setting

import androidx.recyclerview.widget.RecyclerView
import app.setting.tasks.VoiceMailItemView

class ItemViewHolder(itemView: VoiceMailItemView) : RecyclerView.ViewHolder(itemView)
