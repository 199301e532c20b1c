/*
 * Shows the blocked numbers list, with a row that opens the dialog for adding a number. onCreate
 * sets up the list with a reversed layout and a divider, then calls loadBlockNumbers once. That
 * method shows a loading dialog and asks NumberHelper for the account's number info. In the
 * callback it builds a BlockNumberAdapter from the decrypted block list and then dismisses the
 * dialog. DividerDecoration draws a thin grey line below each visible row except one.
 */
package com.tz.android.businessline.setting

import app.setting.tasks.BlockNumberSettingDialog
import app.hub.AccountHolder
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.decryptBlockNumberList
import me.easyline.call.text.R
import app.media2.NumberHelper
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics

class BlockNumberSettingActivity : BaseChatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_block_number_list)
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener {
            onBackPressed()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        val layoutManager = LinearLayoutManager(this)
        // reverseLayout places the first adapter item at the bottom, so later items in the
        // decrypted list appear above earlier ones.
        layoutManager.reverseLayout = true
        recyclerView.layoutManager = layoutManager

        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
            DividerDecoration()
        )

        findViewById<ConstraintLayout>(R.id.add_a_number_area).setOnClickListener {

            Analytics.recordEvent(Analytics.Event_ClickSettingPage_BlockNumberAdd)

            // Nothing here reloads the list after a number is added.
            BlockNumberSettingDialog(this@BlockNumberSettingActivity).show()
        }
        // The list is loaded once here. Closing the add dialog does not call this again.
        loadBlockNumbers()
    }

    override fun getPageName(): String? {
        return "Page_BlockNumberSetting_Enter"
    }
    fun loadBlockNumbers() {
        showDialogWithDefaults()
        // The !! throws if there is no current account or it has no device id.
        NumberHelper.queryNumberInfo(AccountHolder.current?.deviceId!!) { numberInfo: NumberInfo? ->
            numberInfo?.let {

                var list = numberInfo.decryptBlockNumberList
                // The adapter is replaced on each load and gets the list wrapped in a Ref holder.
                findViewById<RecyclerView>(R.id.recycler_view).adapter = BlockNumberAdapter(this@BlockNumberSettingActivity, kotlin.jvm.internal.Ref.ObjectRef<List<String>?>().also { it.element = list })

            }
            dismissDialog()

        }
    }

    /**
     * Draws over the rows with a 1-pixel stroke in the color given by dividerColor.
     */
    class DividerDecoration : RecyclerView.ItemDecoration() {

        var dividerColor = Color.parseColor("#F2F2F2")
        var paint: Paint? = null
        var bounds  = Rect()
        init {
            // Uses a local Paint that is later stored in the field; changing dividerColor after
            // construction does not change the paint.
            val paint = Paint()
            paint.color = dividerColor
            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1f
            this.paint = paint

        }
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)

            // Walks the children that are attached now, not every adapter item; the check below
            // skips the child with the highest index.
            for (i in 0 until parent.childCount) {
                val view = parent.getChildAt(i)

                if (i != parent.childCount - 1) {
                    view.getDrawingRect(bounds)
                    // The row's own bounds are moved into the RecyclerView's coordinates, so the
                    // line is drawn at the row's bottom edge in the parent.
                    parent.offsetDescendantRectToMyCoords(view, bounds)
                    c.drawLine(bounds.left.toFloat(), (bounds.bottom ).toFloat(), (bounds.right).toFloat(), (bounds.bottom ).toFloat(), paint!!)
                }

            }

        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
