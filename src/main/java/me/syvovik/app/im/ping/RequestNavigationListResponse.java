/*
 * Adds a cookie and a list of navigation items to the common reply fields.
 */
package me.syvovik.app.im.ping;

import java.util.ArrayList;

public class RequestNavigationListResponse extends ResponseBase {
    public String cookie;
    public ArrayList<NavItem> navList;
}
