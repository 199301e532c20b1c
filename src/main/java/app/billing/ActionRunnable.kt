/*
 * Runs one deferred operation chosen by the integer action code, casting the three untyped slots
 * (callBackClz, result, exception) to whatever that case needs. Some cases only forward a billing
 * or download result to a listener. Others first write to or read from the chat or contact
 * database, then send the outcome to the main thread through CommonUtils.runOnMainThread or the
 * EasyContact main handler. Case 10 starts case 11 through CommonUtils.runAsync. Any code not
 * listed treats the slots as a two-argument lambda and its arguments. The casts are not checked
 * ahead of time, so passing the wrong types for a code throws ClassCastException inside run.
 */
package app.billing

import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.InAppOrderInfoResponse
import android.app.Activity
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import app.chat2.ChatDbHelper
import app.chat2.ResultCallback
import app.chat2.UserResultNotifier
import app.chat.ui2.BaseChatActivity
import app.chat.ui2.FileDownloader
import app.chat.ui.CommonUtils
import app.contact2.ContactOperateHelper
import app.contact2.ContactResultRunnable
import app.contact2.EasyContact
import app.contact2.PcContactHelper
import app.contact2.QueryCallback
import app.contact2.QueryResult
import app.contact2.ResultPoster
import app.contact2.ResultDeliverer
import app.dialog.DialogHelper
import app.media2.PstnVideoMsgHelper
import app.setting.tasks.DialogClickListener
import app.setting.tasks.EmailBindDialog
import app.toast.Toaster
import billing.BillingException
import com.tz.android.businessline.core.model.response.GetProductList2Response
import com.tz.android.businessline.subscribe.SubscriptionV2Activity
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R

/**
 * Each slot has no fixed meaning: the case for action decides what each one must hold, and the
 * names only fit the listener-style cases.
 */
