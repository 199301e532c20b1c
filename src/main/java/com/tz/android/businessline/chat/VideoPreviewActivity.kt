/*
 * Plays, in a VideoView, the video whose Uri arrives in the intent's "uri" extra as soon as the
 * screen is created; without that extra nothing is started and the view stays empty.
 */
package com.tz.android.businessline.chat

import android.net.Uri
import android.os.Bundle
import app.chat.ui2.BaseChatActivity
import bindings.ActivityVideoPreviewBinding

class VideoPreviewActivity : BaseChatActivity() {

    private lateinit var binding: ActivityVideoPreviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets the Uri on the VideoView and starts playback at once, without waiting for a
        // prepared callback.
        val playVideo = fun(contentUri: Uri){
            binding.videoView.setVideoURI(contentUri)
            binding.videoView.start()
        }

        intent.getParcelableExtra<Uri>("uri")?.let {
            playVideo(it)
        }
    }
}
