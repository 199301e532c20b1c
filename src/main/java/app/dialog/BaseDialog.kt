/*
 * A Dialog base that, on creation, removes the title bar and blocks cancelling by the back key or
 * by an outside touch. setDialogSize is a separate call that resizes the window, so it only has an
 * effect once the dialog's window exists.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

open class BaseDialog : Dialog {
    constructor(context: Context) : this(context, 0)
    constructor(context: Context, theme: Int) : super(context, theme)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 设置dialog大小
     */
    fun setDialogSize() {
        val dialogWindow = window
        val lp = dialogWindow?.attributes // 获取对话框当前的参数值
        val systemService = getContext().getSystemService(Context.WINDOW_SERVICE)
        val windowManager = systemService as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        // The width is 80% of the display width in pixels, truncated by toInt; a 1080-pixel-wide
        // display gives 1080 × 0.8 = 864.
        lp?.width = (defaultDisplay.width * 0.8).toInt() // 宽度为屏幕的80%
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度根据文字内容自适应
        // Assigning the attributes back applies the new size; when the window is null, nothing
        // changes.
        dialogWindow?.attributes = lp
    }
}
