/*
 * Marker event with no fields, so only its class tells it apart.
 */
package app.event;

public final class AdRevokeEvent extends eventbus.Event 
{
}
