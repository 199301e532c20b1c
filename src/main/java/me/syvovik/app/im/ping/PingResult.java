/*
 * Plain data holder pairing an ip string with int tcp and udp values.
 */
package me.syvovik.app.im.ping;

public class PingResult {
    public String ip;
    public int tcp;
    public int udp;
}
