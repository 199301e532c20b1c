/*
 * Fills the call screen's caller info view from a contact lookup result. If the list has at least
 * one item, the first item supplies the avatar, name and formatted number. If it is null or empty,
 * only activity.targetNumber is formatted and shown, with no avatar or name. throwable is never
 * read.
 */
package app.pstn.call

import android.view.View
import app.hub.ResultCallback
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.libcall.view.VoipCallMoreInfoView
import com.tz.android.libcall.voip.CallActivity
import app.util4.AppUtils

class ContactLookupCallback(val activity: CallActivity) : ResultCallback<List<ContactItem>> {
    override fun onResult(result: List<ContactItem>?, throwable: Throwable?) {
        val info = result as List<ContactItem>?
        var avatarUri: String? = null
        val isEmptySelected = info.isNullOrEmpty()
        if (!isEmptySelected) {
            // Only the first match is used; any further items are ignored.
            val contactItem = info!![0]
            val infoView = activity.findView<View>(me.easyline.call.text.R.id.target_info) as VoipCallMoreInfoView

            // The avatar comes only from tContact; without one, null is passed to bindCaller.
            if (contactItem.tContact != null) avatarUri = contactItem.tContact!!.ec_photo_uri
            val callerName = contactItem.name
            val formattedNumber = AppUtils.formatPhoneNumber(contactItem.number, false)
            infoView.bindCaller(

                avatarUri,
                callerName,
                formattedNumber
            )
        } else {
            val infoView = activity.findView<View>(me.easyline.call.text.R.id.target_info) as VoipCallMoreInfoView
            val formattedNumberNoContact = AppUtils.formatPhoneNumber(activity.targetNumber, false)

            infoView.bindCaller(
            null,
            null,
            formattedNumberNoContact
            )
        }
    }
}
