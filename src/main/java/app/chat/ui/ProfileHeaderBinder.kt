/*
 * Fills a member row's header from a phone number, setting an initial badge as the image
 * background and the formatted number as the main text.
 */
package app.chat.ui

import app.drawable.BadgeDrawable2
import app.util4.AppUtils

class ProfileHeaderBinder(val view: ChatMemberItemView) : (String?)->Unit {

    override fun invoke(phoneNumber: String?) {

        view.img.background = BadgeDrawable2(
            AppUtils.getContactInitial(phoneNumber),
            null, 6
        )

        view.tv_main_txt.text =
            AppUtils.formatPhoneNumber(phoneNumber, false)
    }
}
