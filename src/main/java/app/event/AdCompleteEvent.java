/*
 * Marker event with no fields; EventTypeMapper maps type code 4 to it.
 */
package app.event;

public final class AdCompleteEvent extends eventbus.Event 
{
}
