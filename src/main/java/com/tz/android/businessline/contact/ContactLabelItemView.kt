/*
 * A clickable row that inflates contact_label_item and shows a description beside an ELCheckBox,
 * keeping its own checked flag. A click toggles the flag and then notifies the OnCheckedListener.
 * setCheck and setDesc each rewrite both the box and the text from the stored fields, so the two
 * widgets stay in step whichever is called.
 */
package com.tz.android.businessline.contact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tz.android.businessline.widget.ELCheckBox
import me.easyline.call.text.R

class ContactLabelItemView : FrameLayout {

    constructor(context: Context) : super(context){
        initView()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
    }
    protected fun initView() {
        LayoutInflater.from(context).inflate(R.layout.contact_label_item, this, true)
        isClickable = true
        isFocusable = true
        // Descendants cannot take focus, so the row itself handles focus and clicks.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        background = this.resources.getDrawable(R.drawable.bg_item)

        // contentDescription is a CharSequence; only a plain String (such as one set from XML
        // attributes via the two-argument constructor) becomes the description.
        val desc_ = contentDescription
        when(desc_) {
            is String -> setDesc(desc_)
        }
    }

    /**
     * These lookups resolve on first use, which works from initView because inflation happens
     * before setDesc is reached.
     */
    private val itemDescTxt:TextView by lazy { findViewById<TextView>(R.id.item_desc_txt) }
    private val checkFlag:ELCheckBox by lazy { findViewById<ELCheckBox>(R.id.check_flag) }
    private var onCheckedListener:OnCheckedListener? = null

    var isChecked:Boolean = false
        private set
    private var desc:String? = null

    /**
     * The state is toggled before the listener runs, so the listener sees the new value; View's
     * normal click handling runs last.
     */
    override fun performClick():Boolean {
        setCheck(!isChecked)
        onCheckedListener?.onChecked(this)
        return super.performClick()
    }

    fun setCheck(checked:Boolean){
        this.isChecked = checked
        checkFlag.isChecked = this.isChecked
        itemDescTxt.text = this.desc
    }

    fun setDesc(desc:String?){
        this.desc = desc
        checkFlag.isChecked = this.isChecked
        itemDescTxt.text = this.desc
    }

    fun setOnCheckedListener(listener:ContactLabelItemView.OnCheckedListener?){
        this.onCheckedListener = listener
    }

    interface OnCheckedListener{
        fun onChecked(itemView:ContactLabelItemView)
    }

    override fun isInEditMode():Boolean{
        return true
    }
}
