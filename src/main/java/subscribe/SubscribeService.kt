/*
 * Routes the app's subscription navigation and limit prompts: as the
 * SubscriptionHelper.NavigationHandler it turns each callback into an activity launch or a dialog.
 * Billing product details and the product id list are kept in process-wide synchronized caches
 * that getSkuDetails and openSplash fill and read. Prompts run in MainScope coroutines. They use
 * RtProperties keys claimed with setIfNotExist as showing or in-progress flags, so a second call
 * while one is set does nothing. Free trial and pro state are read from AccountHolder.currentUser
 * when each prompt runs.
 */
package subscribe

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.HomeActivity
import com.tz.android.businessline.core.model.response.GetProductList2Response
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.core.model.response.isNumberOutOfBufferPeriod
import com.tz.android.businessline.core.model.response.isPro
import com.tz.android.businessline.setting.PortInNoticeActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity
import com.tz.android.businessline.subscribe.LinkedNumberActivity
import com.tz.android.businessline.subscribe.SearchNumberActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.subscribe.SubscriptionManageActivity
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import com.tz.android.businessline.subscribe.SubscriptionV2Activity
import com.tz.android.businessline.subscribe.UserSurveyActivity
import com.tz.android.businessline.subscribe.phonenumber.ConfirmPhoneNumberActivity
import com.tz.android.businessline.subscribe.phonenumber.InputAreaCodeActivity
import app.api.ApiService2
import app.base.BaseActivity
import app.base.BaseApplication
import app.billing.BillingRegistry
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.SubscriptionHelper
import app.media2.NumberHelper
import account.signin.tasks.ClickDispatcher
import app.views.CardBinding
import app.views.ModeBinding
import app.views.RowBinding
import util.PrefUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.LinkedList
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties

object SubscribeService : SubscriptionHelper.NavigationHandler {
    /**
     * Steps of a number choice flow that another screen drives (stored under "INumberChoseCtx"):
     * the search started, a number was chosen, the number was confirmed.
     */
    interface SubscribeNavigator {
        fun onFlowStarted(fragmentActivity: FragmentActivity?)
        fun onNumberChosen(activity: BaseChatActivity, phoneNumber: PhoneNumber)
        fun onNumberConfirmed(confirmAct: ConfirmPhoneNumberActivity, phoneNumber: PhoneNumber)
    }

    /**
     * Keyed by SKU id. cacheSkuDetails writes it and getSkuDetails reads it, and nothing here
     * clears it. The synchronized wrapper covers single calls, not the lookup-then-query sequence
     * in getSkuDetails.
     */
    @JvmField
    var skuDetailsCache: MutableMap<String, SkuDetails> = Collections.synchronizedMap(HashMap<String, SkuDetails>())

    /**
     * Holds the product ids from a non-empty getAllProduct response; once it is non-empty,
     * openSplash hands it out directly.
     */
    @JvmField
    var cachedProductIds: MutableList<String> = Collections.synchronizedList(LinkedList<String>())

    @JvmStatic
    fun cacheSkuDetails(skuDetails: SkuDetails) {
        skuDetailsCache[skuDetails.sku] = skuDetails
        TZLog.i("SubscribeService", "cacheSkuDetails: $skuDetails")
    }

    /**
     * Cached details are collected in productIds order, and only the ids missing from the cache
     * are queried through the billing client, with the callback and the cached part handed to
     * SkuDetailsCollector. With ids a, b, c where only b is cached, result holds b and the query
     * covers a and c. An empty productIds list invokes the callback at once with an empty list.
     */
    @JvmStatic
    fun getSkuDetails(productIds: ArrayList<String>, callback: (List<SkuDetails>) -> Unit) {
        val result = ArrayList<SkuDetails>()
        val unCachedList = ArrayList<String>()
        productIds.forEach {
            skuDetailsCache[it]?.let { details -> result.add(details) } ?: unCachedList.add(it)
        }
        if (unCachedList.isNotEmpty()) {
            TZLog.i("SubscribeService", "getSkuDetails unCachedList:${unCachedList.size}")
            BillingRegistry.createInstance().querySkuDetails(unCachedList, null, SkuDetailsCollector(callback, result))
        } else {
            TZLog.i("SubscribeService", "getSkuDetails finalResult:${result.size}")
            callback.invoke(result)
        }
    }

    @JvmStatic
    fun getProductList2(areaCode: String, phoneNumber: String, flag: Int, callback: (GetProductList2Response?) -> Unit) {
        // Each call launches on a new MainScope, so the callback runs on the main thread and
        // receives null when the response is null.
        MainScope().launch {
            val model = ApiService2.getProductList(areaCode, phoneNumber, flag)
            callback.invoke(model?.data)
        }
    }

