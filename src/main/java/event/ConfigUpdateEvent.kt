package event

/**
 * Posted on the EventBus when a new server config has been fetched.
 */
class ConfigUpdateEvent
