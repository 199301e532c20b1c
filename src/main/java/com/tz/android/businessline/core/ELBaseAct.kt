package com.tz.android.businessline.core

/** The app's base activity, named as its callers import it. */
typealias ELBaseAct = app.chat.ui2.BaseChatActivity
