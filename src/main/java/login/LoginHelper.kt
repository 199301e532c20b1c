/*
 * Builds a login command, hands it to the native client and suspends until either the native login
 * response or a 30-second timeout arrives, whichever comes first. The suspending block, a
 * MainScope timeout job and a LoginResponseCallback share the job and the callback through
 * ObjectRef boxes. Whichever side finishes first resumes the caller and unregisters the callback.
 * loginByPhoneNumber wraps the same call with type 2 and, on errCode 0, stores the returned
 * identity and saves the returned device id natively.
 */
package login

import android.content.Context
import android.provider.Settings
import app.messaging.network.TpClientManager as TpClient
import app.util3.AppInfoUtil
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.datatype.DTLoginCmd
import me.syvovik.app.im.datatype.DTLoginResponse
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.util.TZSystemContextForJNI
import me.syvovik.core.account.login.model.UserInfo
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object LoginHelper {

    const val TAG = "LoginModule.LoginHelper"

    /**
     * Passed as the command type to nativeRestCall for every login request.
     */
    private var restCommandType = 0x0102
    private var loginCommandType = 0x177E
    /**
     * Copied into each command's presenceStatus.
     */
    private var presenceStatus = 2
    private const val LOGIN_TIMEOUT_MILLIS = 30_000L

    /**
     *
     * send a login command to the native layer.
     * resumes with null when the time out job fires before a login response arrives
     */
    suspend fun sendLoginCommand(
        context: Context,
        loginType: Int,
        phoneNumber: String?,
        password: String?
    ): DTLoginResponse? =
        suspendCoroutine { continuation: Continuation<DTLoginResponse?> ->
            val dtLoginCmd = DTLoginCmd()
            dtLoginCmd.presenceStatus = presenceStatus
            dtLoginCmd.presenceMessage = ""
            dtLoginCmd.checkInLatitude = 30.279304f
            dtLoginCmd.checkInLongitude = 120.126057f
            dtLoginCmd.androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            dtLoginCmd.macAddress = TZSystemContextForJNI.getMacAddress()
            dtLoginCmd.IMEI = ""
            dtLoginCmd.loginType = loginType

            // Type 2 puts the phone number, password and original native device id into a JSON
            // loginStr and uses the login-specific client info; any other type sends only the
            // general client info and no loginStr.
            if (loginType == 2) {
                val jsonObject = JSONObject()
                jsonObject.put("phoneNum", phoneNumber)
                jsonObject.put("password", password)
                jsonObject.put(
                    "oriDeviceId",
                    TpClient.getInstance().tpClient.nativeGetDeviceIdOrgin(
                        TpClient.getInstance().tpClient.getmPtr()
                    )
                )
                dtLoginCmd.clientInfo = AppInfoUtil.loginClientInfo()
                dtLoginCmd.loginStr = jsonObject.toString()
            } else {
                dtLoginCmd.clientInfo = AppInfoUtil.clientInfo()
            }

            // The boxes let the timeout job reach the callback and the callback reach the job,
            // even though each is assigned after the code that uses it is built.
            val simpleNativeCallback = ObjectRef<TpClientForJNI.SimpleNativeCallback?>()
            val sendRequestTimeOut = ObjectRef<Job?>()
            // The job reads simpleNativeCallback.element only after its 30-second delay, by which
            // time the assignment below has run.
            sendRequestTimeOut.element = MainScope().launch {
                delay(LOGIN_TIMEOUT_MILLIS)
                if (!isActive) {
                    TZLog.i(TAG, "request login time out job, cancel")
                } else {
                    TZLog.i(TAG, "request login time out job, return null")
                    // Resuming an already-resumed continuation throws IllegalStateException, so
                    // the exception is caught for the case where the response arrived first.
                    try {
                        continuation.resume(null)
                    } catch (e: IllegalStateException) {
                        TZLog.e(TAG, e.message)
                    }
                    // Removing the callback on timeout stops a late native response from reaching
                    // this finished call.
                    TpClientForJNI.INSTANCE.removeNativeCallback(simpleNativeCallback.element)
                }
            }
            val loginResponseCallback =
                LoginResponseCallback(continuation,
                    sendRequestTimeOut,
                    simpleNativeCallback)
            simpleNativeCallback.element = loginResponseCallback

            // The callback is registered before the command is sent, so a response cannot arrive
            // with no listener.
            TpClientForJNI.INSTANCE.addNativeCallback(loginResponseCallback)

            TpClientForJNI.INSTANCE.nativeRestCall(
                TpClientForJNI.INSTANCE.getmPtr(),
                restCommandType,
                dtLoginCmd
            )
        }


    suspend fun loginByPhoneNumber(
        context: Context?,
        phoneNumber: String?,
        password: String?
    ): DTLoginResponse? {
        // context!! throws if the caller passes null; type 2 routes the phone number and password
        // into the JSON loginStr.
        val result = sendLoginCommand(
            context!!,
            2,
            phoneNumber,
            password
        )
        if (result != null && result.errCode == 0) {
            UserInfo.userID = result.userId.toString()
            UserInfo.elraniaID = result.elraniaId.toString()
            UserInfo.deviceId = result.deviceId
            // As in DeviceRegistrant, the cached id is cleared before the server's device id is
            // saved in the native layer.
            TpClient.getInstance().deviceId = null
            TpClient.getInstance().tpClient.nativeSaveDeviceId(
                TpClient.getInstance().tpClient.getmPtr(),
                result.deviceId
            )
        }
        // The response is returned even when errCode is non-zero, so callers must check it.
        return result
    }
}
