/*
 * Shows one image, passed in as a Uri extra, in a zoomable view under a toolbar whose left menu
 * closes the screen. onCreate inflates the layout and builds the binding by hand: it looks up each
 * required child in turn, and on the first one that is missing it throws with that view's resource
 * name instead of building the binding.
 */
package com.tz.android.businessline.chat

import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.tz.android.businessline.widget.ClipZoomImageView
import com.tz.lib.widget.TZUIToolbar
import databinding.ImagePreviewBinding
import me.easyline.call.text.R
import android.view.View
import androidx.viewbinding.ViewBindings
class ImagePreviewActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key under which callers put the Uri, as a Parcelable, of the image to show.
         */
        const val ARG_URI = "imageUri"
    }

    /**
     * Set only after both required children are found, so reading it before onCreate finishes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ImagePreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_preview_image, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.cover_img
        val coverImg = ViewBindings.findChildViewById<View>(view, R.id.cover_img) as ClipZoomImageView?
        if (coverImg != null) {
            // Advanced before the toolbar lookup, so a missing toolbar is reported instead of the
            // image view.
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as TZUIToolbar?
            if (toolbar != null) {
                val layout = view as ConstraintLayout
                binding = ImagePreviewBinding(layout, coverImg, toolbar)
                setContentView(layout)

                binding.toolbar.setOnLeftMenuClickListener {
                    finish()
                }
                // With no intent or no extra, the image view stays empty and no load is started.
                val imageUri: Uri? = intent?.getParcelableExtra(ARG_URI)
                if (imageUri != null) {
                    Glide.with(this).load(imageUri).into(binding.coverImg as ClipZoomImageView)
                }
                return
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that lookup's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
