/*
 * Lists the saved text shortcuts and lets the user open one for editing, create a new one, or open
 * the template screen. The list is rebuilt from ShortCutManager.getShortCuts() in onResume, so
 * changes made on the edit screen appear when the user comes back. Each row is a ShortcutItemView,
 * and a thin inset divider separates rows. Tapping a row stores its item in
 * TextShortCutItemEditActivity.pendingShortCut before starting that screen, while the create-new
 * area starts the same screen without setting it.
 */
package com.tz.android.businessline.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.chat.ui2.BaseChatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.businessline.widget.ShortcutItemView
import app.hub.AccountHolder
import app.hub.ModuleSetting.ShortCutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.easyline.call.text.R

/**
 * 快捷短信设置页面
 */
class TextShortcutsSettingActivity : BaseChatActivity() {

    //返回Button
    private val navBackButton: ImageView by lazy { findViewById<ImageView>(R.id.btn_nav_back) }

    //新建快捷短信
    private val createNewArea by lazy { findViewById<View?>(R.id.create_new_area) }

    //快捷短信
    private val shortcutContainer by lazy {
        findViewById<LinearLayout>(
            R.id.linear_layout
        )
    }

    //快捷短信模板
    private val navTemplateButton by lazy { findViewById<ImageView>(R.id.btn_nav_template) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_shortcut_list)
        navBackButton.setOnClickListener { finish() }
        navTemplateButton.setOnClickListener {
            startActivity(Intent(this, TemplateShortCutSettingActivity::class.java))
        }
        createNewArea?.setOnClickListener {
            startActivity(Intent(this, TextShortCutItemEditActivity::class.java))
        }
        // The rows themselves are only added in onResume, which always follows onCreate.
        shortcutContainer.removeAllViews()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to this screen, so the old rows must be cleared first or
        // each return would append the whole list again.
        shortcutContainer.removeAllViews()
        val shortCuts = ShortCutManager.getShortCuts()
        shortCuts.forEachIndexed { index, item ->
            val parent = shortcutContainer
            val itemView = ShortcutItemView(this)
            itemView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // An icon is loaded only for items that have an image: Glide loads the URI as a string
            // at 100x100 px, center-crops it and rounds the corners by 5 px. Without an image the
            // icon view is left untouched.
            if (item.imgUri != null) {
                Glide.with(this)
                    .load(item.imgUri.toString())
                    .apply(
                        RequestOptions().override(100, 100)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(5)
                            )
                    )
                    .into(itemView.icon)
            }
            itemView.title.text = item.title
            itemView.value.text = item.content
            itemView.setOnClickListener { v ->
                val intent = Intent(
                    this@TextShortcutsSettingActivity,
                    TextShortCutItemEditActivity::class.java
                )
                // The tapped item is handed over in pendingShortCut. The create-new entry opens
                // the same screen without it.
                TextShortCutItemEditActivity.pendingShortCut = item
                startActivity(intent)
            }
            parent.addView(itemView)
            // Dividers go only between rows, never after the last one. For example, with 3 items,
            // dividers are added after index 0 and index 1.
            if (index != shortCuts.size - 1) {
                val line = View(this)
                // The divider height is 1dp converted to pixels and rounded. At density 2.75 this
                // gives 1 × 2.75 + 0.5 = 3.25, which becomes 3 px.
                val lineLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (1.0f * resources.displayMetrics.density + 0.5f).toInt()
                )
                line.setBackgroundColor(Color.parseColor("#f2f2f2"))
                // The divider is indented by 16dp from the left. At density 2.75 this gives 44.5,
                // which becomes 44 px.
                lineLayoutParams.leftMargin =
                    (16.0f * resources.displayMetrics.density + 0.5f).toInt()
                line.layoutParams = lineLayoutParams
                parent.addView(line)
            }
        }
        // Runs loadMessageIds on the IO dispatcher so it stays off the main thread. A new scope is
        // created on each resume and is not tied to the activity's lifecycle. It needs a current
        // account because of the !!.
        CoroutineScope(Dispatchers.IO).launch {
            AccountHolder.current!!.loadMessageIds(listOf(15))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
