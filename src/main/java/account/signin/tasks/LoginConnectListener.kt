package account.signin.tasks

import com.tz.android.account.ui.LoginFragment
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.DisconnectedExtCode

/** Signs in once the connection is up; the sign-in runs on the fragment's view. */
class LoginConnectListener(private val fragment: LoginFragment, private val signIn: Runnable) : ConnectListener {
    override fun onConnecting() {
    }

    override fun onConnected() {
        fragment.view?.post(signIn)
    }

    override fun onDisConnected(result: Int, extCode: DisconnectedExtCode) {
    }

    override fun onConnectFailed(failedCode: Int) {
    }
}
