/*
 * Runs one of five deferred jobs chosen by taskType, reading owner, argument, extra and the
 * callback Ref through unchecked casts: a sku-details query, a speech-to-text item update, an
 * image-helper step, a one-at-a-time video task with a waiting list, or, for any other type, a
 * chat-user lookup. Each caller must store the exact types its branch casts to, or run fails with
 * ClassCastException. The two secondary constructors fix taskType at 0 and 3.
 */
package app.billing

import billing.BillingException

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import androidx.recyclerview.widget.RecyclerView

import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.android.easychat.module.ChatUser

import app.chat.VoiceMailBodyInflater
import app.chat.postToParentRecyclerView
import app.chat.ui.CommonUtils
import app.chat2.ChatDbHelper
import app.chat2.ResultCallback
import app.chat2.UserResultNotifier
import app.media2.CacheCallbackRunnable
import app.media2.DtPstnHelper
import app.media2.PstnImageMsgHelper
import app.media2.PstnVideoMsgHelper
import app.media2.UploadFileAction

import java.util.ArrayList

import kotlin.jvm.internal.Ref

class DeferredTask(
	val taskType: Int,
	val owner: Any?,
	val argument: Any?,
	val extra: Any?,
	val callback: Ref.ObjectRef<*>
) : Runnable {
	
	/**
	 * Type 0: argument is the product type, or null to search both subs and inapp, and extra holds
	 * the sku ids.
	 */
	constructor(
		owner: BillingContext,
		argument: String?,
		extra: List<String>,
		callback: Ref.ObjectRef<*>
	) : this(0, owner, argument, extra, callback)
	
	/**
	 * Type 3: callback becomes the busy-flag key, argument the task ref and extra the queue key,
	 * matching what run reads.
	 */
	constructor(
		owner: PstnVideoMsgHelper,
		callback: Ref.ObjectRef<*>,
		argument: Ref.ObjectRef<*>,
		extra: Ref.ObjectRef<*>
	) : this(3, owner, argument, extra, callback)
	
	override fun run() {
		val source = owner
		val input = argument
		val ref = callback
		val payload = extra
		// taskType selects which of the deferred jobs this runnable performs
		when (taskType) {
			0 -> {
				val billingContext = source as BillingContext
				val productType = input as String?
				val skus = payload as List<String>
				val listener = ref as Ref.ObjectRef<((List<SkuDetails>?, BillingException?) -> Unit)?>
				val logTag = Ref.ObjectRef<String>().apply {
					element = billingContext.logTag + ".qrySkuDetail"
				}
				if (productType != null) {
					SkuDetailsParams.newBuilder().setSkusList(ArrayList(skus)).setType(productType).build().also {
						billingContext.billingClient.querySkuDetailsAsync(it, SkuDetailsCallback(logTag.element, listener.element))
					}
				} else {
					// Both steps share one merge listener, so it can count their two answers; for
					// example, with skus a and b where only a exists as subs, the callback gets
					// a's details after both replies arrive.
					val response = Ref.ObjectRef<SkuDetailsMergeListener>()
					response.element = SkuDetailsMergeListener(logTag, listener)
					val subsStep = InSubsSkuQueryStep(skus, billingContext, response)
					val inAppStep = InAppSkuQueryStep(skus, billingContext, response)
					subsStep.invoke()
					inAppStep.invoke()
				}
			}
			1 -> {
				val inflater = source as VoiceMailBodyInflater
				val holder = input as RecyclerView.ViewHolder
				val updater = ref as Ref.ObjectRef<(SpeechToTextResponse) -> Unit>
				val dataResult = payload as SpeechToTextResponse
				inflater.itemView.postToParentRecyclerView(holder)
				updater.element.invoke(dataResult)
			}
			2 -> {
				val imageHelper = source as PstnImageMsgHelper
				val onResult = input as (Any?, Any?) -> Unit
				val clearCacheAndState = ref as Ref.ObjectRef<Runnable?>
				val tagRef = payload as Ref.ObjectRef<String>
				// A known origin URL skips file handling and posts the callback to the main
				// handler with code 0; otherwise ensureImageFile gets an upload action holding the
				// tag, callback and cleanup refs.
				if (imageHelper.originImgUrl != null) {
					DtPstnHelper.mainHandler.post(
						CacheCallbackRunnable(onResult, imageHelper, clearCacheAndState, 0)
					)
				} else {
					imageHelper.ensureImageFile(
						UploadFileAction(imageHelper, tagRef, onResult, clearCacheAndState)
					)
				}
			}
			3 -> {
				val videoHelper = source as PstnVideoMsgHelper
				val doingFlag = ref as Ref.ObjectRef<String>
				val task = input as Ref.ObjectRef<Runnable>
				val callCache = payload as Ref.ObjectRef<String>
				// The extras entry under doingFlag marks a task as running: the first caller
				// stores its task and runs it, and callers that arrive while it is set append
				// their task to the list under callCache.
				if (videoHelper.extras[doingFlag.element] == null) {
					videoHelper.extras[doingFlag.element] = task.element
					task.element.run()
				} else {
					if (videoHelper.extras[callCache.element] !is ArrayList<*>) {
						videoHelper.extras[callCache.element] = ArrayList<Runnable>()
					}
					(videoHelper.extras[callCache.element] as ArrayList<Runnable>)
						.add(task.element)
				}
			}
			else -> {
				val query = source as ChatDbHelper
				val args = input as String
				val select = ref as Ref.ObjectRef<String>
				val callback = payload as ResultCallback<*>
				// chatDb must be non-null here; a null result skips the count log and reaches the
				// notifier as a null list.
				val queryResult = query.chatDb!!.cuDao.qryUserByZygoteAndAccountLike(query.getZygoteUserId(), args)
				queryResult?.let {
					CommonUtils.logInfo(select.element, StringBuilder("find chat-user count ").append(it.size).toString())
				}
				val objectRef = Ref.ObjectRef<List<ChatUser>?>()
				objectRef.element = queryResult?.let { user ->
					user.mapTo(ArrayList<ChatUser>()) { use ->
						ChatUser(use)
					}
				}
				CommonUtils.runOnMainThread(
					UserResultNotifier(
						callback,
						objectRef,
						2
					)
				)
			}
		}
	}
}
