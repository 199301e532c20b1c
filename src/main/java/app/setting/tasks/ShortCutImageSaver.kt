/*
 * Takes the file path resolved from a picked image and makes it the edited shortcut's image. It
 * deletes the item's current png and copies the picked file into the shortcut store directory
 * under a new name. It then loads the copy into the preview with caching turned off and stores the
 * copy's file uri on the item. Finally it shows the clear button and refreshes the save state.
 * ShortCutUriHandler creates this object for each picked uri.
 */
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
     * The error argument is ignored; without a path (the picked uri could not be read) the item
     * keeps its image.
     */
    override fun onResult(path: String?, error: String?) {
        val file = File(path ?: return)
        val pngFile = ShortCutManager.getPngFile(
            activity.editItem!!
        )
        // The old png is removed before the copy, so each item keeps only its latest image file.
        if (pngFile.exists()) {
            pngFile.delete()
        }

        val shortCutId = activity.editItem!!.id
        val shortCutStoreDir = ShortCutManager.getShortCutStoreDir()
        // A millisecond timestamp makes each pick a new file name, for example "5_<millis>.png"
        // for item id 5.
        val targetFile = File(shortCutStoreDir, "$shortCutId" + "_" + System.currentTimeMillis() + ".png")

        // Overwrite is on. Kotlin's copyTo throws if the source file is missing, and here nothing
        // catches that.
        file.copyTo(targetFile, true, DEFAULT_BUFFER_SIZE)

        val uri = Uri.fromFile(targetFile)

        // Skipping the memory cache, using no disk cache and adding a time-based signature all
        // make Glide decode the new file rather than show an earlier bitmap. The image is cropped
        // to 100 by 100 with corners rounded by 10 px.
        com.bumptech.glide.Glide.with(activity)
            .load(uri.toString())
            .skipMemoryCache(true)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            .signature(com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis()))
            .apply(
                com.bumptech.glide.request.RequestOptions().override(100, 100)
                    .transform(com.bumptech.glide.load.MultiTransformation(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)))
            )
            .into(activity.imgView)

        activity.editItem?.imgUri = uri

        activity.imgClearView.visibility = View.VISIBLE

        // ViewClickListener gets code 4 for the clear button.
        activity.imgClearView.setOnClickListener(
            ViewClickListener(activity, 4)
        )
        // This runs last so the save state check sees the new imgUri.
        activity.updateSaveState.invoke()
    }

    /**
     * Returning null means no sub directory is requested from FileUriHelper.
     */
    override fun getSubDir(): String? {
        return null
    }
}
