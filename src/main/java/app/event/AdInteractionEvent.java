/*
 * Marker event with no fields; one ListenerRegistry subscriber names it as its type.
 */
package app.event;

public final class AdInteractionEvent extends eventbus.Event 
{
}
