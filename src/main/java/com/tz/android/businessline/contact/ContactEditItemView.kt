/*
 * Shows one editable row of a contact form: a value field, a tappable description label, a group
 * icon and a delete-or-add button, all set up from two pipe-separated strings. setStyleAndFlag
 * supplies the style and flags, and setDescAndValAndHint supplies the description, value and hint.
 * Each setter stores its text and calls parseVars, which decodes it and then calls refreshView to
 * apply icons, visibility and listeners. At construction, initViews reads the view's tag and
 * content description (for example from layout XML attributes) as those two strings. User actions
 * go to an ActionListener, and phone numbers typed into the field are reformatted in place.
 */
package com.tz.android.businessline.contact

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import me.easyline.call.text.R
import app.util4.AppUtils

class ContactEditItemView : FrameLayout {

    /**
     * These are spacer views from the layout; in add mode column_2 becomes the start anchor of the
     * value field.
     */
    var column_1: Space? = null
    var column_2: Space? = null
    var column_3: Space? = null

    var iv_group_flag: ImageView? = null

    var ev_val: EditText? = null
    var ev_val_line: View? = null
    var ev_val_desc: TextView? = null
    var iv_val_desc_chose_flag: ImageView? = null

    var iv_item_delete_or_add: ImageView? = null
    /**
     * This mask is shown only in add mode, where a tap on it reports onAddClicked.
     */
    var mask_0: View? = null

    enum class Style {
        cname, company, note, number, email, address
    }

    enum class GroupFlag {
        head, normal
    }

    enum class ItemFlag {
        none, delete, add
    }

    private var desc: String? = null
    /**
     * These are decoded from "desc|value|hint": hintValue is the initial text of the value field,
     * and valueHint is the hint shown while the field is empty.
     */
    private var hintValue: String? = null
    private var valueHint: String? = null
    /**
     * This can only be set through parseVars, so callers change it with setStyleAndFlag.
     */
    var style: Style? = null
        private set
    private var groupFlagValue: GroupFlag? = null
    var itemFlag: ItemFlag? = null
        private set

