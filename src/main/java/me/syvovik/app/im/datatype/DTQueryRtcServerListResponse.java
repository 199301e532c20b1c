/*
 * Rest call response carrying one RtcServerList, whose ip and id lists are read by position.
 */
package me.syvovik.app.im.datatype;

public class DTQueryRtcServerListResponse extends DTRestCallBase {
    public RtcServerList rtcServerList;
}
