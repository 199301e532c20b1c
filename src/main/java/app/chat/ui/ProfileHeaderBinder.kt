package app.chat.ui

import app.drawable.BadgeDrawable2
import app.util4.AppUtils

class ProfileHeaderBinder(val vs: ChatMemberItemView) : (String?)->Unit {

    override fun invoke(phoneNumber: String?) {

        // The badge shows the initial derived from the number, and the main text shows the
        // formatted number.
        vs.img.background = BadgeDrawable2(
            AppUtils.getContactInitial(phoneNumber),
            null, 6
        )

        vs.tv_main_txt.text =
            AppUtils.formatPhoneNumber(phoneNumber, false)
    }
}
