/*
 * Runs one of several unrelated jobs, picked by the case number: finishing a purchase, applying a
 * voicemail transcript, queueing PstnImageMsgHelper tasks, uploading a location image, deleting a
 * span from chat input, acting on a subscription lookup, or loading conversations. Each branch
 * casts the generic objects to the types it needs, so a task built with the wrong types for its
 * case throws ClassCastException when run. Ref holders let the creator and later callbacks share
 * values that can be replaced after the task is built.
 */
package app.billing

import app.hub.AccountHolder
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AccountConfig
import app.chat.util.AnalyticsLogger
import app.chat2.ChatDbHelper
import app.chat2.ConversationResultNotifier
import app.chat2.ResultCallback
import subscribe.SubscriptionClickListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.android.businessline.core.model.response.subId
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.subscribe.SubscriptionManageActivity
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import app.chat.ui.CommonUtils as LazyUtil
import app.dialog.AlertDialog2
import billing.BillingException
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper
import app.media2.ImageFileUploadCallback
import app.media2.LocationMessageHelper
import app.media2.LocationFileCallback
import app.media2.DtPstnHelper
import app.media2.PstnImageMsgHelper
import app.media2.UploadSizedRunnable
import app.chat.postToParentRecyclerView
import app.chat.VoiceMailBodyInflater
import java.io.Serializable

