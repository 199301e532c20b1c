package app.pstn.call

import app.hub.ResultCallback
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.libcall.view.VoipCallMoreInfoView
import com.tz.android.libcall.voip.CallActivity
import util.PhoneNumberUtil

class ContactLookupCallback(val activity: CallActivity) : ResultCallback<Any> {
    override fun onResult(result: Any?, throwable: Throwable?) {
        // throwable is never checked. A null or empty result falls through to the number-only
        // display.
        val info = result as List<ContactItem>?
        var avatarUri: String? = null
        val isEmptySelected = info.isNullOrEmpty()
        if (!isEmptySelected) {
            // Only the first matching contact is shown.
            val contactItem = info!![0]
            val infoView = activity.findCachedView(me.easyline.call.text.R.id.target_info) as VoipCallMoreInfoView

            // The avatar comes only from tContact; without it the avatar stays null.
            if (contactItem.tContact != null) avatarUri = contactItem.tContact!!.ec_photo_uri
            val callerName = contactItem.name
            val formattedNumber = PhoneNumberUtil.getFormatedPrivatePhoneNumber(contactItem.number)
            infoView.bindCaller(

                avatarUri,
                callerName,
                formattedNumber
            )
        } else {
            val infoView = activity.findCachedView(me.easyline.call.text.R.id.target_info) as VoipCallMoreInfoView
            val formattedNumberNoContact = PhoneNumberUtil.getFormatedPrivatePhoneNumber(activity.targetNumber)

            infoView.bindCaller(
            null,
            null,
            formattedNumberNoContact
            )
        }
    }
}
