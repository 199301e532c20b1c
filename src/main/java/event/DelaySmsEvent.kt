package event

/** Posted on the EventBus when the list of scheduled SMS has been refreshed from the server. */
class DelaySmsEvent
