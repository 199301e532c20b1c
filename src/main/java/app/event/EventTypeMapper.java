/*
 * Subscriber base that picks its event class from an integer code fixed at construction, leaving
 * event handling to subclasses.
 */
package app.event;

public abstract class EventTypeMapper extends eventbus.EventSubscriber {
	public final int eventType;

	public EventTypeMapper(int eventType) {
		this.eventType = eventType;
	}

	@Override
	public final Class getEventType() {
		switch (eventType) {
			case 0: {
				return AdLoadEvent.class;
			}
			case 1: {
				return AdViewEvent.class;
			}
			case 2: {
				return AdClosedEvent.class;
			}
			case 3: {
				return AdStartEvent.class;
			}
			case 4: {
				return AdCompleteEvent.class;
			}
			case 5: {
				return AdPauseEvent.class;
			}
			case 6: {
				return TouchEvent.class;
			}
			// Any code outside 0 to 6 lands here, for example 7 or -1, so no code is ever
			// rejected.
			default: {
				return AdRefreshEvent.class;
			}
		}
	}
}
