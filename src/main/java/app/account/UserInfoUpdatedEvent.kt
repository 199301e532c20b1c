package app.account

/** The event the user-info subscribers (HomeActivity, SettingFragment, the login check) take. */
typealias UserInfoUpdatedEvent = app.hub.AccountHolder.EasyLineUserInfoUpdateEvent
