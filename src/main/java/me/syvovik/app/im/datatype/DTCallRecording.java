/*
 * Plain holder for one call recording: its URL, type, caller name, caller number in three parts,
 * id, duration and creation time as text.
 */
package me.syvovik.app.im.datatype;

public class DTCallRecording {
    public String url;
    public int recordType;
    public String callerName;
    public String callerNumberCC;
    public String callerNumberAC;
    public String callerNumberRM;
    public long recordingId;
    public long duration;
    public String createTime;
}
