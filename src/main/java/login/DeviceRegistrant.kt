/*
 * Registers the device with the edge HTTP service and then logs in through the native layer,
 * turning each callback-based request into a suspending call. easyLineLogin picks a path by
 * comparing the manager's device id with the original native one. On a match it fetches a virtual
 * device id, saves it natively and then registers. Otherwise it registers only when UserInfo is
 * not yet activated. easyLineRegister writes the returned identity and token to the native layer
 * and to UserInfo, and any failed step leaves the login result null.
 */
package login

import b3.EnumNameMapper
import app.messaging.network.TpClientManager as TpClient
import app.util3.AppInfoUtil
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.datatype.DTLoginResponse
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.core.account.login.model.BLRegisterResponse
import me.syvovik.core.account.login.model.UserInfo
import me.syvovik.core.account.login.model.VirtualDeviceInfo
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason
import me.syvovik.im.core.edgehttp.DtRequestParams
import kotlin.coroutines.resume

object DeviceRegistrant {

    private const val TAG = "LoginModule.DeviceRegistrant"

    //suspending function
    suspend fun easyLineLogin(elraniaId: String): DTLoginResponse? {
        var loginResponse: DTLoginResponse? = null
        val tpClientManager = TpClient.getInstance()
        val deviceId = tpClientManager.deviceId
        val nativeGetDeviceIdOrgin =
            tpClientManager.tpClient.nativeGetDeviceIdOrgin(tpClientManager.tpClient.getmPtr())
        // When the manager's id equals the original native id, a virtual id is fetched and saved
        // before registering; any other id goes straight to the activation check.
        if (deviceId == nativeGetDeviceIdOrgin) {
            TZLog.i(TAG, "deviceId==deviceIdOrigin get virtual deviceId first")
            val dtRequestParams = DtRequestParams()
            dtRequestParams.add("deviceId", TpClient.getInstance().deviceId)
            // VirtualDeviceCallback resumes with null on a failed request, so a failed request and
            // a missing body both end in a null login result.
            val virtualDeviceInfo: DtBaseModel<VirtualDeviceInfo>? =
                suspendCancellableCoroutine { continuation ->
                    DtHttpUtil.edgeRequest(
                        "/bussiness/device/getVirtualDeviceInfo",
                        elraniaId,
                        dtRequestParams,
                        false,
                        VirtualDeviceCallback(continuation)
                    )
                }
            // Registration needs both a result of 1 and non-null data; otherwise the method skips
            // it and returns null.
            if (virtualDeviceInfo != null && virtualDeviceInfo.result == 1 && virtualDeviceInfo.data != null) {
                val virDeviceId = virtualDeviceInfo.data!!.virDeviceId
                val tpClientManager2 = TpClient.getInstance()
                // The cached id is cleared before the virtual id is saved natively, and
                // easyLineRegister then reads the device id from the manager again.
                tpClientManager2.deviceId = null
                tpClientManager2.tpClient.nativeSaveDeviceId(
                    tpClientManager2.tpClient.getmPtr(),
                    virDeviceId
                )
                val registerResult = easyLineRegister(elraniaId)
                if (registerResult != null && registerResult.result == 1 && registerResult.data != null) {
                    TZLog.i(TAG, "start login by device")
                    loginResponse =
                        LoginHelper.sendLoginCommand(
                            TpClientForJNI.INSTANCE.applicationContext,
                            1,
                            "",
                            ""
                        )
                }
            }
        } else {
            // An activated user skips registration; easyLineRegister sets UserInfo.isActivated
            // after a successful register.
            if (UserInfo.isActivated) {
                TZLog.i(TAG, "user has activated, direct log in")
                loginResponse =
                    LoginHelper.sendLoginCommand(TpClientForJNI.INSTANCE.applicationContext, 1, "", "")
            } else {
                TZLog.i(TAG, "user hasn't activated, register first")
                val registerResult = easyLineRegister(elraniaId)
                if (registerResult != null && registerResult.result == 1 && registerResult.data != null) {
                    TZLog.i(TAG, "start login by device")
                    loginResponse =
                        LoginHelper.sendLoginCommand(TpClientForJNI.INSTANCE.applicationContext, 1, "", "")
                }
            }
        }
        TZLog.i(TAG, "loginResponse = $loginResponse")
        return loginResponse
    }

    // suspending function
    suspend fun easyLineRegister(elraniaId: String): DtBaseModel<BLRegisterResponse>? {
        val dtRequestParams = DtRequestParams()
        dtRequestParams.add("osType", 2)
        dtRequestParams.add("deviceId", TpClient.getInstance().getDeviceId())
        dtRequestParams.add(
            "tokenVersion",
            TpClient.getInstance().tpClient.nativeGetTokenVersion(TpClient.getInstance().tpClient.getmPtr())
        )
        dtRequestParams.add("clientIp", AppInfoUtil.clientIp())
        return suspendCancellableCoroutine<DtBaseModel<BLRegisterResponse>?> { continuation ->
            DtHttpUtil.edgeRequest(
                "/bussiness/user/register",
                elraniaId,
                dtRequestParams,
                false,
                RegisterCallback(continuation)
            )
        }?.apply {
            if (errCode == 0 && data != null) {
                // Missing fields fall back to 0 or an empty token before the native save; this
                // local elraniaId shadows the parameter.
                val userId = data!!.userId ?: 0L
                val elraniaId = data!!.elraniaId ?: 0L
                val startMessageId: Short = data!!.startMessageId?.toShort() ?: 0
                val token = data!!.token ?: ""
                TpClient.getInstance().tpClient.nativeSaveActive(
                    TpClient.getInstance().tpClient.getmPtr(),
                    userId,
                    elraniaId,
                    startMessageId,
                    token
                )
                // UserInfo takes the ids as strings along with the manager's current device id,
                // records the activation time and copies the activation country code into the main
                // one.
                UserInfo.isActivated = true
                UserInfo.userID = data!!.userId.toString()
                UserInfo.elraniaID = data!!.elraniaId.toString()
                UserInfo.deviceId = TpClient.getInstance().deviceId
                UserInfo.activatedDeviceTime = System.currentTimeMillis()
                UserInfo.mainCountryCode = UserInfo.activateCountryCode
            }
        }
    }

    /**
     * Bridges the register request's callback to the suspended caller: a failure is logged and
     * resumes with null, and a success resumes with the parsed response.
     */
    class RegisterCallback(val continuation: CancellableContinuation<DtBaseModel<BLRegisterResponse>?>) :
        DtRequestCallBack<DtBaseModel<BLRegisterResponse>>() {
        override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
            EnumNameMapper.appendReasonAndLog(
                requestFailedReason,
                StringBuilder("DtHttp Request Failed "),
                "EdgeHttp.DtHttpUtil"
            )
            continuation.resume(null)
        }

        override fun onRequestSuccessful(response: DtBaseModel<BLRegisterResponse>) {
            continuation.resume(response)
        }
    }
}
