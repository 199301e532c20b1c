/*
 * Holds an IP string and a port, both public and set once.
 */
package me.syvovik.app.im.event;

public class ConnectFailedEvent {

    public String ip;
    public int port;

    public ConnectFailedEvent(String ip, int port){
        this.ip = ip;
        this.port = port;
    }
}