    /**
     * Suspending form of getProductList2 with the arguments reordered; dialCode must be non-null,
     * or the !! throws before any request is made.
     */
    suspend fun fetchProductList(flag: Int, countryCode: String?, dialCode: String?): GetProductList2Response? {
        return ApiService2.getProductList(countryCode.toString(), dialCode!!, flag)?.data
    }

    /**
     * The extra keys are shared with showNotice but carry different values: here "from" holds
     * countryCode and "why" holds dialCode. A null context starts nothing.
     */
    override fun showDialog(context: Context?, countryCode: String?, dialCode: String?) {
        context?.run {
            startActivity(Intent(context, InputAreaCodeActivity::class.java).apply {
                putExtra("from", countryCode)
                putExtra("why", dialCode)
            })
        }
    }

    override fun showNotice(context: Context?, number: String?, countryCode: String?) {
        context?.run {
            startActivity(Intent(context, FreeTrailDirectBuyActivity::class.java).apply {
                putExtra("from", number)
                putExtra("why", countryCode)
            })
        }
    }

    /**
     * Only a user in the free trial sees the VoIP limit dialog. It shows on the given chat
     * activity, or else on the activity the application's activityWatcher reports as current.
     */
    override fun showPurchase(chatActivity: BaseChatActivity?) {
        TZLog.i("SubscribeService", "showFTVoIPLimitDlg  ${AccountHolder.currentUser?.isInFreeTrialPeriod}")
        MainScope().launch {
            AccountHolder.currentUser?.let {
                if (it.isInFreeTrialPeriod) {
                    val c = chatActivity ?: BaseApplication.instance!!.activityWatcher.currentActivity?.get()
                    c?.run {
                        val strVoIPStartTime = (RtProperties.get(RtProperties.VOIP_START_CALL) as? String).orEmpty()
                        val strVoIPDurationLimit = (RtProperties.get(RtProperties.VOIP_DURATION) as? String).orEmpty()
                        var shouldShow = true

                        // Without both stored values the dialog stays eligible. With
                        // VOIP_START_CALL "1000" and VOIP_DURATION "500" it is shown only once the
                        // clock reaches 1500 ms; at 1400 nothing is shown.
                        if (strVoIPStartTime.isNotEmpty() && strVoIPDurationLimit.isNotEmpty()) {
                            val startTimeMs = strVoIPStartTime.toLong()
                            val durationLimitMs = strVoIPDurationLimit.toLong()
                            shouldShow = System.currentTimeMillis() >= (startTimeMs + durationLimitMs)
                        }
                        // Claiming the showing flag keeps this to one VoIP limit dialog at a time;
                        // the catch below removes the flag if building or showing the dialog
                        // throws.
                        if (shouldShow && RtProperties.setIfNotExist("FreeTrailVoIPLimitDlg_showing", true)) {
                            try {
                                val dialog = FreeTrailLimitDialog(this, FreeTrailLimitDialog.KIND_VOIP)
                                // Listeners are attached in onReady rather than right after
                                // construction. Tapping the panel dismisses the dialog, finishes
                                // the host screen and goes to openNumberInfo.
                                dialog.onReady = {
                                    try {
                                        dialog.run {
                                            setOnDismissListener(LimitDismissListener(FreeTrailLimitDialog.KIND_VOIP))
                                            (binding as CardBinding).panel.setOnClickListener { dismiss(); finish(); openNumberInfo(it.context) }
                                        }
                                    } catch (e: Throwable) {
                                    }
                                }
                                dialog.show()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                RtProperties.rmv("FreeTrailVoIPLimitDlg_showing")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Broadcast limit prompt for free trial users. It follows the same flag-guarded pattern as
     * showPurchase with its own flag, but has no time check, uses dialog kind 0 and passes the
     * actions row's clicks to ClickDispatcher with 13.
     */
    override fun showCounter(context: Context?) {
        TZLog.i("SubscribeService", "showFTBroadCastLimitDlg  ${AccountHolder.currentUser?.isInFreeTrialPeriod}")
        MainScope().launch {
            AccountHolder.currentUser?.let {
                if (it.isInFreeTrialPeriod) {
                    val c = context ?: BaseApplication.instance!!.activityWatcher.currentActivity?.get()
                    c?.run {
                        if (RtProperties.setIfNotExist("FreeTrailBroadcastLimitDlg_showing", true)) {
                            val dialog = FreeTrailLimitDialog(this, 0)
                            try {
                                dialog.onReady = {
                                    try {
                                        dialog.setOnDismissListener(LimitDismissListener(0))
                                        (dialog.binding as RowBinding).actionsLayout.setOnClickListener(ClickDispatcher(dialog, this, 13))
                                    } catch (e: Throwable) {
                                    }
                                }
                                dialog.show()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                RtProperties.rmv("FreeTrailBroadcastLimitDlg_showing")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showUserSurvey(context: Context?, index: Int, force: Boolean) {
        // The survey is shown once per user unless forced
        val doneKey = "${AccountHolder.api?.userId}_UserSurvey_Done"
        // When the survey is already done and not forced, the only effect is initializing
        // ChatConnectionBridge.control with the context.
        if (PrefUtils.isSet(doneKey) && !force) {
            context?.let { ChatConnectionBridge.control?.init(it) }
        } else {
            // Any index maps into SurveyUserType by absolute value modulo the entry count: with
            // three entries, -7 gives 7 % 3 = 1, the second entry.
            val navTo = SurveyUserType.values()[Math.abs(index) % SurveyUserType.values().size]
            val email = AccountHolder.currentUser?.email.orEmpty()
            context?.run {
                startActivity(Intent(this, UserSurveyActivity::class.java).apply {
                    putExtra("typeArray", null as Array<String>?)
                    putExtra("email", email)
                    putExtra("navTo", navTo)
                })
            }
            // The done marker is written even when context is null and no screen was started, so
            // the next unforced call goes straight to the bridge init.
            PrefUtils.setValue("yes", doneKey)
        }
    }

    /**
     * Standard broadcast limit prompt for any user whose isPro is not true, including when there
     * is no current user. It uses LimitDialog kind 2, its own showing flag and ClickDispatcher
     * with 14 on the panel.
     */
    override fun showHelp(context: Context?) {
        TZLog.i("SubscribeService", "showStandardBroadCastLimitDlg  ${AccountHolder.currentUser?.isPro}")
        MainScope().launch {
            if (AccountHolder.currentUser?.isPro != true) {
                val c = context ?: BaseApplication.instance!!.activityWatcher.currentActivity?.get()
                c?.run {
                    if (RtProperties.setIfNotExist("StandardBroadcastLimitDlg_showing", true)) {
                        val dialog = LimitDialog(this, 2)
                        try {
                            dialog.setCallback {
                                try {
                                    dialog.setOnDismissListener(LimitDismissListener(2))
                                    (dialog.binding as ModeBinding).panel.setOnClickListener(ClickDispatcher(dialog, context, 14))
                                } catch (e: Throwable) {
                                }
                            }
                            dialog.show()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            RtProperties.rmv("StandardBroadcastLimitDlg_showing")
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the expired-subscription screen; showSetup comes here when the device number is not
     * out of its buffer period.
     */
    public override fun showWelcome(c: Context?) {
        c?.run {
            startActivity(Intent(this, SubscriptionExpiredV2Activity::class.java))
        }
    }

    /**
     * str is only logged and passed on as the source, with null becoming empty, to
     * freeTrialNoCreditDialogTask on the main dispatcher.
     */
    override fun showMessage(str: String?) {
        TZLog.i("SubscribeService", "showFTNoCreditDlg  ${AccountHolder.currentUser?.isInFreeTrialPeriod},  from:$str")
        MainScope().launch {
            freeTrialNoCreditDialogTask(null, str.orEmpty())
        }
    }

    /**
     * Looks up the number stored as the device id. Info that exists and is not out of its buffer
     * period leads to showWelcome. Otherwise, including null info, a BaseActivity context shows
     * its default dialog. The subscribe page is then picked from the number state, by
     * Subscribe2ByNumberStateCoroutine when AccountHolder.isFlowerVersion1 is set and by
     * gotoSubscribePageByNumberState otherwise; that second path needs a non-null context.
     */
    override fun showSetup(context: Context?) {
        val number = AccountHolder.api?.deviceId.orEmpty()
        NumberHelper.queryNumberInfo(number) {
            if (it != null && !it.isNumberOutOfBufferPeriod()) {
                showWelcome(context)
            } else {
                (context as? BaseActivity)?.showDialogWithDefaults()
                CoroutineScope(Dispatchers.Main).launch {
                    if (AccountHolder.isFlowerVersion1) {
                        Subscribe2ByNumberStateCoroutine(it, context).invoke()
                    } else {
                        gotoSubscribePageByNumberState(it, context!!)
                    }
                }
            }
        }
    }

    public override fun showRefresh(c: Context?) {
        c?.run {
            startActivity(Intent(this, SearchNumberActivity::class.java))
        }
    }

    /**
     * A filled cachedProductIds is served directly. Otherwise the getAllProduct_ing flag lets only
     * one request run at a time, and a caller arriving meanwhile gets null at once. A non-empty
     * response is cached, passed to cb and saved to RtProperties as "AllProductList". An empty
     * response is passed to cb without caching, and an exception yields null.
     */
    override fun openSplash(cb: (List<String>?) -> Unit) {
        if (cachedProductIds.isEmpty()) {
            val result = RtProperties.setIfNotExist("getAllProduct_ing", "Yes")
            if (result) {
                MainScope().launch {
                    try {
                        ApiService2.getAllProduct()?.data?.run {
                            if (!isNullOrEmpty()) {
                                cachedProductIds.addAll(this)
                                cb.invoke(this)
                                RtProperties.put("AllProductList", cachedProductIds.toString())
                                RtProperties.rmv("getAllProduct_ing")
                            } else {
                                cb.invoke(this)
                            }
                        }
                    } catch (e: Exception) {
                        cb.invoke(null)
                    }
                }
            } else {
                cb.invoke(null)
            }
        } else {
            cb.invoke(cachedProductIds)
        }
    }

    override fun openProfileSettings(activity: ProfileSettingActivity?) {
        activity?.run { startActivity(Intent(this, LinkedNumberActivity::class.java)) }
    }

    override fun openPortInNotice(ctx: PortInNoticeActivity) {
        SubscriptionUpgradeV2Activity.start(ctx, 4353)
    }

    /**
     * Goes to SubscriptionV2Activity with the number SubscriptionHelper.loadPhoneNumber returns,
     * or to SubscriptionDetailActivity when it returns null; the limit dialogs' click handlers
     * land here.
     */
    fun openNumberInfo(t: Context?) {
        if (SubscriptionHelper.loadPhoneNumber() != null) {
            SubscriptionHelper.loadPhoneNumber()?.let {
                showPhoneNumberDialog(t, it, null, null)
            }
        } else {
            SubscriptionDetailActivity.launch(t)
        }
    }

    /**
     * Group message limit prompt for free trial users on the home screen. It appears only when
     * GROUP_STATUS_LIMITED is "1" and the broadcast window has run out: with start "2000" and
     * duration "300", from 2300 ms on. When those conditions fail, the showing flag is removed.
     */
    override fun openHome(t: HomeActivity?) {
        TZLog.i("SubscribeService", "showFTLimitDlgOnce  ${AccountHolder.currentUser?.isInFreeTrialPeriod}")
        MainScope().launch {
            AccountHolder.currentUser?.let {
                if (it.isInFreeTrialPeriod) {
                    t?.run {
                        val strGroupMsgLimit = (RtProperties.get(RtProperties.GROUP_STATUS_LIMITED) as? String).orEmpty()
                        val strBroadcastStartTime = (RtProperties.get(RtProperties.MASS_MESSAGE_START_SEND) as? String).orEmpty()
                        val strGroupMsgDurationLimit = (RtProperties.get(RtProperties.MASS_MESSAGE_DURATION) as? String).orEmpty()
                        if (strGroupMsgLimit == "1" && strBroadcastStartTime.isNotEmpty() && strGroupMsgDurationLimit.isNotEmpty()
                            && System.currentTimeMillis() >= strBroadcastStartTime.toLong() + strGroupMsgDurationLimit.toLong()
                        ) {
                            if (RtProperties.setIfNotExist("FreeTrailGroupMsgLimitDlg_showing", true)) {
                                try {
                                    FreeTrailGroupMsgLimitDialog(this).run {
                                        setOnDismissListener(LimitDismissListener(FreeTrailLimitDialog.KIND_GROUP_MESSAGE_LIMIT))
                                        binding?.run {
                                            try {
                                                actionsLayout.setOnClickListener { dismiss(); finish(); openNumberInfo(it.context) }
                                                dismiss()
                                                show()
                                            } catch (e: Throwable) {
                                                RtProperties.rmv("FreeTrailGroupMsgLimitDlg_showing")
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                    RtProperties.rmv("FreeTrailGroupMsgLimitDlg_showing")
                                }
                            }
                        } else {
                            RtProperties.rmv("FreeTrailGroupMsgLimitDlg_showing")
                        }
                    }
                }
            }
        }
    }

    /**
     * A known number opens SubscriptionV2Activity with it as the "phoneNumber" extra. A null
     * number falls back to showDialog, which asks for an area code with countryCode and dialCode.
     */
    override fun showPhoneNumberDialog(t: Context?, p: PhoneNumber?, countryCode: String?, dialCode: String?) {
        if (p != null) {
            t?.run {
                startActivity(Intent(t, SubscriptionV2Activity::class.java).apply {
                    putExtra("phoneNumber", p)
                })
            }
        } else {
            showDialog(t, countryCode, dialCode)
        }
    }

    override fun showPrompt(context: Context?) {
        context?.run {
            startActivity(Intent(this, SubscriptionManageActivity::class.java))
        }
    }

    /**
     * Callbacks for the outcome of a number confirmation: confirmed, cancelled or selected;
     * nothing in this object calls them.
     */
    interface PhoneNumberListener {
        fun onConfirmed(activity: ConfirmPhoneNumberActivity, number: PhoneNumber)

        fun onCancelled(activity: FragmentActivity)

        fun onSelected(activity: BaseChatActivity, number: PhoneNumber)
    }
}
