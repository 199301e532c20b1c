/*
 * Glide target that, once the image loads, rewrites the input field as the placeholder text, a
 * newline and the saved text, with the placeholder characters drawn as the image scaled to size by
 * size pixels.
 */
package app.chat.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import com.tz.android.businessline.chat.InputLayout
import kotlin.jvm.internal.Ref
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class InputImageSpanTarget(private val inputLayout: InputLayout, private val text: Ref.ObjectRef<String>, private val size: Ref.IntRef) : CustomTarget<Drawable>() {
    override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
        val sb = SpannableString(inputLayout.placeholderText + "\n" + text.element)
        val r = Rect(0, 0, size.element, size.element)
        drawable.bounds = r
        val span = ImageSpan(drawable)
        // The span covers only the placeholder: for a five-character placeholder it spans indices
        // 0 to 5, leaving the newline and the text as plain characters.
        sb.setSpan(span, 0, inputLayout.placeholderText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        inputLayout.edit_text.setText(sb)
    }

    override fun onLoadCleared(drawable: Drawable?) {
    }
}
