/*
 * Fills a message row's head image for a chat user by building a short initials text, painting it
 * as a BadgeDrawable2 background, then loading a photo. The current user is matched by user id
 * against LocalChatDataSource.getZygoteUserId() and is drawn from AccountHolder.currentUser, while
 * any other contact's photo is resolved through AvatarLoader. A null contact leaves the view
 * untouched.
 */
package app.chat

import app.hub.AccountHolder
import app.util4.AppUtils
import app.drawable.BadgeDrawable2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.easychat.module.ChatUser

class AvatarLambda(private val holder: MsgItemHolder2) : (ChatUser?) -> Unit {
   override fun invoke(contact: ChatUser?) {
     if (contact != null) {
       // Initials: the own first name or phone number for the current user, else the account
       var avatarText = (if (contact.tChatUser.user_id == LocalChatDataSource.getZygoteUserId()) {
         // A first name of two or more characters gives its first two characters, while a
         // one-character name gives "??".
         if (AccountHolder.currentUser?.fistName?.isNotEmpty() == true) {
           (if (AccountHolder.currentUser!!.fistName!!.length < 2) {
              "??"
           } else {
             AccountHolder.currentUser?.fistName?.substring(0, 2)
           })
         } else {
           (if (AccountHolder.currentUser?.phoneNum?.isNotEmpty() == true) {
             AccountHolder.currentUser?.phoneNum?.substring(0, 1)
           } else if (contact.tChatUser.user_account.isNotEmpty()) {
             contact.tChatUser.user_account.substring(0, 1)
           } else {
             "??"
           })
         }
       } else {
         (if (contact.tChatUser.user_account.isNotEmpty()) {
           (if (AppUtils.isGlobalPhoneNumber(contact.tChatUser.user_account)) {
             AppUtils.toNationalNumber(contact.tChatUser.user_account).substring(0, 1)
           } else {
             contact.tChatUser.user_account.substring(0, 1)
           })
         } else {
           "??"
         })
       })
       // Only texts of two or more characters get their first character upper-cased, so "jo"
       // becomes "Jo" and one-character texts stay as they are.
       if ((avatarText?.length ?: 0) >= 2) {
         avatarText = avatarText!![0].uppercaseChar() + avatarText.substring(1)
       }
       holder.msgItemView.head_img.background = BadgeDrawable2(
          avatarText, null, 6
       )
       if (contact.tChatUser.user_id == LocalChatDataSource.getZygoteUserId()) {
         // Glide loads the URL at 100x100, center-cropped with rounded corners of radius 50. Any
         // throw is printed and the badge background stays.
         if (AccountHolder.currentUser?.headUrl?.isNotEmpty() == true) {
           AccountHolder.currentUser?.headUrl?.let {
             try {
               Glide.with(holder.msgItemView).load(it).apply(
                  RequestOptions().override(100, 100).transform(
                     CenterCrop(), RoundedCorners(50)
                  )
               ).into(holder.msgItemView.head_img)
             } catch (e: Throwable) {
               e.printStackTrace()
             }
           }
         } else {
           // With no head URL, the image drawable is cleared so only the initials background
           // shows.
           holder.msgItemView.head_img.setImageDrawable(null)
         }
       } else {
         // Other contacts' images are resolved through AvatarLoader.
         contact.resolveContactItem(
            AvatarLoader(holder)
         )
       }
     }
   }
}
