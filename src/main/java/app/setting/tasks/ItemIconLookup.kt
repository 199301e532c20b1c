/*
 * Finds the iv_item_icon image view in the owner on every call and caches nothing.
 */
package app.setting.tasks

import android.widget.ImageView
import me.easyline.call.text.R

/**
 * 查找 VoiceMailItemView 中的 iv_item_icon 图标视图。
 */
class ItemIconLookup(private val owner: VoiceMailItemView): Function0<ImageView> {
    override fun invoke(): ImageView = owner.findViewById(R.id.iv_item_icon)
}
