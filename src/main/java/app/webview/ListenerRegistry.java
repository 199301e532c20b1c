/*
 * Base class whose constructor builds four subscribers, for load, complete, view and interaction
 * events, and each one has an empty onEvent, so none of them reacts to anything.
 */
package app.webview;

import app.event.AdCompleteEvent;
import app.event.AdInteractionEvent;
import app.event.AdLoadEvent;
import app.event.AdViewEvent;

import eventbus.Event;
import eventbus.EventSubscriber;

public class ListenerRegistry extends android.support.v4.media.a_2 {

    public ListenerRegistry() {
        // The subscribers are created but neither kept nor registered.
        new EventSubscriber() {
            @Override
            public final void onEvent(Event event) {
            }

            // The return type is narrowed to the exact event class, which Java allows as a
            // covariant override of getEventType.
            @Override
            public final Class<AdLoadEvent> getEventType() {
                return AdLoadEvent.class;
            }
        };
        new EventSubscriber() {
            @Override
            public final void onEvent(Event event) {
            }

            @Override
            public final Class<AdCompleteEvent> getEventType() {
                return AdCompleteEvent.class;
            }
        };
        new EventSubscriber() {
            @Override
            public final void onEvent(Event event) {
            }

            @Override
            public final Class<AdViewEvent> getEventType() {
                return AdViewEvent.class;
            }
        };
        new EventSubscriber() {
            @Override
            public final void onEvent(Event event) {
            }

            @Override
            public final Class<AdInteractionEvent> getEventType() {
                return AdInteractionEvent.class;
            }
        };
    }
}
