package app.account

/** Posted on the EventBus when the account's user info was loaded or refreshed. */
class UserInfoUpdatedEvent
