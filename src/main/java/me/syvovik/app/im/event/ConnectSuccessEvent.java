/*
 * Holds an IP string and a port, both public and set once.
 */
package me.syvovik.app.im.event;

public class ConnectSuccessEvent {

    public String ip;
    public int port;

    public ConnectSuccessEvent(String ip, int port){
        this.ip = ip;
        this.port = port;
    }
}
