/*
 * Loads a conversation image URI into the chat header's avatar, and ignores a null URI.
 */
package app.chat.ui

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.businessline.chat.ChatActivity

class LoadAvatarAction(private val activity: ChatActivity) : (String?) -> Unit {
    override fun invoke(imageUri: String?) {
        imageUri?.let { uri ->
            try {
                val avatarView = activity.binding.avatar
                // The image is sized to 100 by 100 px and centre-cropped, then rounded with a 50
                // px radius; that is half its side, which makes the image a circle.
                Glide.with(avatarView).load(uri)
                    .apply(
                        RequestOptions()
                            .override(100, 100)
                            .transform(CenterCrop(), RoundedCorners(50))
                    )
                    .into(avatarView)
            } catch (e: Exception) {
                // An exception while setting up the load is printed, and the avatar is left as it
                // was.
                e.printStackTrace()
            }
        }
    }
}
