/*
 * Marker event with no fields; EventTypeMapper maps type code 3 to it.
 */
package app.event;

public final class AdStartEvent extends eventbus.Event 
{
}
