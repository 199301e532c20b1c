/*
 * ResponseBase subtype that adds one public long field named cookie.
 */
package me.syvovik.app.im.ping;

public class QueryIpResponse extends ResponseBase {
    public long cookie;
}
