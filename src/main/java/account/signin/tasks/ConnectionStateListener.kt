/*
 * Listens for the chat connection during sign-in and reacts once. On success it posts
 * connectCallback onto the fragment's view; on a failed connect or a disconnect it restores the
 * sign-in button and shows the common error toast.
 */
package account.signin.tasks

import com.tz.android.account.ui.LoginFragment
import com.tz.lib.widget.TZUILoadingButton
import app.hub.ChatConnectionBridge
import me.easyline.call.text.R
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.DisconnectedExtCode
import app.toast.Toaster

class ConnectionStateListener (
    private val fragment: LoginFragment,
    private val connectCallback: Runnable
) :
    ConnectListener {
    /**
     * Connecting is ignored, and the listener stays registered until one of the other three
     * callbacks runs.
     */
    override fun onConnecting() {}

    override fun onConnected() {
        // Every callback unregisters this listener. Nothing is posted or restored when the
        // fragment view is null.
        ChatConnectionBridge.control?.removeConnectListener(this)
        // Posting runs connectCallback on the view's UI thread instead of the thread that
        // delivered onConnected.
        fragment.view?.post(connectCallback)
    }

    override fun onConnectFailed(errCode: Int) {
        ChatConnectionBridge.control?.removeConnectListener(this)
        fragment.view
            ?.findViewById<TZUILoadingButton>(R.id.tv_sign_in)
            ?.showContent()
        Toaster.showResource(R.string.common_error)
    }

    /**
     * A disconnect is handled like a failed connect; errCode and extCode are not inspected.
     */
    override fun onDisConnected(errCode: Int, extCode: DisconnectedExtCode) {
        ChatConnectionBridge.control?.removeConnectListener(this)
        fragment.view
            ?.findViewById<TZUILoadingButton>(R.id.tv_sign_in)
            ?.showContent()
        Toaster.showResource(R.string.common_error)
    }
}
