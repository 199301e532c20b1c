package data

/**
 * Posted on the EventBus once the server config has been fetched.
 */
class ServerConfigFetchEvent
