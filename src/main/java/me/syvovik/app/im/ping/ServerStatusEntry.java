/*
 * Plain record of one server's address, port, timestamps and ping, all kept as strings.
 */
package me.syvovik.app.im.ping;

public class ServerStatusEntry {
    public String ip;
    public String port;
    public String connectedTimestamp;
    public String failedTimestamp;
    public String ping;
}
