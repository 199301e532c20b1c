/*
 * Shows the signed-in user's profile, fills a list of setting rows from AccountHolder.currentUser
 * and wires each row to its click handler. fillInContent runs on every onResume and does all the
 * filling: text fields, email state, the avatar loaded through Glide, click listeners, and then a
 * coroutine that asks ApiService2 for a free number-change chance. A loading dialog is shown
 * before that coroutine and dismissed at its end. The lazy view fields only resolve after onCreate
 * has called setContentView, so nothing may touch them earlier. Photo picking goes through
 * photoHelper, which gets results forwarded from onActivityResult.
 */
package com.tz.android.businessline.setting

import account.signin.tasks.ClickDispatcher
import account.signin.tasks.ClickDispatcher4
import app.account2.ClickActionListener2
import app.chat.ui.ViewClickHandler
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ProfileAvatarClickListener
import com.tz.android.account.ui.UpdatePasswordActivity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiService2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tz.android.businessline.core.model.response.isEmailBind
import com.tz.android.businessline.core.model.response.isEmailVerifying
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.core.model.response.isSubscriptionStateOK
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView3

import app.hub.AccountHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess
import app.media2.FileUriHelper
import app.media2.SelectPhotoHelper
import app.chat.ui2.BaseChatActivity
import phone.formatPhoneNumber

class ProfileSettingActivity : BaseChatActivity() {
    private val btnNavBack by lazy { findViewById<ImageView>(R.id.btn_nav_back) }
    val profilePhotoSetting by lazy { findViewById<SettingItemView3>(R.id.profile_photo_setting) }
    private val firstNameSetting by lazy { findViewById<SettingItemView2>(R.id.profile_first_name_setting) }
    private val lastNameSetting by lazy { findViewById<SettingItemView2>(R.id.profile_last_name_setting) }
    private val easylineNumberSetting by lazy { findViewById<SettingItemView2>(R.id.profile_easyline_number_setting) }
    private val bindNumberSetting by lazy { findViewById<SettingItemView2>(R.id.profile_bind_number_setting) }
    private val freeFlag by lazy { findViewById<TextView>(R.id.free_flag) }
    private val emailSetting by lazy { findViewById<SettingItemView2>(R.id.profile_email_setting) }
    private val passSetting by lazy { findViewById<SettingItemView2>(R.id.profile_pass_setting) }
    private val teamNameSetting by lazy { findViewById<SettingItemView2>(R.id.profile_easyline_team_name_setting) }
    private val logoutButton by lazy { findViewById<TextView>(R.id.btn_logout) }
    /**
     * Alias for emailSetting; every email branch in fillInContent writes through this getter.
     */
    private val emailItem: SettingItemView2
        get() = emailSetting

    /**
     * The callback drives the shared loading dialog: true shows it with the loading text, false
     * dismisses it.
     */
    val photoHelper = SelectPhotoHelper { showLoading ->
        if (showLoading) {
            showDialog(0, R.string.loading)
        } else dismissDialog()
    }

    fun refreshUi() = fillInContent()

