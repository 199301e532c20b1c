package permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for the added runtime permissions on behalf of an activity and tells the callback once:
 * onGranted when every permission is held, onDenied otherwise. Permissions already held are not
 * asked again; with none missing the callback runs at once.
 */
class PermissionRequest(private val activity: Activity?) {

    val permissions: MutableList<String> = ArrayList()

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    interface CustomPermissionCallback : PermissionCallback

    fun addPermission(permission: String): PermissionRequest {
        permissions.add(permission)
        return this
    }

    fun addPermissions(vararg permissions: String): PermissionRequest {
        this.permissions.addAll(permissions)
        return this
    }

    fun permissions(vararg permissions: String): PermissionRequest = addPermissions(*permissions)

    /**
     * Sets the callback and starts the request at once.
     */
    fun setCallback(callback: PermissionCallback) = request(callback)

    fun request(callback: PermissionCallback) {
        val host = activity
        if (host == null) {
            callback.onDenied()
            return
        }
        val missing = permissions.distinct().filter {
            ContextCompat.checkSelfPermission(host, it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing.isEmpty() -> callback.onGranted()
            host is FragmentActivity && !host.isFinishing -> {
                val fragment = RequestFragment()
                fragment.callback = callback
                fragment.arguments = Bundle().apply { putStringArray(KEY_PERMISSIONS, missing.toTypedArray()) }
                host.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            }
            else -> callback.onDenied()
        }
    }

    /**
     * Headless fragment that asks once when it starts and removes itself after the answer.
     */
    class RequestFragment : Fragment() {
        var callback: PermissionCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment restored without its callback has nobody to answer to.
            if (callback == null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
                return
            }
            @Suppress("DEPRECATION")
            requestPermissions(requireArguments().getStringArray(KEY_PERMISSIONS)!!, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            val cb = callback
            callback = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (granted) cb?.onGranted() else cb?.onDenied()
        }
    }

    companion object {
        private const val TAG = "PermissionRequest"
        private const val KEY_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 0x5e1
    }
}
