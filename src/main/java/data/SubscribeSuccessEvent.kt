package data

/**
 * Posted on the EventBus when a subscription purchase has gone through.
 */
class SubscribeSuccessEvent
