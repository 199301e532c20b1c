/*
 * Rest call response with an invite url and key, the inviteUrl_QQ url, and a list of further urls.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class GetInviteLinkResponse extends DTRestCallBase {
    public String inviteUrl;
    public String inviteKey;
    public String inviteUrl_QQ;
    public ArrayList<String> vectorInviteUrlList;
}
