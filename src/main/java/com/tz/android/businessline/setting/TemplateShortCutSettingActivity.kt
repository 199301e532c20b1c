/*
 * Fetches the common SMS template groups from the server on a main-thread coroutine and builds the
 * page from them. Each group becomes a white block with a bold title, a divider and one
 * TemplateShortCutItemView per template, followed by a 12dp spacer. Every item view is added to
 * itemViews and tagged with its SmsTemplateItem, so the click listeners attached to it can reach
 * both. A dialog covers the request until the response arrives, and onDestroy cancels the scope so
 * a late response never builds views for a destroyed activity.
 */
package com.tz.android.businessline.setting

import app.api.ClientRequestParams

import app.base.BaseActivity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.api.ApiService2
import app.api.EdgeHttpResumeCallback1
import app.config.UserSessionState
import app.chat.ui2.BaseChatActivity
import account.signin.tasks.ClickDispatcher2
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ViewClickListener
import account.signin.tasks.ClickDispatcher4
import com.tz.android.businessline.core.model.response.SmsTemplateGroup
import com.tz.android.businessline.core.model.response.SmsTemplateItem
import java.util.LinkedList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import me.syvovik.im.core.edgehttp.isSuccess
import app.toast.Toaster
import app.chat.util.AccountConfig

class TemplateShortCutSettingActivity : BaseChatActivity() {

    var selectedItemView: TemplateShortCutItemView? = null
    /**
     * Holds every template item view built by createGroupView, in display order across all groups.
     */
    var itemViews = LinkedList<TemplateShortCutItemView>()
    /**
     * MainScope dispatches on the main thread, so the views added after the request resumes are
     * built on the UI thread.
     */
    private val scope = MainScope()

    override fun getPageName() = "Page_SMS_Template_Enter"

    override fun getFromSource(): String? {
        return intent.getStringExtra("from")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_template_shortcut_set)
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(
            ClickDispatcher2(
                this, 28
            )
        )
        // Empties the list and the container so they hold only views from this load.
        itemViews.clear()
        findViewById<LinearLayout>(R.id.linear_layout).removeAllViews()
        findViewById<TextView>(R.id.btn_add).setOnClickListener(
            ViewClickListener(
                this, 2
            )
        )
        findViewById<TextView>(R.id.btn_edit).setOnClickListener(
            ActivityClickListener(
                this, 2
            )
        )
        findViewById<TextView>(R.id.btn_add).visibility = View.GONE
        findViewById<TextView>(R.id.btn_edit).visibility = View.GONE
        // Shown before the request starts and closed by dismissDialog once the response comes
        // back.
        BaseActivity.showDialogWithDefaults(this, 0, 3)
        scope.launch {
            // Request the common SMS template groups
            val params: DtRequestParams = ClientRequestParams()
            // The request is sent once with these fixed paging values, and no later page is
            // fetched, so only this single page is shown.
            params.add("lastRecId", 0L)
            params.add("pageSize", 50)
            params.add("userId", UserSessionState.SessionHolder.instance.userIdText)
            // The coroutine suspends until the callback, which holds the continuation, resumes it
            // with the response or null. If the scope is cancelled first, the code below never
            // runs.
            val resp = suspendCancellableCoroutine<DtBaseModel<List<SmsTemplateGroup>>?> { continuation ->
                DtHttpUtil.edgeGet(
                    "/bussiness/template/common/list",
                    ApiService2.buildSuffix,
                    params,
                    true,
                    object : EdgeHttpResumeCallback1<DtBaseModel<List<SmsTemplateGroup>>>(continuation) {}
                )
            }
            // Closed before the result is checked, so the dialog goes away on both success and
            // failure.
            dismissDialog()
            // A null response fails this check through the safe call. It then reaches the toast,
            // which shows "null, null".
            if (resp?.isSuccess() == true) {
                // An empty or null group list adds nothing and shows no message.
                if (resp.data?.isNotEmpty() == true) {
                    resp.data?.let {
                        for (item in it) {
                            // Each group is wrapped separately, so an exception while building one
                            // group (for example from a null value) skips only that group. Groups
                            // already added stay on screen.
                            try {
                                findViewById<LinearLayout>(R.id.linear_layout).addView(
                                        TemplateShortCutSettingActivity.createGroupView(
                                                this@TemplateShortCutSettingActivity,
                                                item.businessName,
                                                item.value!!
                                        )
                                )
                                // A 12dp gap follows every group, including the last.
                                findViewById<LinearLayout>(R.id.linear_layout).addView(View(this@TemplateShortCutSettingActivity).apply {
                                    this.layoutParams = LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            AccountConfig.dpToPx(this@TemplateShortCutSettingActivity, 12)
                                    )
                                })
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                Toaster.showText(
                    "${resp?.reason}, ${resp?.errCode}"
                )
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super stops a pending request coroutine from resuming into this
        // activity.
        scope.cancel()
        super.onDestroy()
    }

    companion object {
        const val NO_VALUE = 0
        /**
         * Builds one group block and, as a side effect, appends each item view to
         * activity.itemViews. For 3 items the block's children are: title, divider, item, divider,
         * item, divider, item, which is 7 views.
         */
        private fun createGroupView(
                activity: TemplateShortCutSettingActivity,
                title: String?,
                items: List<SmsTemplateItem>
        ): LinearLayout {
            val groupView = LinearLayout(activity).apply {
                this.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                this.orientation = LinearLayout.VERTICAL
                this.setBackgroundColor(Color.WHITE)
            }

            // 添加分组标题
            val titleView = TextView(activity).apply {
                this.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AccountConfig.dpToPx(activity, 48)
                )
                this.gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.parseColor("#333333"))
                textSize = 16f
                // Gives 16dp of horizontal padding and none vertically, so the 48dp height alone
                // sets the row.
                setPadding(AccountConfig.dpToPx(activity, 16),0, AccountConfig.dpToPx(activity, 16),0)
                // Long titles stay on one line and are cut with an ellipsis at the end.
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                paint.isFakeBoldText = true
                this.text = title
            }
            groupView.addView(titleView)
            //加个分割线
            groupView.addView(View(activity).apply {
                this.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    AccountConfig.dpToPx(activity, 1)
                )
                setBackgroundColor(Color.parseColor("#F2F2F2"))
            })

            // 添加分组项
            for (index in 0 until items.size) {
                val groupItemView = TemplateShortCutItemView(activity).apply {
                    this.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    this.setText("${items[index].templateContent}")
                    // Each item gets its own listener, built with both the activity and the item
                    // view itself.
                    this.setOnClickListener(ClickDispatcher4(activity, this, 9))
                }
                activity.itemViews.add(groupItemView)
                // The tag carries the template data, so code holding only the view can read its
                // SmsTemplateItem.
                groupItemView.tag = items[index]
                groupView.addView(groupItemView)

                //分割线
                if (index != items.size - 1) {
                    groupView.addView(View(activity).apply {
                        this.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            AccountConfig.dpToPx(activity, 1)
                        ).apply {
                            // The 52dp left margin indents the item divider, unlike the full-width
                            // divider under the title.
                            setMargins(AccountConfig.dpToPx(activity, 52), 0, 0, 0)
                        }
                        setBackgroundColor(Color.parseColor("#F2F2F2"))
                    })
                }
            }

            return groupView
        }
    }


}
