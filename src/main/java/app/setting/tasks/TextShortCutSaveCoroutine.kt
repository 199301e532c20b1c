/*
 * Saves the short-phrase template being edited. With no pending original it adds the edited item
 * as a new personal template; otherwise it sends an update built from the edited fields. Both
 * paths dismiss the dialog once the server answers. On success they store the shortcut locally,
 * log title and content to analytics and Facebook, and finish the activity. Failures only toast,
 * so the user stays on the edit screen. The scope-taking invoke forwards to the no-argument one.
 */
package app.setting.tasks

import app.api.ClientRequestParams

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.analytics.FacebookHelper
import app.api.ApiService2
import app.api.PersonalTemplateUpdateCallback
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.hub.ModuleSetting.ShortCutManager
import app.toast.Toaster
import com.tz.android.businessline.core.model.response.SmsTemplateAddItem
import com.tz.android.businessline.core.model.response.SmsTemplateItem
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess

/**
 * TextShortCutItemEditActivity.onCreate() 中保存短语模板的协程块。
 * 无原模板时新增，否则更新已有模板。
 */
class TextShortCutSaveCoroutine(private val activity: TextShortCutItemEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val oldItem = activity.pendingItem
        if (oldItem == null) {
            val shortCutItem = activity.editItem
            // Missing edited fields are sent as empty strings and a missing id as -1L. The dialog
            // is dismissed as soon as the call returns, before success is checked.
            val model = ApiService2.addPersonalTemplates(listOf(SmsTemplateAddItem(shortCutItem?.businessName
                    ?: "", shortCutItem?.title ?: "", shortCutItem?.content ?: "", 1,
                shortCutItem?.id ?: -1L))).also {
                activity.dismissDialog()
            }
            if (model.isSuccess()) {
                // Only the first element of the returned list is used, as the created template.
                // Its id is copied into editItem before the item is saved locally, so the local
                // copy carries the server id.
                val data = model?.data as List<*>?
                if (!data.isNullOrEmpty()) {
                    // Any throw inside is caught and shown as a generic error toast, leaving the
                    // activity open. This covers a first element that is not a SmsTemplateItem, a
                    // null id, a null editItem, or a failing save.
                    try {
                        (model!!.data!! as List<*>)[0].let { item ->
                            item as SmsTemplateItem
                            if (activity.pendingItem != null) {
                                ShortCutManager.deleteShortCutFiles(activity.pendingItem!!)
                            }
                            val id = item.id
                            activity.editItem!!.id = id!!
                            ShortCutManager.saveShortCut(activity.editItem!!)
                            val content = activity.contentView.text.toString().trim()
                            val title = activity.editItem?.title ?: ""
                            hashMapOf("Title" to title,
                                "content" to content).also {
                                AnalyticsLogger.logEvent(43, it,
                                    12)
                                FacebookHelper.sendEventByCode(43,
                                    it)
                            }
                            activity.finish()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Toaster.showResource(R.string.error)
                    }
                } else {
                    Toaster.showText("personalTemplateAdd return empty list")
                }
            } else {
                Toaster.showResource(R.string.network_error)
            }
        } else {
            val shortCutItem = activity.editItem!!
            val id = shortCutItem.id
            val businessName = shortCutItem.businessName ?: ""
            val templateTitle = shortCutItem.title
            val templateContent = shortCutItem.content
            val params = ClientRequestParams()
            params.add("teamId", AccountHolder.currentUser?.teamInfo?.teamId.toString())
            params.add("id", id.toString())
            params.add("businessName", businessName)
            params.add("templateTitle", templateTitle)
            params.add("templateContent", templateContent)
            // Turns the callback-based edgeRequest into a suspension. The code after it runs only
            // once the continuation handed to PersonalTemplateUpdateCallback is resumed with the
            // response model.
            suspendCancellableCoroutine<DtBaseModel<*>?> { continuation ->
                DtHttpUtil.edgeRequest("/bussiness/template/personal/update", ApiService2.buildSuffix,
                    params, true, PersonalTemplateUpdateCallback(continuation))
            }.also {
                    model ->
                activity.dismissDialog()
                if (model.isSuccess()) {
                    // Files of the original item are deleted before the edited item is saved,
                    // matching the order used in the add path.
                    if (activity.pendingItem != null) {
                        ShortCutManager.deleteShortCutFiles(activity.pendingItem!!)
                    }
                    ShortCutManager.saveShortCut(activity.editItem!!)
                    val content = activity.contentView.text.toString().trim()
                    val title = activity.editItem?.title ?: ""
                    // This lambda's params is the event map and shadows the request parameters
                    // built above.
                    hashMapOf("Title" to title,
                        "content" to content).also { params ->
                        AnalyticsLogger.logEvent(43, params,
                            12)
                        FacebookHelper.sendEventByCode(43, params)
                    }
                    activity.finish()
                } else {
                    Toaster.showResource(R.string.network_error)
                }
            }
        }
    }
}
