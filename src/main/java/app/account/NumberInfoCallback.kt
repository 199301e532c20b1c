/*
 * Blocks or unblocks one phone number and resumes a suspended caller with a success flag and a
 * status message. A null NumberInfo resumes the caller at once with false. Otherwise the work
 * moves onto the shared coroutine scope. There it first loads message ids for type code 16 on IO,
 * then compares the normalized target against each normalized entry of the decrypted block list
 * before changing the list and uploading the filter setting.
 */
package app.account

import app.api.ApiService2
import app.chat.ui.CommonUtils
import app.chat.util.CoroutineUtils
import app.hub.AccountHolder
import app.media2.NumberHelper
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.addToBlockNumberList
import com.tz.android.businessline.core.model.response.decryptBlockNumberList
import com.tz.android.businessline.core.model.response.rmvFromBlockNumberList
import me.syvovik.im.core.edgehttp.isSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Blocks or unblocks [phoneNumber] in the fetched number info and reports the result to [continuation].
 */
class NumberInfoCallback(
    private val phoneNumber: String,
    private val continuation: Continuation<Pair<Boolean, String>>,
    private val isBlocked: Boolean,
) : (NumberInfo?) -> Unit {
    override operator fun invoke(it: NumberInfo?) {

        val data = it ?: run {
            continuation.resume(Pair(false, "GetNumberInfo Error !"))
            return
        }

        CoroutineUtils.getScope().launch {
            withContext(Dispatchers.IO) {
                AccountHolder.api!!.loadMessageIds(listOf(16))
            }
            // The shadowing local holds the normalized number, so the list match, the add or
            // remove and the report all use it rather than the raw input.
            val phoneNumber = AppUtils.normalizeUsNumber(phoneNumber)
            val isBlockedNumber = data.decryptBlockNumberList.any { number ->
                AppUtils.normalizeUsNumber(number) == phoneNumber
            }
            // A request that changes nothing, such as blocking an already blocked number or
            // unblocking one not listed, resumes with true and never calls the server.
            if (isBlocked) {
                if (isBlockedNumber) {
                    continuation.resume(Pair(true, "alreadyBlocked !"))
                    return@launch
                }
                // The list on data is changed first, and data.filterSetting is then sent as it
                // stands after that change.
                data.addToBlockNumberList(phoneNumber)
                val updateResponse = ApiService2.setFilterSetting(data.filterSetting)
                if (isSuccess(updateResponse)) {
                    // Only a successful update reports the number; each path through the coroutine
                    // resumes the continuation exactly once.
                    NumberHelper.reportBlockedNumber(data, phoneNumber)
                    continuation.resume(Pair(true, "success !"))
                } else {
                    continuation.resume(Pair(false, "numberUpdate failed !"))
                }
            } else {
                if (!isBlockedNumber) {
                    continuation.resume(Pair(true, "not in Blocked List !"))
                    return@launch
                }
                data.rmvFromBlockNumberList(phoneNumber)
                val updateResponse = ApiService2.setFilterSetting(data.filterSetting)
                if (isSuccess(updateResponse)) {
                    NumberHelper.reportBlockedNumber(data, phoneNumber)
                    continuation.resume(Pair(true, "success !"))
                } else {
                    continuation.resume(Pair(false, "numberUpdate failed !"))
                }
            }
        }
    }
}
