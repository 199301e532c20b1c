package me.syvovik.app.im.ping;

/**
 * Last success or failure time of one navigation domain, reported in the dlist parameter.
 */
public class DomainStatusEntry {
    public String domain;
    public String port;
    public String connectedTimestamp;
    public String failedTimestamp;
}
