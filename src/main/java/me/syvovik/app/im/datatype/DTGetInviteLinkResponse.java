/*
 * Reply wrapping a single GetInviteLinkResponse object.
 */
package me.syvovik.app.im.datatype;

public class DTGetInviteLinkResponse extends DTRestCallBase {
    public GetInviteLinkResponse aGetInviteLinkResponse;
}
