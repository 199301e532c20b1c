package app.setting.tasks

import android.net.Uri
import android.view.View
import app.hub.ModuleSetting.ShortCutManager
import app.media2.FileUriHelper
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import java.io.File
import kotlin.io.copyTo

class ShortCutImageSaver constructor(
    private val activity: TextShortCutItemEditActivity
) : FileUriHelper.PathCallback {

    /**
     * The error argument is ignored; path must be non-null, because File(path) throws on null.
     */
    override fun onResult(path: String?, error: String?) {
        val file = File(path)
        val pngFile = ShortCutManager.getPngFile(
            activity.currentShortCut()
        )
        // The shortcut's existing PNG is deleted before the new copy is written.
        if (pngFile.exists()) {
            pngFile.delete()
        }

        val shortCutId = activity.currentShortCut()!!.shortCutId
        val shortCutStoreDir = ShortCutManager.getShortCutStoreDir()
        // The timestamp makes each save a distinct name, for example "<id>_<millis>.png".
        val targetFile = File(shortCutStoreDir, "$shortCutId" + "_" + System.currentTimeMillis() + ".png")

        // Overwrite true replaces a same-named target instead of throwing.
        file.copyTo(targetFile, true, DEFAULT_BUFFER_SIZE)

        val uri = Uri.fromFile(targetFile)

        com.bumptech.glide.b_2.c(activity)
            .g(activity)
            .j(uri.toString())
            .l()
            .d(b3.m_2.a)
            .k(u3.d_2(System.currentTimeMillis()))
            .p(
                r3.e_2().g(100, 100)
                    .n(z2.f_2(i3.f_2(), i3.t(10)), true)
            )
            .r(activity.imageView())

        activity.currentShortCut()?.imgUri = uri

        activity.removeImageButton().visibility = View.VISIBLE

        activity.removeImageButton().setOnClickListener(
            ViewClickListener(activity, 4)
        )
        // Called last, after the uri and the remove button are already set.
        activity.onImageChanged.invoke()
    }

    override fun getSubDir(): String? {
        return null
    }
}