class ActionRunnable constructor(private val callBackClz: Any?, private val result: Any?, private val exception: Any?, private val action: Int) :
    java.lang.Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Forwards a subscription delivery result and error to the listener as given, both
                // possibly null; a null listener makes this a no-op.
                val cb = callBackClz as PlayOrderManager.SubsOrderListener?
                cb?.onDeliver(result as DeliverSubsOrderResponse?, exception as BillingException?)
            }
            1 -> {
                // Forwards the in-app order creation result; the same null handling as case 0
                // applies.
                val cb = callBackClz as PlayOrderManager.InAppOrderListener?
                cb?.onCreateInAppOrder(
                    result as CreateInAppOrderResponse?,
                    exception as BillingException?
                )
            }
            2 -> {
                // Forwards the in-app order info result to the same listener type as case 1.
                val cb = callBackClz as PlayOrderManager.InAppOrderListener?
                cb?.onOrderInfo(result as InAppOrderInfoResponse?, exception as BillingException?)
            }
            3 -> {
                // Only signals the download start; result and exception are ignored.
                val cb = callBackClz as FileDownloader.DownloadListener?
                cb?.onStart()
            }
            4 -> {
                // Only signals a response error; result and exception are ignored.
                val cb = callBackClz as FileDownloader.ResponseCallback?
                cb?.onResponseError()
            }
            5 -> {
                // result and exception are refs to Long keys in ins.extras; the first key's entry
                // is dropped and its value discarded.
                val ins = callBackClz as PstnVideoMsgHelper
                ins.extras.remove((result as Ref.ObjectRef<Long?>).element)
                val tasks = ins.extras.remove((exception as Ref.ObjectRef<Long?>).element)
                // Only an ArrayList value runs its tasks, in list order; null (key absent) or any
                // other type runs nothing, and a non-Runnable element would throw.
                if (tasks is ArrayList<*>) {
                    for (task in tasks) {
                        (task as Runnable).run()
                    }
                }
            }
            6 -> {
                val cb = callBackClz as Activity
                (cb as? BaseChatActivity)?.dismissDialog()
                val listener = exception as EmailBindDialog
                // The email address comes from the string ref in result, so a null element shows
                // as the text null; the OK button routes to the EmailBindDialog through
                // DialogClickListener with code 1.
                DialogHelper.showDialog(
                    cb, false, "Verify Your Email",
                    "We've just sent a verification email to your inbox " + (result as Ref.ObjectRef<String?>).element + ". Please tap on the link in the email to get verified.",
                    "OK", null, DialogClickListener(listener, 1), null
                )
            }
            7 -> {
                // callBackClz holds the SKU list, result the activity and exception the product
                // response.
                val cb = callBackClz as List<*>?
                val ins = result as SubscriptionV2Activity
                val r = exception as GetProductList2Response?

                if (!cb.isNullOrEmpty()) {
                    SubscriptionV2Activity.inflateProducts(r, ins, cb)
                    ins.dismissDialog()
                } else {
                    SubscriptionV2Activity.showErrorState(ins)
                    ins.dismissDialog()
                    Toaster.showResource(R.string.cant_find_sku)
                }

            }
            8 -> {
                val cb = callBackClz as ChatMessage
                val c = result as ChatDbHelper
                val rc = exception as ResultCallback<Any?>?
                val tc: TChatMessage = cb.tChatMessage
                // msgContent must be non-null, or this throws before anything is written.
                tc.message_type = cb.msgContent!!.type.value
                tc.message_content = cb.msgContent!!.toJSONString()
                // A null extInfo clears the stored extra info instead of keeping the old value.
                tc.message_ext_info = if (cb.extInfo != null) cb.extInfo.toString() else null
                c.chatDb!!.cmDao.updateMessage(cb.tChatMessage)
                // The callback runs on the main thread after the write returns, with the message
                // as result and no error.
                CommonUtils.runOnMainThread { rc?.onResult(cb, null) }

            }
            9 -> {
                val cb = callBackClz as ChatConversation
                val c = result as ChatDbHelper
                val rc = exception as ResultCallback<Any?>?
                val ids = cb.members
                if (ids != null) {
                    // Duplicates by user id are removed first, so one user in the list causes at
                    // most one insert.
                    cb.members = CommonUtils.distinctByUserId(ids) as List<ChatUser>
                }
                // Stored members are reconciled against cb.members: stored {1,2,3} with current
                // {2,3,4} deletes 1, inserts 4 and leaves 2 and 3 untouched.
                val oldMembers = c.chatDb!!.ccDao.qryConversationMembers(cb.tChatConversation.conversation_id)
                if (oldMembers != null) {
                    // Pass one deletes each stored member whose user id is not in the current
                    // list; a null current list deletes every stored member.
                    for (tChatConversationMember in oldMembers) {
                        var keepMember = false
                        val currentMembers = cb.members
                        if (currentMembers != null) {
                            for (member in currentMembers) {
                                if (member.tChatUser.user_id == tChatConversationMember.user_id) {
                                    keepMember = true
                                }
                            }
                        }
                        if (!keepMember) {
                            c.chatDb!!.ccDao
                                .deleteConversationMember(tChatConversationMember)
                        }
                    }
                }
                val members = cb.members
                if (members != null) {
                    // Pass two inserts each current member not already stored; if the query
                    // returned null, every current member is inserted.
                    for (member in members) {
                        var addMember = true
                        if (oldMembers != null) {
                            for (tChatConversationMember in oldMembers) {
                                if (tChatConversationMember.user_id == member.tChatUser.user_id) {
                                    addMember = false
                                }
                            }
                        }
                        if (addMember) {
                            c.chatDb!!.ccDao.newConversationMember(cb.tChatConversation.conversation_id, member.tChatUser.user_id)
                        }
                    }
                }
                cb.tChatConversation.conversion_ext_info = if (cb.extInfo != null) cb.extInfo.toString() else null
                // The conversation row is updated only after both membership passes, then the
                // callback gets the conversation on the main thread.
                c.chatDb!!.ccDao.updateConversation(cb.tChatConversation)
                CommonUtils.runOnMainThread { rc?.onResult(cb, null) }
            }
            10 -> {
                val cb = callBackClz as TChatMessage
                val cHelper = result as ChatDbHelper
                val rc = exception as ResultCallback<Any?>?
                val seenList = cb.after_ids
                // after_ids is a comma-separated id list: "12,15" becomes [12, 15]; a blank or
                // non-numeric piece makes toLong throw.
                if (!seenList.isNullOrEmpty()) {
                    val seenIds = seenList.split(",").map { it.toLong() }
                    // The lookup is handed off as a new background task with action 11, passing
                    // (helper, ids, callback).
                    CommonUtils.runAsync(ActionRunnable(cHelper, seenIds, rc, 11))
                } else {
                    // With no ids, the callback still fires on the main thread, with null result
                    // and null error.
                    CommonUtils.runOnMainThread { rc?.onResult(null, null) }
                }
            }
            11 -> {
                val cb = callBackClz as ChatDbHelper
                val seenIds = result as List<Long>
                val rc = exception as ResultCallback<Any?>?
                val seenMessages = Ref.ObjectRef<List<TChatMessage>?>()
                // The messages are wrapped in a ref and passed with code 3 to UserResultNotifier,
                // which runs on the main thread.
                seenMessages.element = cb.chatDb!!.cmDao.qryMessagesByMsgIds(seenIds)
                CommonUtils.runOnMainThread(UserResultNotifier(rc, seenMessages, 3))
            }
            12 -> {
                val cb = callBackClz as ContactOperateHelper
                val contactItem = result as ContactItem
                val qc = exception as QueryCallback?
                if (contactItem.tContact?.rowid != 0L) {
                    cb.database!!.cDao.deleteContactByEcContactId(contactItem.tContact!!.local_account, contactItem.tContact!!.rowid)
                    cb.database!!.rcDao.deleteRawContactByEcContactId(contactItem.tContact!!.rowid)
                    cb.database!!.dDao.deleteDataByEcContactId(contactItem.tContact!!.rowid)
                } else if (contactItem.tContact?.pc_contact_id != 0) {
                    cb.database!!.cDao.deleteContactByPcContactId(contactItem.tContact!!.local_account, contactItem.tContact!!.pc_contact_id)
                    cb.database!!.rcDao.deleteRawContactByPcContactId(contactItem.tContact!!.pc_contact_id)
                    cb.database!!.dDao.deleteDataByPcContactId(contactItem.tContact!!.pc_contact_id)
                }
                if (qc != null) {
                    // The follow-up query always uses rowid, even when the rows were deleted by
                    // pc_contact_id; its result is posted with code 1.
                    val r = cb.queryAggregatedContacts(0, listOf(contactItem.tContact!!.rowid))
                    val query_runnable = ContactResultRunnable(qc, r, 1)
                    EasyContact.getInstance(null).mainHandler?.post(query_runnable)!!
                }
            }
            13 -> {
                val cb = callBackClz as ContactOperateHelper
                val txt = result as String
                val qc = exception as QueryCallback?
                val cc = Ref.ObjectRef<QueryResult>()
                cc.element = QueryResult()
                // The text match is bounded by the expiry time from the EasyContact expiry
                // provider.
                val dataList = cb.database!!.dDao.qryDataByTxtLike(txt, EasyContact.getInstance(null).expiryProvider.getExpiryMillis())
                // Null rows are skipped; ids may repeat when one contact has several matching data
                // rows.
                if (dataList != null && dataList.isNotEmpty()) {
                    val ids = arrayListOf<Long>()
                    for (data in dataList) {
                        if (data != null) {
                            ids.add(data.ec_contact_id)
                        }
                    }
                    cc.element = cb.queryAggregatedContacts(0, ids)
                }
                // When nothing matches, the initial empty QueryResult is delivered through
                // ResultDeliverer with code 0.
                if (qc != null) {
                    val qRunnable = ResultDeliverer(qc, cc, 0)
                    EasyContact.getInstance(null).mainHandler?.post(qRunnable)!!
                }
            }
            14 -> {
                val cb = callBackClz as PcContactHelper
                val name = result as String
                val qCallback = exception as QueryCallback?
                val contactIds = ArrayList<Int>()

                if (!TextUtils.isEmpty(name)) {
                    val phoneUri = ContactsContract.Data.CONTENT_URI
                    var cursor: Cursor? = null

                    // Builds a case-insensitive pattern that ignores whitespace between
                    // characters: "Al" becomes .*a\s*l\s*.*, matching "Alan" or "A l";
                    // non-alphanumeric characters are backslash-escaped.
                    val phoneSB = StringBuffer(256)
                    phoneSB.append(".*")
                    for (ci in 0 until name.length) {
                        val c = name.toCharArray()[ci]
                        if (!Character.isLetterOrDigit(c)) {
                            phoneSB.append('\\')
                        }
                        phoneSB.append(c.lowercaseChar())
                        phoneSB.append("\\s*")
                    }
                    phoneSB.append(".*")
                    val regName = phoneSB.toString()

                    try {
                        // Only structured-name rows are searched, with the lowered display name
                        // matched against the pattern; any failure, including a null cursor, is
                        // caught and only printed, so the search goes on with the ids gathered so
                        // far.
                        cursor = cb.application!!.contentResolver.query(
                            phoneUri, null, ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "' and " + "LOWER(" + ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + ") REGEXP ?", arrayOf(regName), null
                        )
                        while (cursor!!.moveToNext()) {
                            val contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                            // A contact can have several name rows, so contact ids are collected
                            // without duplicates.
                            if (!contactIds.contains(contactId)) {
                                contactIds.add(contactId)
                            }
                        }
                        cursor.close()
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                val r = Ref.ObjectRef<QueryResult>()
                if (contactIds.isEmpty()) {
                    // An empty search still yields a non-null, empty contacts list rather than a
                    // null one.
                    r.element = QueryResult()
                    r.element?.contacts = ArrayList()
                } else {
                    r.element = cb.queryAggregatedContacts(contactIds)
                }
                if (qCallback != null) {
                    // The result ref is posted with code 2 to the EasyContact main handler when a
                    // callback is given.
                    val qRunnable = ResultPoster(qCallback, r, 2)
                    EasyContact.getInstance(null).mainHandler?.post(qRunnable)!!
                }
            }
            else -> {
                // Fallback for any other code: the slots are a (list, throwable) lambda and its
                // two arguments, and a null lambda does nothing.
                val cb = callBackClz as ((MutableList<Any?>?, Throwable?) -> Unit)?
                val l = result as MutableList<Any?>?
                val t = exception as Throwable?

                cb?.invoke(l, t)
            }
        }
    }
}
