/*
 * Holder whose single public field is a list of ServerStatusEntry objects.
 */
package me.syvovik.app.im.ping;

import java.util.ArrayList;

public class PingListUrlParam {
    public ArrayList<ServerStatusEntry> pingList;
}