    private var logTag = "ContactEditItemView"
    var actionListener: ActionListener? = null
    /**
     * These hold pending input for parseVars. Each setter fills one, parses it and clears it
     * again, so a later parse does not apply the same text twice.
     */
    private var styleAndFlagText: String? = null
    private var descAndValAndHintText: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        initViews()
    }

    /**
     * Setting this redraws the row at once, whereas parseVars writes the backing field directly
     * and redraws only once at its end.
     */
    var groupFlag: GroupFlag?
        get() = groupFlagValue
        set(gf) {
        groupFlagValue = gf
        refreshView()
    }

    fun setOnActionListener(listener: ActionListener?) {
        actionListener = listener
    }

    /**
     * Applies the style first, then the group flag, then the item flag. The item-flag pass runs
     * last and overrides the delete button that the number, email and address styles show; for
     * example, style number with itemFlag none ends with the button hidden.
     */
    fun refreshView() {
        when (style) {
            Style.cname -> {
                iv_val_desc_chose_flag!!.visibility = View.GONE
                iv_group_flag!!.setImageResource(R.drawable.icon_name_l)
            }
            Style.company -> {
                iv_val_desc_chose_flag!!.visibility = View.GONE
                iv_group_flag!!.setImageResource(R.drawable.icon_company_l)
            }
            Style.number -> {
                iv_val_desc_chose_flag!!.visibility = View.VISIBLE
                // Each refresh installs a new listener here, replacing any earlier one on the
                // label.
                ev_val_desc!!.setOnClickListener {
                    actionListener?.onChoseClicked(this)
                }
                iv_group_flag!!.setImageResource(R.drawable.icon_phone_l)
                ev_val_desc!!.setTextColor(resources.getColor(R.color.label_blue))
                iv_item_delete_or_add!!.visibility = View.VISIBLE
                iv_item_delete_or_add!!.setImageDrawable(resources.getDrawable(R.drawable.btn_contacts_delete))
            }
            Style.email -> {
                iv_val_desc_chose_flag!!.visibility = View.VISIBLE
                ev_val_desc!!.setOnClickListener {
                    actionListener?.onChoseClicked(this)
                }
                iv_group_flag!!.setImageResource(R.drawable.icon_mail_l)
                ev_val_desc!!.setTextColor(resources.getColor(R.color.label_blue))
                iv_item_delete_or_add!!.visibility = View.VISIBLE
                iv_item_delete_or_add!!.setImageDrawable(resources.getDrawable(R.drawable.btn_contacts_delete))
            }
            Style.address -> {
                iv_val_desc_chose_flag!!.visibility = View.VISIBLE
                ev_val_desc!!.setOnClickListener {
                    actionListener?.onChoseClicked(this)
                }
                iv_group_flag!!.setImageResource(R.drawable.icon_location_l)
                ev_val_desc!!.setTextColor(resources.getColor(R.color.label_blue))
                iv_item_delete_or_add!!.visibility = View.VISIBLE
                iv_item_delete_or_add!!.setImageDrawable(resources.getDrawable(R.drawable.btn_contacts_delete))
            }
            Style.note -> {
                iv_val_desc_chose_flag!!.visibility = View.GONE
                iv_group_flag!!.setImageResource(R.drawable.icon_note_l)
            }
            else -> {
            }
        }

        // Only rows flagged head show the group icon; normal or unset rows hide it.
        if (groupFlagValue == GroupFlag.head) {
            iv_group_flag!!.visibility = View.VISIBLE
        } else {
            iv_group_flag!!.visibility = View.GONE
        }

        when (itemFlag) {
            // A null item flag, meaning no flags have been parsed yet, is handled the same way as
            // none.
            ItemFlag.none, null -> {
                iv_item_delete_or_add!!.visibility = View.GONE
                iv_item_delete_or_add!!.tag = null
                mask_0!!.visibility = View.GONE
            }
            ItemFlag.delete -> {
                iv_item_delete_or_add!!.visibility = View.VISIBLE
                iv_item_delete_or_add!!.setImageDrawable(resources.getDrawable(
                        R.drawable.btn_contacts_delete))
                // The click handler set in initViews reads this tag string to choose between
                // delete and add.
                iv_item_delete_or_add!!.tag = "delete"
                mask_0!!.visibility = View.GONE
            }
            ItemFlag.add -> {
                iv_val_desc_chose_flag!!.visibility = View.GONE
                ev_val_desc!!.setOnClickListener(null)
                ev_val_desc!!.visibility = View.GONE
                iv_item_delete_or_add!!.visibility = View.VISIBLE
                iv_item_delete_or_add!!.setImageDrawable(resources.getDrawable(
                        R.drawable.btn_contacts_add))
                iv_item_delete_or_add!!.tag = "add"

                // the value field takes the room of the hidden description
                val lp = ev_val!!.layoutParams as ConstraintLayout.LayoutParams
                lp.startToEnd = column_2!!.id
                ev_val!!.layoutParams = lp
                // With the field disabled and mask_0 visible, the add row reacts to taps only
                // through the mask and the button.
                ev_val!!.isEnabled = false

                mask_0!!.visibility = View.VISIBLE
                mask_0!!.setOnClickListener {
                    actionListener?.onAddClicked(this)
                }
            }
        }
    }

    /**
     * Must run before anything else touches the child views, since every other method dereferences
     * them with !!.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.contact_edit_item,
                this,
                true)
        column_1 = findViewById(R.id.column_1)
        column_2 = findViewById(R.id.column_2)
        column_3 = findViewById(R.id.column_3)

        iv_group_flag = findViewById(R.id.iv_group_flag)

        ev_val = findViewById(R.id.ev_val)
        ev_val_line = findViewById(R.id.ev_val_line)
        ev_val_desc = findViewById(R.id.ev_val_desc)
        iv_val_desc_chose_flag = findViewById(R.id.iv_val_desc_chose_flag)

        iv_item_delete_or_add = findViewById(R.id.iv_item_delete_or_add)
        mask_0 = findViewById(R.id.mask_0)

        iv_val_desc_chose_flag!!.visibility = View.GONE
        iv_item_delete_or_add!!.visibility = View.GONE
        // Dispatches on the tag that refreshView set; a null tag, as in the none state, does
        // nothing.
        iv_item_delete_or_add!!.setOnClickListener {
            if (it.tag == "delete") {
                actionListener?.onDeleteClicked(this)
            } else if (it.tag == "add") {
                actionListener?.onAddClicked(this)
            }
        }

        ev_val!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val listener = actionListener
                // The listener gets the trimmed text, and a null editable passes on null.
                val s = editable?.toString()?.trim()
                listener?.onValueChanged(this@ContactEditItemView, s)

                // phone numbers are reformatted once per distinct digit sequence
                if (AppUtils.isACNumber(s)) {
                    val num = AppUtils.digitsOnly(s)
                    // The tag remembers the digits last formatted. setText here fires this watcher
                    // again, and that second pass finds the same digits in the tag and stops, so
                    // the text is rewritten once per digit sequence.
                    if (ev_val!!.tag != num) {
                        ev_val!!.tag = num
                        val formatPhoneNumber = AppUtils.formatPhoneNumber(s,
                                false)
                        ev_val!!.setText(formatPhoneNumber)
                        // Moves the cursor to the end of the reformatted text.
                        ev_val!!.setSelection(formatPhoneNumber.length)
                    }
                } else {
                    // Clearing the tag means that a number entered again later is formatted anew.
                    ev_val!!.tag = null
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int) {
            }
        })

        // At this point the tag and content description hold whatever was given at construction.
        val tagText = tag
        if (tagText is String)
            setStyleAndFlag(tagText)

        val descAndVal = contentDescription
        if (descAndVal is String)
            setDescAndValAndHint(descAndVal)
    }

    /**
     * Each block acts only when its pending text is non-null. refreshView runs on every call, even
     * when neither block has anything to parse.
     */
    fun parseVars() {
        run {
            styleAndFlagText?.let {
                Log.i(logTag, "parseVars, styleAndFlag:$it")

                // format: "style|groupFlag|itemFlag", missing flags default to normal and none
                val vars = if (it.contains("|")) it.split("|") else null
                // Without a "|", the whole text is the style, so "email" gives email, normal and
                // none.
                val styleTxt = vars?.getOrNull(0) ?: it

                val groupFlagTxt = try {
                    (vars?.get(1)) ?: "normal"
                } catch (e: Throwable) {
                    e.printStackTrace()
                    "normal"
                }

                // For "number|head", vars.get(2) throws an index error, which is caught here, so
                // the item flag becomes none. Names must match the enum constants exactly, case
                // included; otherwise valueOf throws and parseVars exits before refreshView.
                val itemFlagTxt = try {
                    (vars?.get(2)) ?: "none"
                } catch (e: Throwable) {
                    e.printStackTrace()
                    "none"
                }

                style = Style.valueOf(styleTxt)
                groupFlagValue = GroupFlag.valueOf(groupFlagTxt)
                itemFlag = ItemFlag.valueOf(itemFlagTxt)
            }
        }

        run {
            descAndValAndHintText?.let {
                Log.i(logTag, "parseVars, descAndValAndHint:$it")

                // format: "desc|value|hint"
                desc = null
                hintValue = null
                valueHint = null
                if (it.contains("|")) {
                    val vars = it.split("|")
                    if (vars.isNotEmpty()) {
                        desc = vars.getOrNull(0)
                    }

                    if (vars.size > 1) {
                        hintValue = vars.getOrNull(1)
                        if (vars.size > 2) {
                            valueHint = vars.getOrNull(2)
                        }
                    }
                }
            }
        }

        refreshView()
    }

    /**
     * parseVars redraws the row with the current style before the texts are set. A null
     * description clears the label, and a null value or hint becomes empty.
     */
    fun setDescAndValAndHint(desAndVal: String?) {
        descAndValAndHintText = desAndVal
        parseVars()
        ev_val_desc!!.text = desc
        ev_val!!.setText(hintValue ?: "")
        ev_val!!.hint = valueHint ?: ""
        descAndValAndHintText = null
    }

    /**
     * Takes text such as "number|head|delete"; see parseVars for the defaults used when parts are
     * missing.
     */
    fun setStyleAndFlag(styleAndFlag: String?) {
        styleAndFlagText = styleAndFlag
        parseVars()
        styleAndFlagText = null
    }

    /**
     * Every callback has an empty default, so a subclass overrides only the events it needs.
     */
    open class ActionListener {
        open fun onDeleteClicked(v: ContactEditItemView) {}

        open fun onAddClicked(v: ContactEditItemView) {}

        open fun onChoseClicked(v: ContactEditItemView) {}

        open fun onValueChanged(v: ContactEditItemView,
                s: String?) {
        }
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0x0
    }
}