// Runnable whose work is chosen by [case]; the objects hold the values captured for that case.
class SwitchTask(
        val obj1: Any, val obj2: Any?, val obj3: Serializable?, val obj4: Any?, val case: Int
) : Runnable {

    /**
     * Takes the case first and requires obj3 to be a Ref.ObjectRef, so it fits only the cases that
     * read obj3 that way, not case 4 or the default branch.
     */
    constructor(case: Int, obj1: Any, obj2: Any?, obj4: Any?, obj3: Ref.ObjectRef<*>) : this(obj1, obj2, obj3, obj4, case)

    override fun run() {
        when (case) {
            0 -> {
                obj1 as BillingContext // this
                obj2 as Purchase // purchase
                obj3 as Ref.ObjectRef<*> // callback
                obj4 as SkuDetails? // skuDetails
                val tag = Ref.ObjectRef<String>()
                tag.element = "${obj1.logTag}.purchase"
                val startTag = Ref.LongRef()
                // The start time tags both the bgn and end log lines, so the entries of one run
                // can be paired.
                startTag.element = System.currentTimeMillis()
                AccountConfig.log(tag.element, "#${startTag.element}# bgn")
                // An already acknowledged purchase needs no more work: the callback gets success
                // at once and no SKU lookup is made.
                if (obj2.isAcknowledged) {
                    @Suppress("UNCHECKED_CAST")
                    (obj3.element as ((Boolean, BillingException?) -> Unit)?)?.invoke(true, null)
                    AccountConfig.log(tag.element, "#${startTag.element}# end")
                    return
                }
                val handlerRef = Ref.ObjectRef<SkuTypeDispatcher>()
                @Suppress("UNCHECKED_CAST")
                val handler = SkuTypeDispatcher(obj2, obj1, obj3 as Ref.ObjectRef<((Boolean, BillingException?) -> Unit)?>)
                handlerRef.element = handler
                // With SkuDetails supplied, the dispatcher runs at once; otherwise details are
                // fetched for the purchase's skus, and ConsumeOrAckHandler gets the dispatcher,
                // callback, tag and start time to carry the flow on.
                if (obj4 != null) {
                    handler(obj4)
                } else {
                    obj1.querySkuDetails(obj2.skus, null, ConsumeOrAckHandler(obj2, handlerRef.element, obj3.element as ((Boolean, BillingException?) -> Unit)?, tag.element, startTag.element))
                }
            }
            1 -> {
                obj1 as VoiceMailBodyInflater // this
                obj2 as RecyclerView.ViewHolder // holder
                obj3 as Ref.ObjectRef<*> // applyFinalTextState
                obj4 as SpeechToTextResponse // t
                // postToParentRecyclerView is called with the holder before the final text state
                // is applied with the response.
                obj1.itemView.postToParentRecyclerView(obj2)
                @Suppress("UNCHECKED_CAST")
                (obj3.element as (SpeechToTextResponse) -> Unit).invoke(obj4)
            }
            2 -> {
                obj1 as PstnImageMsgHelper // this
                obj2 as Ref.ObjectRef<*> // task
                obj3 as Ref.ObjectRef<*> // doingFlag
                obj4 as Ref.ObjectRef<*> // callCache
                // The extras entry under doingFlag marks a running task: if empty, this task is
                // stored there before it runs, so tasks submitted while it is set are queued
                // rather than run.
                if (obj1.extras[obj3.element] == null) {
                    obj1.extras[obj3.element] = obj2.element
                    (obj2.element as Runnable).run()
                } else {
                    // a task is already running: queue this one
                    if (obj1.extras[obj4.element] !is ArrayList<*>) {
                        obj1.extras[obj4.element] = ArrayList<Runnable>()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val list = obj1.extras[obj4.element] as ArrayList<Any?>
                    list.add(obj2.element)
                }
                return
            }
            3 -> {
                obj1 as LocationMessageHelper // this
                @Suppress("UNCHECKED_CAST")
                obj2 as Function2<Any?, Any?, Unit> // cb
                @Suppress("UNCHECKED_CAST")
                obj3 as Ref.ObjectRef<Runnable> // clearCacheAndState
                @Suppress("UNCHECKED_CAST")
                obj4 as Ref.ObjectRef<String> // tag
                // An existing URL is reported on the main handler, followed by clearCacheAndState,
                // with no new upload.
                if (obj1.htmlUrl != null) {
                    DtPstnHelper.mainHandler.post { obj2(obj1.htmlUrl, null); obj3.element.run() }
                    return
                }
                val callback = ImageFileUploadCallback(obj1, obj2, obj4, obj3 as Ref.ObjectRef<Runnable?>)
                val htmlFile = obj1.htmlFile
                // Without an html file, the map clip bitmap URI goes to UploadSizedRunnable with
                // 2000 and 2000 on TZAsyncTaskHelper, and LocationFileCallback passes the result
                // to the upload callback; with a file, that callback is called directly.
                if (htmlFile == null) {
                    val uri = obj1.mapClipBmpUri
                    val smallImgCallback = LocationFileCallback(obj1, callback)
                    val smallImgTag = Ref.ObjectRef<String>()
                    smallImgTag.element = "DtPstnHelper.getSmallImgUriIfNeed"
                    TZAsyncTaskHelper.get().post(UploadSizedRunnable(uri, 2000, 2000, smallImgTag, smallImgCallback))
                    return
                } else {
                    callback(htmlFile)
                    return
                }
            }
            4 -> {
                obj1 as ModuleChat.ChatWildcardInputFilter // this
                obj3 as Ref.IntRef // start
                obj4 as Ref.IntRef // end
                // obj2 is the span and obj3 to obj4 the range to delete; if the range no longer
                // fits the text, the throwable is only printed and the branch ends.
                try {
                    obj1.editText.text.removeSpan(obj2)
                    obj1.editText.text.replace(obj3.element, obj4.element, "")
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            5 -> {
                obj1 as SubscriptionManageActivity // activity
                obj3 as Ref.ObjectRef<*> // googlePlayTimeOutTask
                @Suppress("UNCHECKED_CAST")
                obj2 as List<BillingContext.PurchaseData>? // purchaseList
                obj1.window?.decorView?.removeCallbacks(obj3.element as Runnable?)

                var isProhibitCancelSubscription = false
                obj2?.forEach {
                    // An empty orderId becomes null, so it matches only when subId is
                    // null.
                    val subId = it.purchase.orderId?.takeIf { it.isNotEmpty() }
                    // return@forEach only ends this lambda call, so later records are still
                    // checked; the flag stays true once set.
                    if (subId == AccountHolder.currentUser.subId) {
                        isProhibitCancelSubscription = true
                        return@forEach
                    }
                }
                // No match, including a null or empty purchase list, shows a dialog that cannot be
                // cancelled or closed, with only a positive button wired to
                // SubscriptionClickListener.
                if (!isProhibitCancelSubscription) {
                    val msg = obj1.getString(R.string.last_subscription_account_tip)
                    val positiveListener = SubscriptionClickListener(obj1, 1)
                    val positiveText = obj1.getString(R.string.Continue_call)
                    val dialog = AlertDialog2(obj1)
                    dialog.title = null
                    dialog.message = msg
                    dialog.contentView = null
                    dialog.closeIconResId = null
                    dialog.showCloseIcon = false
                    dialog.cancelable = false
                    dialog.canceledOnTouchOutside = false
                    dialog.positiveText = positiveText
                    dialog.negativeText = null
                    dialog.hideBottomBackground = false
                    dialog.closeClickListener = null
                    dialog.positiveListener = positiveListener
                    dialog.negativeListener = null
                    dialog.showInput = false
                    dialog.inputText = null
                    dialog.maxInputLength = null
                    dialog.canceledOnTouchOutside = false
                    dialog.show()
                } else {
                    // A match logs an analytics event with the device id, which is the string null
                    // when there is no current account, and opens SubscriptionUpgradeV2Activity.
                    val logMap = mutableMapOf<String, String>()
                    logMap["easyline_number"] = AccountHolder.current?.deviceId.toString()
                    AnalyticsLogger.logEvent(59, logMap, 12)
                    SubscriptionUpgradeV2Activity.start(obj1, 16)
                }
                return
            }
            else -> {
                // Any case outside 0 to 5 lands here. chatDb must be set or the !! throws; each
                // row found for the ids becomes a conversation for userNumber, and the notifier is
                // posted to the main thread with the list, which stays empty when the query
                // returns null or no rows.
                obj1 as ChatDbHelper // this
                @Suppress("UNCHECKED_CAST")
                obj2 as List<Long> // conversationIds
                obj3 as String? // userNumber
                @Suppress("UNCHECKED_CAST")
                obj4 as ResultCallback<Any>? // callback
                val conversations = Ref.ObjectRef<MutableList<Any?>>()
                conversations.element = ArrayList()
                val db = obj1.chatDb!!
                val results = db.ccDao.qryConversationsByConversationIds(obj2)
                results?.forEach {
                    val conversation = obj1.buildConversation(it, obj3)
                    conversations.element.add(conversation)
                }
                LazyUtil.runOnMainThread(ConversationResultNotifier(obj4, conversations, 0))
                return
            }
        }
    }
}
