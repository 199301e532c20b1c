package toast

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast

object ToastUtil {
    /**
     * Shows the text of resId as a short toast, placed at the height of anchor on the screen.
     */
    @JvmStatic
    fun showToast(resId: Int, context: Context, anchor: View) {
        val toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, location[1])
        toast.show()
    }
}
