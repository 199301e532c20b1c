/*
 * Sends the currently selected template view's SmsTemplateItem to the server as a personal
 * template, then saves the returned item as a local shortcut, shows a toast and logs an analytics
 * event. AddShortcutTemplateCoroutine is a suspend (CoroutineScope) -> Unit, so a coroutine
 * launcher can run it, and it simply delegates to the extension function. The progress dialog is
 * dismissed as soon as the request returns, before its result is checked.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.chat.util.AnalyticsLogger
import app.api.ApiService2
import app.hub.ModuleSetting
import app.toast.Toaster
import com.tz.android.businessline.core.model.response.SmsTemplateAddItem
import com.tz.android.businessline.core.model.response.SmsTemplateItem
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.setting.TemplateShortCutSettingActivity
import java.util.LinkedHashMap
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

internal suspend fun TemplateShortCutSettingActivity.addShortcutTemplateCoroutine(activity: TemplateShortCutSettingActivity) {
    // With no selected view, this returns before any request is made, so the dialog is not
    // dismissed here.
    val sItem = selectedItemView ?: return
    // Each field falls back to an empty string or -1 when the tag is not an SmsTemplateItem.
    val bundle = ApiService2.addPersonalTemplates(
            listOf(
                    SmsTemplateAddItem(
                            (sItem.tag as? SmsTemplateItem)?.businessName ?: "",
                            (sItem.tag as? SmsTemplateItem)?.templateTitle ?: "",
                            (sItem.tag as? SmsTemplateItem)?.templateContent ?: "",
                            1,
                            (sItem.tag as? SmsTemplateItem)?.id ?: -1
                    )
            )
    ).apply { activity.dismissDialog() }

    if (bundle.isSuccess()) {
        // This is an unchecked cast, so a list of another element type only fails later, when an
        // element is read.
        val resultList = bundle?.data as List<SmsTemplateItem?>?
        if (resultList.isNullOrEmpty())
            Toaster.showText("personalTemplateAdd return empty list")
        else
            try {
                // Only the first returned item is used. A null item or a null id throws here and
                // is caught below, which shows the generic error string.
                val addedItem = resultList!![0]
                val templateItem = ModuleChat.ShortCutItem(
                        addedItem!!.id!!,
                        addedItem.templateTitle ?: "",
                        addedItem.templateContent ?: "",
                        addedItem.businessName ?: "",
                        1,
                        addedItem.id
                )
                ModuleSetting.ShortCutManager.saveShortCut(templateItem)
                Toaster.showText("Add to shortcut successfully")
                val eventParams = LinkedHashMap<String, String?>()
                eventParams["id"] = templateItem.id.toString()
                // The saved shortcut's id is logged under event code 49.
                AnalyticsLogger.logEvent(49, eventParams)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                Toaster.showResource(R.string.error)
            }
    } else
        Toaster.showResource(R.string.network_error)
}

class AddShortcutTemplateCoroutine(private val activity: TemplateShortCutSettingActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.addShortcutTemplateCoroutine(activity)
}