    /**
     * Does nothing when no user is signed in. Calling it again overwrites values and replaces
     * click listeners, since setOnClickListener keeps only the last one. Rows whose source field
     * is null keep whatever they showed before.
     */
    private fun fillInContent() {
        val user = AccountHolder.currentUser ?: return
        user.teamInfo?.teamPhoneNum?.let {
            easylineNumberSetting.value = it.formatPhoneNumber(false)
        }
        user.phoneNum?.let {
            bindNumberSetting.value = it.formatPhoneNumber(false)
        }
        user.fistName?.also { firstNameSetting.value = it }
        user.lastName?.also { lastNameSetting.value = it }
        user.email?.also {
            // The bound state is checked before the verifying state, so a user for whom both hold
            // shows the address in grey. If neither holds, the value is cleared and the text
            // colour is left as it was.
            when {
                user.isEmailBind -> {
                    emailItem.apply {
                        value = it
                        tv_val.setTextColor(Color.parseColor("#666666"))
                    }
                }
                user.isEmailVerifying -> {
                    emailItem.apply {
                        value = "Verifying"
                        tv_val.setTextColor(Color.parseColor("#FF3B30"))
                    }
                }
                else -> {
                    emailItem.apply {
                        value = null
                    }
                }
            }
        }

        user.teamInfo?.company?.also { teamNameSetting.value = it }

        // Any exception thrown while building the Glide request is caught and printed, so the rest
        // of the screen is still filled and wired.
        kotlin.runCatching {
            // An empty headUrl becomes null, so Glide gets no address rather than an empty string.
            val headUrl = user.headUrl?.takeIf { it.isNotEmpty() }
            Glide.with(this)
                    .load(headUrl)
                    .apply(RequestOptions()
                            .override(100, 100)
                            .transform(
                                    MultiTransformation<Bitmap>(
                                            CenterCrop(),
                                            RoundedCorners(50)
                                    )))
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                        ) {
                            profilePhotoSetting.value = resource
                        }

                        // Nothing is reset here, so the last avatar drawable stays on the row.
                        override fun onLoadCleared(placeholder: Drawable?) {
                            //NO-OP
                        }
                    })
        }.onFailure { it.printStackTrace() }

        profilePhotoSetting.setOnClickListener(ProfileAvatarClickListener(this, 0))
        firstNameSetting.setOnClickListener(ViewClickHandler(this, user, 7))
        lastNameSetting.setOnClickListener(ClickDispatcher(this, user, 8))
        emailItem.setOnClickListener(ClickDispatcher4(this, user, 8))
        teamNameSetting.setOnClickListener(ClickActionListener2(this, user, 9))
        passSetting.setOnClickListener {
            startActivity(Intent(this, UpdatePasswordActivity::class.java))
        }

        logoutButton.setOnClickListener(ActivityClickListener(this, 0))

        // Dismissed on both exit paths of the coroutine below.
        showDialog()

        //get free-chance for number changing
        MainScope().launch {
            val loginUser = AccountHolder.currentUser
            // Without a user, or when the subscription state is not OK, no free-chance or
            // number-row update happens.
            if (loginUser == null || !loginUser.isSubscriptionStateOK) {
                dismissDialog()//dismiss
                return@launch
            }
            // The flag appears only when the call succeeds, data is present, isOK is true and
            // isHasFreeChance is true. A null data field counts as false. Nothing here hides the
            // flag again.
            ApiService2.getChance().takeIf { it.isSuccess() }?.takeIf { it.data?.isOK ?: false }?.takeIf { it.data?.isHasFreeChance ?: false }?.also {
                freeFlag.visibility = View.VISIBLE
            }

            // The user is read again after the network call suspends. Outside the free trial, the
            // number row switches to the normal style and becomes clickable.
            AccountHolder.currentUser?.takeIf { !it.isInFreeTrialPeriod }?.also {
                easylineNumberSetting.style = SettingItemView2.Style.Normal//normal state

                easylineNumberSetting.setOnClickListener(ProfileAvatarClickListener(this@ProfileSettingActivity, 1))
            }

            dismissDialog()
        }
    }

    /**
     * Shows the dialog, then resolves the picked URI to a file path, with the result going to
     * ProfileFileCallback.
     */
    val uriHandler = { uri: Uri ->
        showDialog()//show
        FileUriHelper.getFilePathByUri(this, uri, ProfileFileCallback(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to photoHelper without checking requestCode here.
        photoHelper.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_setting)
        btnNavBack.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // While email verification is pending, hasPermission is awaited and the screen is refilled
        // afterwards, posted through a view's queue. The direct fillInContent call below still
        // runs at once, so the content is filled twice in that case.
        AccountHolder.currentUser?.takeIf { it.isEmailVerifying }?.also {
            CoroutineScope(Dispatchers.Main).launch {
                AccountHolder.api?.hasPermission()
                btnNavBack.post {
                    fillInContent()
                }
            }
        }
        fillInContent()
    }

    override fun getPageName(): String = "Page_Accountinfo_Enter"

    companion object {
        const val INITIAL_VALUE = 0
        const val NO_VALUE = 0
    }
}
