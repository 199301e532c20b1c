/*
 * Value object holding a notification type, an optional sound URI, a title and a content text,
 * which NotificationChannelManager uses to pick or build a channel. Equality and hashing cover all
 * four fields, and toString prints the type through EnumUtils.getTypeName.
 */
package app.util3

import android.net.Uri

import app.base.BaseApplication
import app.billing.EnumUtils
import me.easyline.call.text.R

class NotificationSoundUriWithDescription(notificationType: Int, uri: Uri?, title: String, content: String) {

    companion object {
        val TYPE_SILENCE = 3

        /**
         * Runs once, when the companion is first used, and throws if BaseApplication.instance is
         * still null at that point.
         */
        init {
            // Builds the default description of the "other" type; needs the application instance at class load
            val title = BaseApplication.instance!!.getString(R.string.an_new_notifcation_type_other)
            val content = BaseApplication.instance!!.getString(R.string.an_new_notifcation_type_desc_other)
            val uri: Uri? = null
            NotificationSoundUriWithDescription(TYPE_SILENCE, uri, title, content)
        }
    }

    val notificationType: Int
    val soundUri: Uri?
    val title: String
    val content: String

    init {
        this.notificationType = notificationType
        this.soundUri = uri
        this.title = title
        this.content = content
    }

    /**
     * A null URI contributes 0; for example, type 3 with no URI gives 31 * 3 + 0 = 93 before the
     * title and content are folded in.
     */
    override fun hashCode(): Int {
        var result = notificationType.hashCode()
        result = 31 * result + if (soundUri == null) 0 else soundUri.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationSoundUriWithDescription) {
            return false
        }
        if (this.notificationType != other.notificationType) {
            return false
        }
        // URIs are compared with Uri equality here, while NotificationChannelManager compares only
        // their paths.
        if (this.soundUri != other.soundUri) {
            return false
        }

        if (this.title != other.title) {
            return false
        }

        if (this.content != other.content) {
            return false
        }

        return true
    }

    override fun toString(): String {
        val typeName = EnumUtils.getTypeName(notificationType)
        return "NotificationSoundUriWithDescription(notificationType=$typeName, uri=$soundUri, title=$title, content=$content)"
    }
}
